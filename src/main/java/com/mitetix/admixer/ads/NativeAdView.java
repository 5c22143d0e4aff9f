/*
 * Shows a native ad laid out by a NativeViewBinder; canLoad() refuses to load until a binder is
 * set. When the base request succeeds, start() adds an AXAdNativeView directly to this layout and
 * passes it this view (command 1) and then the activity with content that carries the binder
 * (command 3). A reload timer (message 3) rotates the ad every rolling interval, first counting an
 * unanswered round as a failure, and a failed load either stops the view or retries after 7000 ms.
 * stop() removes the ad view and sends it command 4 before the base stop.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mitetix.admixer.common.core.AXAdNativeView;

import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdConstants;
import unnamed.AdListener2;
import unnamed.DeviceUtils;
import unnamed.Logger;
import unnamed.NativeViewBinder;
import unnamed.NetworkUtils;

public class NativeAdView extends BaseAdView {
    /**
     * Required before load(); the binder is also placed in the content JSON sent to the ad view.
     */
    public NativeViewBinder binder;
    /**
     * Seconds; 0 or less defers to the server value for the ad unit.
     */
    public long rollingInterval;
    /**
     * Created by each start(), added directly to this view and cleared by stop().
     */
    public View adView;
    public AdListener2 listener;

    /**
     * Built in code, with no attributes.
     */
    protected NativeAdView(Context context) {
        super(context, null);
    }

    public void setViewBinder(NativeViewBinder adViewBinder) {
        binder = adViewBinder;
    }

    /**
     * Example: rollingInterval 20 gives 20000 ms; otherwise the per-unit server value is used, or
     * the default while adInfo is not set.
     */
    private long getRollingInterval() {
        if (rollingInterval > 0) {
            return rollingInterval * 1000;
        }

        if (adInfo != null) {
            return AdConfigManager.getInstance().getRollingInterval(adInfo.getAdUnitId());
        }

        return AdConstants.DEFAULT_ROLLING_INTERVAL;
    }

    @Override
    public void start() {
        Logger.debug("[AdMixer] start nativeAd");
        // Armed first, so the next rotation counts from the successful request; an interval of 0
        // disables it.
        startReloadTimer(getRollingInterval());
        adView = new AXAdNativeView(activity.getApplicationContext());
        JSONObject adContent = new JSONObject();
        try {
            adContent.put("media_key", AdConfigManager.getInstance().getMediaKey());
            adContent.put("adunit_id", adInfo.getAdUnitId());
            adContent.put("width", AdConfigManager.getInstance().getAdWidth(adInfo.getAdUnitId()));
            adContent.put("height", AdConfigManager.getInstance().getAdHeight(adInfo.getAdUnitId()));
            // JSONObject stores the binder object itself under this key.
            adContent.put("nativeViewBinder", binder);
        } catch (Exception ignored) {
        }

        LayoutParams adParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // There is no container here: the ad view is a direct child, centered horizontally.
        addView(adView, adParams);
        sendCommand(adView, 1, this, null);
        sendCommand(adView, 3, activity, adContent);
    }

    @Override
    public JSONObject getData() {
        return (JSONObject) super.sendCommand(adView, 6, null, null);
    }

    @Override
    public void notifyError(int errorCode, String message) {
        if (listener != null) {
            listener.onAdError(this, errorCode, message);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String message) {
        // The base call acts only on the first failure of a request; the stop-or-retry step and
        // the listener call below run each time.
        super.onLoadFailed(errorCode, message);

        if (!adInfo.isRetryEnabled()) {
            // Stop when retry is disabled.
            stop();
        } else {
            // Retry after 7 Sec
            startReloadTimer(7000);
        }
        notifyError(errorCode, message);
    }

    @Override
    public boolean canLoad() {
        // Runs on every load() pass before the deferral, so a missing binder is reported to the
        // listener on each call.
        if (binder != null) {
            binder.validate();
            return true;
        } else {
            Logger.error("NativeAdViewBinder not set.");
            notifyError(-2147483647, "NativeAdViewBinder not set.");
            return false;
        }
    }

    @Override
    public void handleTimeout(@NonNull Message msg) {
        // Same reload flow as the banner: an unanswered round is first failed through
        // onLoadFailed. The ad is then reloaded unless the device is inactive, or rechecked after
        // the default interval when offline.
        if (msg.what == 3) {
            if (!loadFailed) {
                // 모든 광고 실패시
                Logger.debug("Reload timeout(all tried)");
                onLoadFailed(-2147483644, "Reload failed");
                sendImpressionLog(null);
            }

            if (DeviceUtils.isInactive(getContext())) {
                return;
            }

            if (!NetworkUtils.isConnected(getContext())) {
                startReloadTimer(AdConstants.DEFAULT_ROLLING_INTERVAL);
            } else {
                Logger.debug("Reloading..." + this);
                // stop() resets firstLoad, so this load() waits 50 ms through message 2.
                stop();
                load(isLoadOnly());
            }
        } else {
            super.handleTimeout(msg);
        }
    }

    @Override
    public void stop() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            handler.sendMessage(handler.obtainMessage(4));
            return;
        }

        handler.removeMessages(2, this);
        if (adView != null) {
            removeView(adView);
            Logger.debug("[AdMixer] stop nativeAd");
            // Command 4 stops the ad before its reference is dropped.
            sendCommand(adView, 4, null, null);
            adView = null;
        }
        cancelReloadTimer();
        super.stop();
    }

    /**
     * 광고 이벤트를 수신할 listener를 등록합니다.
     *
     * @param listener
     *            {@link AdListener2}
     */
    @Override
    public void setAdViewListener(Object listener) {
        this.listener = (AdListener2)listener;
    }

    /**
     * Any pending message 3 is removed first, so at most one reload is queued; a delay of 0 leaves
     * rotation off.
     */
    public final void startReloadTimer(long delayMillis) {
        cancelReloadTimer();

        Logger.debug("Reload Timer Delay : " + delayMillis);
        if (delayMillis == 0) {
            return;
        }

        Message msg = handler.obtainMessage(3);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Reload Timer(RollingTimer)를 중단합니다.
     */
    public final void cancelReloadTimer() {
        // Leaves the load timeout (message 1) in place.
        handler.removeMessages(3);
    }
}
