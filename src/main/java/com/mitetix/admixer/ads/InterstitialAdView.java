/*
 * Shows a full-screen ad through an InterstitialAdController instead of a child view. When the
 * base request succeeds, start() builds the content JSON, including popup button options for the
 * Popup type, and hands the controller this view (command 1) and then the activity with that
 * content (command 3). start() also arms message 5 for the interstitial timeout, whose handling
 * calls requestAd() again; message 6 does the same. stop() stops the controller (command 4),
 * removes messages 5 and 6, and then runs the base stop.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdConstants;
import unnamed.AdInfo;
import unnamed.AdListener2;
import unnamed.InterstitialAdController;
import unnamed.Logger;

public class InterstitialAdView extends BaseAdView {
    public AdListener2 listener;
    /**
     * Receives commands by reflection; it is null before start() and after stop().
     */
    public Object adObject;

    /**
     * adFormatType 1 must match the server format of the ad unit.
     */
    protected InterstitialAdView(Context context) {
        super(context, null);
        adFormat = "interstitial";
        adFormatType = 1;
    }

    @Override
    public void start() {
        Logger.debug("[AdMixer] start interstitial");

        // The timer starts before the controller exists, counting from the moment the request
        // succeeded.
        startTimer();

        adObject = new InterstitialAdController();

        JSONObject adContent = new JSONObject();
        try {
            adContent.put("media_key", AdConfigManager.getInstance().getMediaKey());
            adContent.put("adunit_id", adInfo.getAdUnitId());
            adContent.put("width", AdConfigManager.getInstance().getAdWidth(adInfo.getAdUnitId()));
            adContent.put("height", AdConfigManager.getInstance().getAdHeight(adInfo.getAdUnitId()));
        } catch (Exception ignored) {
        }

        JSONObject paramOption = new JSONObject();
        // Popup settings are sent only for the Popup type when options are set; null texts and
        // colors are left out.
        if (adInfo.getInterstitialAdType().equals(AdInfo.InterstitialAdType.Popup) && adInfo.getPopupOption() != null) {
            try {
                paramOption.put("disable_backKey", adInfo.getPopupOption().disableBackKey);
                paramOption.put("use_right_button", adInfo.getPopupOption().useRightButton);

                if (adInfo.getPopupOption().leftButtonText != null) {
                    paramOption.put("left_button_text", adInfo.getPopupOption().leftButtonText);
                }
                if (adInfo.getPopupOption().leftButtonColor != null) {
                    paramOption.put("left_button_color", adInfo.getPopupOption().leftButtonColor);
                }
                if (adInfo.getPopupOption().rightButtonText != null) {
                    paramOption.put("right_button_text", adInfo.getPopupOption().rightButtonText);
                }
                if (adInfo.getPopupOption().rightButtonColor != null) {
                    paramOption.put("right_button_color", adInfo.getPopupOption().rightButtonColor);
                }
                if (adInfo.getPopupOption().buttonFrameColor != null) {
                    paramOption.put("button_frame_color", adInfo.getPopupOption().buttonFrameColor);
                }
                // popup_option is added last, so a JSONException above drops the whole group.
                adContent.put("popup_option", paramOption);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            adContent.put("close_delay", AdConfigManager.getInstance().getCloseDelay());
            // Sent as the enum ordinal, so reordering InterstitialAdType changes the value sent.
            adContent.put("interstitial_ad_type", this.adInfo.getInterstitialAdType().ordinal());
            adContent.put("use_background_alpha", adInfo.isBackgroundAlpha());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendCommand(adObject, 1, this, null);
        sendCommand(adObject, 3, activity, adContent);
    }

    @Override
    public JSONObject getData() {
        return (JSONObject) super.sendCommand(adObject, 6, null, null);
    }

    @Override
    public void notifyError(int errorCode, String message) {
        if (listener != null) {
            listener.onAdError(this, errorCode, message);
        }
    }

    @Override
    public void handleTimeout(Message msg) {
        switch (msg.what) {
            // The interstitial timeout starts a new request; requestAd() returns early if the run
            // has stopped.
            case 5:
                Logger.debug("Interstitial Timer Timeout");
                requestAd();
                break;

            case 6:
                requestAd();
                break;

            default:
                super.handleTimeout(msg);
                break;
        }
    }

    @Override
    public void stop() {
        if (adObject != null) {
            Logger.debug("[AdMixer] stop interstitial");
            sendCommand(adObject, 4, null, null);
            adObject = null;
        }

        handler.removeMessages(6);
        stopTimer();
        super.stop();
    }


    /**
     * 전면 광고 이벤트를 수신할 listener를 등록합니다.
     *
     * @param listener
     *            {@link AdListener2}
     */
    @Override
    public void setAdViewListener(Object listener) {
        this.listener = (AdListener2)listener;
    }

    /**
     * A timeout of 0 or less falls back to the default constant; the second check leaves no timer
     * when that default is not positive.
     */
    public final void startTimer() {
        long interstitialTimeout = adInfo.getInterstitialTimeout();
        if (interstitialTimeout <= 0) {
            interstitialTimeout = AdConstants.DEFAULT_INTERSTITIAL_TIMEOUT;
        }

        if (interstitialTimeout > 0) {
            Message msg = handler.obtainMessage(5);
            handler.sendMessageDelayed(msg, interstitialTimeout);
            Logger.debug("Interstitial Timer Started : " + interstitialTimeout);
        }
    }

    /**
     * Removes only message 5.
     */
    public final void stopTimer() {
        handler.removeMessages(5);
        Logger.debug("Interstitial Timer Stopped");
    }
}
