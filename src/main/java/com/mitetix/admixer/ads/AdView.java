/*
 * Shows a rotating banner. The view registers through BaseAdView.load(), and when a request
 * succeeds start() builds an AXAdView inside a centered container and drives it through reflective
 * sendCommand calls. Window attach, visibility and detach callbacks start and stop loading. A
 * reload timer (handler message 3) tears the ad down and loads a fresh one each rolling interval,
 * or retries 7000 ms after a failure. A press and release that both land inside the ad log a click
 * and notify the listener; when stop() is called off the main thread it re-posts itself as message
 * 4.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mitetix.admixer.common.core.AXAdView;

import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdConstants;
import unnamed.AdEvent;
import unnamed.AdListener2;
import unnamed.DeviceUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.Rotate3dAnimation;
import unnamed.ScreenUtils;

/**
 * 광고가 표시되는 View {@link RelativeLayout}을 상속 받으며
 * {@link BaseAdView}를 상속 받음.
 */
public class AdView extends BaseAdView implements Animation.AnimationListener {

    /**
     * Read by getInAnimation and getOutAnimation; with None both return null.
     */
    public AnimationType adAnimation = AnimationType.None;

    /**
     * Created by the first start() and kept across reloads; isInside offsets the ad frame by its
     * position.
     */
    public RelativeLayout containerLayout;
    /**
     * A new AXAdView is made on each start() and set to null by stop(); while it is null, no touch
     * counts as inside and getData() returns null.
     */
    public View adView;
    public ImageView fadeImage;
    /**
     * Invisible placeholder that setAlwaysShowAdView(true) adds to this layout.
     */
    public View alwaysShowView = null;

    public AdListener2 listener;

    /**
     * Set while the window is VISIBLE; together with failed it decides canLoad() outside load-only
     * mode.
     */
    public boolean visibleWindow;
    /**
     * Rolling interval in seconds; 0 or less defers to the server value for the ad unit.
     */
    public long rollingInterval = 0;
    /**
     * When true, attaching to a window starts no load.
     */
    public boolean stopped = false;

    /**
     * True from an ACTION_DOWN inside the ad frame until the next ACTION_UP.
     */
    public boolean touchInside;

    /**
     * 광고가 나타나거나 없어질 때의 애니메이션 종류
     */
    public enum AnimationType {
        None,
        LeftSlide,
        RightSlide,
        TopSlide,
        BottomSlide,
        FadeIn,
        /**
         * Circle has an entrance animation only; getOutAnimation returns null for it.
         */
        Circle
    }

    /**
     * 상단, 하단 배너 광고를 생성하기 위한 클래스이며,
     * xml에 배너 광고를 등록해 자동으로 동작하게 합니다.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);


        Logger.debug("AdView created : " + this.getClass().getSimpleName());

        // adFormatType 0 must equal the ad unit's server format, or isFormatSupported() rejects
        // the request.
        adFormat = "banner";
        adFormatType = 0;
    }

    /**
     * 상단, 하단 배너 광고를 생성하기 위한 클래스이며,
     * xml에 배너 광고를 등록해 자동으로 동작하게 합니다.
     */
    public AdView(Context context) {
        this(context, null);
    }


    /**
     * Builds the entrance animation, which always ends at the view's own position; slides start
     * one view width or height away. Example: with width 320, LeftSlide moves from x offset 320 to
     * 0.
     */
    private Animation getInAnimation() {
        Animation anim = null;
        int width = getWidth();
        switch (adAnimation) {
            case LeftSlide:
                // 왼쪽으로 슬라이드.
                anim = new TranslateAnimation(width, 0, 0, 0);
                break;
            case RightSlide:
                // 오른쪽으로 슬라이드.
                anim = new TranslateAnimation(-width, 0, 0, 0);
                break;
            case TopSlide:
                // 상단으로 슬라이드.
                anim = new TranslateAnimation(0, 0, getHeight(), 0);
                break;
            case BottomSlide:
                // 하단으로 슬라이드.
                anim = new TranslateAnimation(0, 0, -getHeight(), 0);
                break;
            case FadeIn:
                // 사라졌다 나타났다.
                anim = new AlphaAnimation(0.0f, 1.0f);
                break;
            case Circle:
                anim = new Rotate3dAnimation(0, 359.9f, width / 2, 0, 0, false);
                break;
            case None:
                break;
            default:
                break;
        }
        return anim;
    }

    /**
     * Builds the exit animation, the reverse of getInAnimation. Horizontal slides travel the full
     * screen width rather than the view width, so the ad leaves the screen even when the banner is
     * narrower.
     */
    private Animation getOutAnimation() {
        Animation anim = null;
        int width = ScreenUtils.getScreenWidth(getContext());
        switch (adAnimation) {
            case LeftSlide:
                // 왼쪽으로 슬라이드.
                anim = new TranslateAnimation(0, -width, 0, 0);
                break;
            case RightSlide:
                // 오른쪽으로 슬라이드.
                anim = new TranslateAnimation(0, width, 0, 0);
                break;
            case TopSlide:
                // 상단으로 슬라이드.
                anim = new TranslateAnimation(0, 0, 0, -getHeight());
                break;
            case BottomSlide:
                // 하단으로 슬라이드.
                anim = new TranslateAnimation(0, 0, 0, getHeight());
                break;
            case FadeIn:
                // 사라졌다 나타났다.
                anim = new AlphaAnimation(1.0f, 0.0f);
                break;
            case None:
                break;
            default:
                break;
        }
        return anim;
    }

    /**
     * Rolling interval을 읽어옵니다.<br>
     * rollingInterval이 설정되지 않았으면 서버에서 받은 기본 ROLLING TIME을 사용합니다.
     *
     * @return 롤링 간격 시간
     */
    private long getRollingInterval() {
        // Example: rollingInterval 30 gives 30000 ms; otherwise the server's per-unit value is
        // used, or the default while adInfo is not set.
        if (rollingInterval > 0)
            return rollingInterval * 1000;

        if (adInfo != null)
            return AdConfigManager.getInstance().getRollingInterval(adInfo.getAdUnitId());

        return AdConstants.DEFAULT_ROLLING_INTERVAL;
    }

    /**
     * Reload Timer(RollingTimer)를 중단합니다.
     */
    public final void cancelReloadTimer() {
        // Removes only the pending message 3; the load timeout (message 1) is left to
        // cancelLoadTimer().
        handler.removeMessages(3);
    }

    @Override
    public void start() {
        Logger.debug("[AdMixer] start banner");

        // Making the layout clickable lets it consume ACTION_DOWN, so the matching ACTION_UP still
        // reaches dispatchTouchEvent. The reload timer is then armed from this moment, and an
        // interval of 0 leaves rotation off.
        setClickable(true);

        // Start RollingTimer
        startReloadTimer(getRollingInterval());

        // The container is created on the first start only, centered in this view, and reused by
        // later reloads.
        if (containerLayout == null) {
            containerLayout = new RelativeLayout(getContext());
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(params);
            this.addView(containerLayout);
        }

        // Precondition: setAdInfo() has supplied activity and adInfo, since both are dereferenced
        // here.
        adView = new AXAdView(activity.getApplicationContext());

        JSONObject adContent = new JSONObject();
        // Any failure while filling the content is swallowed, which leaves the later keys absent
        // instead of aborting the start.
        try {
            adContent.put("media_key", AdConfigManager.getInstance().getMediaKey());
            adContent.put("adunit_id", adInfo.getAdUnitId());
            adContent.put("width", AdConfigManager.getInstance().getAdWidth(adInfo.getAdUnitId()));
            adContent.put("height", AdConfigManager.getInstance().getAdHeight(adInfo.getAdUnitId()));
        } catch (Exception ignored) {
        }

        LayoutParams adParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Starts GONE; stop(), onDetachedFromWindow and onDestroy set GONE again before removing
        // it.
        adView.setVisibility(View.GONE);
        // The global visible rectangle of this view (the container's parent) goes to the ad as
        // command 2 before the ad is attached. Then command 1 passes this view and command 3 the
        // content, in that order.
        Rect rt = new Rect();
        ((View) containerLayout.getParent()).getGlobalVisibleRect(rt);

        sendCommand(adView, 2, rt, null);
        containerLayout.addView(adView, adParams);
        sendCommand(adView, 1, this, null);
        sendCommand(adView, 3, adContent, null);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events are only observed: nothing here consumes them, and every event is still passed to
        // super so the children receive it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInside(event)) {
                    touchInside = true;
                }
                break;
            // A click needs both the press and the release inside the ad frame; touchInside is
            // cleared after every such release, whether or not it counted.
            case MotionEvent.ACTION_UP:
                if (this.touchInside) {
                    if (isInside(event)) {
                        sendClickLog();
                        this.notifyClick();
                    }

                    this.touchInside = false;
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public JSONObject getData() {
        // Command 6 asks the ad for its data; the result is null when adView is null or the
        // reflective call fails.
        return (JSONObject) super.sendCommand(adView, 6, null, null);
    }

    @Override
    public void notifyError(int errorCode, String message) {
        // Errors are dropped when no listener is set.
        if (listener != null) {
            listener.onAdError(this, errorCode, message);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String message) {
        // The base call acts only on the first failure of a request: it sets loadFailed, cancels
        // the load timer and logs an unfilled impression. The stop-or-retry step and the listener
        // call below run on every call.
        super.onLoadFailed(errorCode, message);

        // startReloadTimer cancels the pending rotation first, so the 7000 ms retry replaces it.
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
        // Load-only mode always loads. Otherwise loading needs a visible window or the failed
        // flag, which onAttachedToWindow sets so that an attach can load before visibility is
        // reported.
        return isLoadOnly() || (visibleWindow || failed);
    }

    @Override
    public void handleTimeout(@NonNull Message msg) {
        // Message 3 is the reload timer. If the current request has not already failed, the round
        // counts as unfilled and goes through onLoadFailed first.
        switch (msg.what) {
            case 3:
                if (!loadFailed) {
                    // 모든 광고 실패시
                    Logger.debug("Reload timeout(all tried)");
                    onLoadFailed(-2147483644, "Reload failed");
                    sendImpressionLog(null);
                }

                // On an inactive device nothing reloads here, though a retry armed by onLoadFailed
                // above may still be pending.
                if (DeviceUtils.isInactive(getContext())) {
                    return;
                }

                // When offline, the check is repeated after the default interval instead of
                // stopping the ad.
                if (!NetworkUtils.isConnected(getContext())) {
                    startReloadTimer(AdConstants.DEFAULT_ROLLING_INTERVAL);
                } else {
                    Logger.debug("Reloading..." + this);
                    // stop() resets firstLoad, so this load() waits 50 ms through message 2 before
                    // the request goes out.
                    stop();
                    load(isLoadOnly());
                }
                break;

            // Posted by stop() when it was called off the main thread.
            case 4:
                // 광고 뷰 중지
                stop();
                break;

            default:
                super.handleTimeout(msg);
                break;
        }
    }

    /**
     * 애니메이션이 끝나면 fade 이미지를 숨깁니다.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (fadeImage != null) {
            fadeImage.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("AdView onAttachedToWindow");
        // Load-only views are driven by explicit load() calls, not by window events.
        if (isLoadOnly()) {
            return;
        }
        if (!stopped) {
            // failed lets canLoad() pass before onWindowVisibilityChanged has set visibleWindow.
            failed = true;
            load(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Logger.debug("AdView onDetachedFromWindow");
        if (isLoadOnly()) {
            return;
        }

        // Clearing failed makes the next load depend on window visibility.
        failed = false;
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (containerLayout != null) {
                containerLayout.removeView(adView);
            }
        }
        stop();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (isLoadOnly())
            return;

        // Each return to VISIBLE calls load(); while adRunning is set, that call returns without a
        // new request.
        if (visibility == View.VISIBLE) {
            visibleWindow = true;
            load(false);
        } else {
            stop();
            visibleWindow = false;
        }
    }

    @Override
    public void stop() {
        // View and handler work must run on the main thread, so an off-thread call is re-posted as
        // message 4 and runs later through handleTimeout.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            handler.sendMessage(handler.obtainMessage(4));
            return;
        }

        handler.removeMessages(2, this);

        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (containerLayout != null) {
                containerLayout.removeView(adView);
            }
            Logger.debug("[AdMixer] stop adView");
            // Command 4 tells the ad to stop before the reference is dropped.
            sendCommand(adView, 4, null, null);
            adView = null;
        }

        cancelReloadTimer();
        // The base stop unregisters the ad unit and cancels the request only if a run is active.
        super.stop();
    }

    /**
     * 광고가 나타나거나 없어지는 시 애니메이션을 설정합니다.
     *
     * @param type
     *      Animation type
     */
    public void setAdAnimation(AnimationType type) {
        adAnimation = type;
    }

    /**
     * 광고 이벤트를 수신할 listener를 등록합니다.
     *
     * @param adViewListener
     *      {@link AdListener2}
     */
    @Override
    public void setAdViewListener(Object adViewListener) {
        // Throws ClassCastException for anything that is not an AdListener2.
        this.listener = (AdListener2)adViewListener;
    }

    /**
     * 광고 이미지가 로드될때까지 대체 이미지를 노출할 것인지 여부를 설정합니다.
     *
     * @param alwaysShow
     *      Always show
     */
    public void setAlwaysShowAdView(boolean alwaysShow) {
        // Ignored in load-only mode.
        if (isLoadOnly()) {
            return;
        }

        // Adds an invisible full-width view 50 dp tall, so this layout keeps at least that height
        // even with no ad inside.
        if (alwaysShow) {
            alwaysShowView = new View(this.getContext());
            int height = ScreenUtils.dpToPx(getContext(), 50);
            LayoutParams param = new LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, height);
            alwaysShowView.setLayoutParams(param);
            alwaysShowView.setVisibility(View.INVISIBLE);
            this.addView(alwaysShowView);
        } else {
            if (alwaysShowView != null) {
                this.removeView(alwaysShowView);
                alwaysShowView = null;
            }
        }
    }

    /**
     * Tests the touch coordinates, which are relative to this view, against the ad's bounds
     * shifted from container to view coordinates. Example: ad bounds (10,0)-(330,50) in a
     * container at (20,5) become (30,5)-(350,55), so a touch at (40,20) is inside and one at
     * (15,20) is not.
     */
    public final boolean isInside(MotionEvent event) {
        if (adView != null) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            Rect frame = new Rect(adView.getLeft(), adView.getTop(), adView
                    .getRight(), adView.getBottom());
            frame.offset(containerLayout.getLeft(), containerLayout.getTop());

            return frame.contains(touchX, touchY);
        }
        return false;
    }

    /**
     * Sends only the listener event; dispatchTouchEvent sends the click log separately.
     */
    public void notifyClick() {
        if (listener != null) {
            listener.onAdEvent(this, AdEvent.CLICK);
        }
    }

    /**
     * 광고 뷰를 화면에서 제거합니다.
     */
    public void onDestroy() {
        // Unlike stop(), this sends no command and leaves adView and the timers as they are.
        Logger.debug("AdView onDestroy");
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (containerLayout != null) {
                containerLayout.removeView(adView);
            }
        }
    }

    /**
     * 광고를 일시 정지 상태로 두고 중지합니다.
     */
    public void onPause() {
        Logger.debug("AdView onPause");
        // While paused is set, load() returns before making a request.
        paused = true;
        stop();
    }

    /**
     * At most one reload is pending, because any earlier message 3 is removed first; a delay of 0
     * leaves none, which turns rotation off.
     */
    public final void startReloadTimer(long delayMillis) {
        cancelReloadTimer();

        Logger.debug("Reload Timer Delay : " + delayMillis);
        if (delayMillis == 0)
            return;

        Message msg = handler.obtainMessage(3);
        handler.sendMessageDelayed(msg, delayMillis);
    }
}
