/*
 * Holds the load cycle shared by the banner, interstitial and native views. load() checks the
 * device, network and configuration, registers the view for its ad unit with AdConfigManager, and
 * then either waits for the server config (onServerConfigReady) or calls requestAd(). requestAd()
 * arms a 7000 ms load timeout and starts an AdRequest, whose matching result calls the subclass
 * start(). Timers are messages on one main-looper handler dispatched to handleTimeout: message 1
 * (load timeout) and message 2 (deferred load) here, with subclasses adding their own codes.
 * stop() undoes the registration and cancels the timer and request.
 */
package com.mitetix.admixer.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import org.json.JSONObject;

import java.lang.reflect.Method;

import unnamed.AdConfigManager;
import unnamed.AdConstants;
import unnamed.AdInfo;
import unnamed.AdRequest;
import unnamed.AdResponse;
import unnamed.DeviceUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.Request;
import unnamed.TrackingLog;
import unnamed.TrackingRequest;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class BaseAdView extends RelativeLayout
        implements AdConfigManager.ServerConfigListener {

    /**
     * Bound to the main looper, so every timer message, even one posted from another thread, is
     * handled on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleTimeout(msg);
        }
    };

    /**
     * The request in flight; it is cleared on result, timeout or stop, so a result from an older
     * request no longer matches.
     */
    public AdRequest adLoader;
    public AdInfo adInfo;

    /**
     * Set once the server config has an entry for this ad unit; from then on load() calls
     * requestAd() directly.
     */
    public boolean configReady = false;
    /**
     * While true, load() defers itself by 50 ms; stop() sets it again.
     */
    public boolean firstLoad = true;

    /**
     * Set by the first failure or timeout of a request, so later failures of the same request do
     * nothing; cleared when a request starts.
     */
    public boolean loadFailed = false;
    /**
     * Lets a banner load without a visible window; see AdView.canLoad().
     */
    public boolean failed = false;
    public boolean paused = false;
    public boolean loadOnly = false;
    /**
     * True from a successful load() registration until stop().
     */
    public boolean adRunning;

    public Activity activity;

    public int adFormatType = 0; // 0 : banner, 1: interstitial
    public String adFormat;

    /**
     * Identity check: only the current request starts the ad, and a cancelled request's late
     * result is ignored.
     */
    private void onLoaderResult(Request result) {
        if (result == adLoader) {
            adLoader = null;
            start();
        }
    }

    public final boolean isFormatSupported() {
        // Example: an interstitial view (type 1) on a unit the server reports as 0 logs "This
        // adUnit ID(...) is not support interstitial"; a banner on a non-zero unit gets "only"
        // instead.
        int adServerFormat = AdConfigManager.getInstance().getAdFormatType(adInfo.getAdUnitId());

        if (adFormatType != adServerFormat) {
            String msg;
            msg = "This adUnit ID(" + adInfo.getAdUnitId() + ") is ";
            if (adServerFormat == 0) {
                msg += "not";
            } else {
                msg += "only";
            }
            msg += " support interstitial";

            Logger.error(msg);
            notifyError(-2147483646, msg);
            return false;
        }

        return true;
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 광고가 로드되었을 때 노출을 시작합니다.
     */
    public abstract void start();


    /**
     * Load only 모드 여부입니다.
     *
     * @return isLoadOnly 상태를 리턴 합니다.
     */
    public boolean isLoadOnly() {
        return loadOnly;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public abstract JSONObject getData();

    /**
     * The format check runs first, then loadFailed is cleared for the new request. A view stopped
     * while waiting for config returns here without making a request.
     */
    public final void requestAd() {
        if (!isFormatSupported()) {
            return;
        }

        loadFailed = false;

        if (!adRunning) {
            return;
        }

        if (DeviceUtils.isInactive(getContext())) {
            stopAndReset();
            return;
        }

        // The 7000 ms timeout is armed before the request starts, so a request that never answers
        // ends in handleTimeout message 1.
        startLoadTimer();
        adLoader = new AdRequest(activity, this::onLoaderResult);
        adLoader.start();
    }

    /**
     * 오류를 출력합니다.
     *
     * @param errorCode
     *         error code
     * @param message
     *         error message
     */
    public abstract void notifyError(int errorCode, String message);

    /**
     * Runs once per request: loadFailed is set here and cleared by requestAd() and load().
     */
    public void onLoadFailed(int errorCode, String message) {
        if (loadFailed) {
            return;
        }

        loadFailed = true;
        cancelLoadTimer();
        // A null response marks the impression as unfilled.
        sendImpressionLog(null);

    }

    /**
     * Subclasses narrow this; load() checks it on every call, before any deferral.
     */
    public boolean canLoad() {
        return true;
    }

    /**
     * what 1 sets loadFailed, so a later onLoadFailed returns early and sends no impression log,
     * and cancels the request, so its late result starts no ad.
     * what 2 clears firstLoad so that re-entering load() passes the deferral.
     */
    public void handleTimeout(Message msg) {
        // Codes other than 1 and 2 have no effect here.
        switch (msg.what) {
            case 1:
                loadFailed = true;
                if (adLoader != null) {
                    adLoader.cancel();
                    adLoader = null;
                }
                notifyError(-2147483644, "Load Timeout");
                break;

            case 2:
                firstLoad = false;
                load(isLoadOnly());
                break;
        }
    }

    /**
     * Builds a click tracking URL for the media key and ad unit and fires it without waiting for
     * the result. dsp_name is added only when the ad's data has a non-empty value, and any error
     * is printed and ignored.
     */
    public void sendClickLog() {
        try {
            TrackingLog.Builder logBuilder = new TrackingLog.Builder(AdConstants.LOG_URL, AdConfigManager.getInstance().getMediaKey(), adInfo.getAdUnitId());

            logBuilder.setNetworkType(NetworkUtils.getNetworkType(getContext()));
            logBuilder.setAction("click");
            logBuilder.setAdFormat(getAdFormat());
            logBuilder.setAdFormatType(adFormatType);

            if (!getData().optString("dsp_name").isEmpty()) {
                logBuilder.setDspName(getData().optString("dsp_name"));
            }

            TrackingRequest track = new TrackingRequest(getContext(), result -> {
            });
            track.setUrl(logBuilder.build().getUrl());
            track.setPriority(Thread.NORM_PRIORITY);
            track.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Calls the receiver's public sendCommand(int, Object, Object) by reflection, so no
     * compile-time ad type is needed here. Returns null when the receiver is null, the method is
     * missing or the call throws.
     */
    public final Object sendCommand(Object receiver, int command, Object sender, Object content) {
        Object result = null;
        try {
            if (receiver != null) {
                Method method = receiver.getClass().getMethod("sendCommand", int.class, Object.class, Object.class);
                result = method.invoke(receiver, command, sender, content);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return result;
    }

    public void sendImpressionLog(AdResponse response) {
        if (response != null) {
            Logger.debug("sendImpressionLog :: " + response.getDescription());
        }

        try {
            // filled is 1 when a response is given and 0 for a failure; the DSP name is attached
            // only to filled impressions whose data has the key.
            boolean filled = response != null;
            TrackingLog.Builder logBuilder = new TrackingLog.Builder(AdConstants.LOG_URL, AdConfigManager.getInstance().getMediaKey(), adInfo.getAdUnitId());

            logBuilder.setNetworkType(NetworkUtils.getNetworkType(getContext()));
            logBuilder.setAction("imp");
            logBuilder.setAdFormat(getAdFormat());
            logBuilder.setAdFormatType(adFormatType);
            logBuilder.setFilled(String.valueOf(filled ? 1 : 0));

            if (response != null && getData().has("dsp_name")) {
                logBuilder.setDspName(getData().optString("dsp_name"));
            }

            TrackingRequest track = new TrackingRequest(getContext(), result -> {
            });
            track.setUrl(logBuilder.build().getUrl());
            track.setPriority(Thread.NORM_PRIORITY);
            track.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    @Override
    public void onServerConfigReady() {
        // Only the first ready callback acts; later ones return at once.
        if (configReady) {
            return;
        }

        // Without a config for this ad unit, the shared server config is cleared and the run is
        // stopped.
        if (AdConfigManager.getInstance().getAdUnitConfig(adInfo.getAdUnitId()) == null) {
            notifyError(-2147483641, "Failed to load adUnit config or server config (adUnit ID : " + adInfo.getAdUnitId() + ")");
            AdConfigManager.getInstance().clearServerConfig();
            stop();
            return;
        }

        configReady = true;
        requestAd();
    }

    public void setAdInfo(AdInfo adInfo, Activity activity) {
        this.adInfo = adInfo;
        this.activity = activity;
        // Besides storing the values, turns on hardware acceleration for the activity's window;
        // call this before load().
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * 광고 서버에 광고를 요청합니다.
     *
     * @param loadOnly
     *         광고를 디스플레이 하지 않고 데이터만 전송합니다.
     */
    public final void load(boolean loadOnly) {
        // Rejects API levels below 21, matching the class's LOLLIPOP requirement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.error("This Android OS Version is not supported : " + Build.VERSION.SDK_INT + " at least 21 ");
            return;
        }

        // The mode is stored before canLoad() so that subclasses read the new value.
        setLoadOnly(loadOnly);

        if (!canLoad()) {
            return;
        }

        // The first call of each run waits 50 ms; because stop() sets firstLoad again, every
        // restart goes through the same delay.
        if (firstLoad) {
            Logger.info("AdView Delayed Started");
            handler.sendMessageDelayed(handler.obtainMessage(2), 50);
            return;
        }

        // Calls from other threads are replayed on the main thread through the same message 2.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Logger.info("Delayed Load(Thread)");
            handler.sendMessageDelayed(handler.obtainMessage(2), 50);
            return;
        }

        if (DeviceUtils.isInactive(getContext())) {
            stopAndReset();
            return;
        }

        if (paused) {
            Logger.info("AdView Paused");
            return;
        }

        // A running view ignores repeated calls, for example one from each visibility change.
        if (adRunning) {
            return;
        }

        if (!NetworkUtils.isConnected(getContext())) { // 인터넷 연결되어있는지 확인.
            Logger.error("Internet is Not Connected");
            notifyError(-2147483647, "Internet is Not Connected");
            return;
        }

        if (adInfo == null) {
            Logger.error("AdInfo is not set.");
            notifyError(-2147483647, "AdInfo is not set.");
            return;
        }

        if (AdConfigManager.getInstance().getMediaKey() == null) {
            String msg = "MediaKey is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";
            Logger.debug(msg);
            notifyError(-2147483647, msg);
            return;
        }

        if (!AdConfigManager.getInstance().isAdUnitRegistered(adInfo.getAdUnitId())) {
            String msg = "AdUnit is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";
            Logger.error(msg);
            notifyError(-2147483647, msg);
            return;
        }

        // Only one registered view per ad unit is allowed at a time.
        if (AdConfigManager.getInstance().hasAdObject(adInfo.getAdUnitId())) {
            String msg = "Ad Object with adUnit ID(" + adInfo.getAdUnitId() + ") is already Exist";
            Logger.error(msg);
            notifyError(-2147483647, msg);
            return;
        }

        // adRunning and the registration are set before the config request, so stop() can undo
        // them even while the config is loading.
        adRunning = true;
        loadFailed = false;
        AdConfigManager.getInstance().addAdObject(adInfo.getAdUnitId(), this);

        if (!configReady) {
            AdConfigManager.getInstance().requestServerConfig(Thread.NORM_PRIORITY);
        } else {
            requestAd();
        }

        Logger.info("AdView Started");
    }

    /**
     * Any earlier timeout is removed first, so at most one message 1 is pending.
     */
    public void startLoadTimer() {
        cancelLoadTimer();
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 7000);
    }

    /**
     * 광고 데이터 요청을 중지합니다.
     */
    public void stop() {
        // Returns at once when no run is active, so repeated calls do nothing.
        if (!adRunning) {
            return;
        }

        adRunning = false;
        firstLoad = true;
        AdConfigManager.getInstance().removeAdObject(adInfo.getAdUnitId());
        cancelLoadTimer();

        if (adLoader != null) {
            adLoader.cancel();
            adLoader = null;
        }

        Logger.info("AdView Stopped");
        // If no config exists for the ad unit, the shared config is marked as not loaded.
        if (AdConfigManager.getInstance().getAdUnitConfig(adInfo.getAdUnitId()) == null) {
            AdConfigManager.getInstance().setConfigLoaded(false);
        }
    }

    /**
     * 광고 이벤트를 수신할 listener를 등록합니다.
     *
     * @param adViewListener
     *         {@link AdListener2}
     */
    public abstract void setAdViewListener(Object adViewListener);

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    /**
     * Clearing failed means a banner needs a visible window before it loads again.
     */
    public final void stopAndReset() {
        failed = false;
        stop();
    }

    public void cancelLoadTimer() {
        handler.removeMessages(1);
    }

}
