package unnamed;

/**
 * What a view loads: the ad unit, whether a failed load is retried after 7 s (else the view stops),
 * and for an interstitial its type, popup buttons, background and re-request interval.
 */
public class AdInfo {

    /** Sent as its ordinal: Basic is full screen, Popup a dialog with the popup option's buttons. */
    public enum InterstitialAdType {
        Basic,
        Popup
    }

    /** The buttons of a Popup interstitial. A null text or colour keeps the default. */
    public static class PopupOption {
        public boolean disableBackKey;
        public boolean useRightButton;
        public String leftButtonText;
        public String leftButtonColor;
        public String rightButtonText;
        public String rightButtonColor;
        public String buttonFrameColor;
    }

    private final String adUnitId;
    private boolean retryEnabled = true;
    private InterstitialAdType interstitialAdType = InterstitialAdType.Basic;
    private PopupOption popupOption;
    private boolean backgroundAlpha;
    private long interstitialTimeout;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public AdInfo setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public InterstitialAdType getInterstitialAdType() {
        return interstitialAdType;
    }

    public AdInfo setInterstitialAdType(InterstitialAdType interstitialAdType) {
        this.interstitialAdType = interstitialAdType;
        return this;
    }

    public PopupOption getPopupOption() {
        return popupOption;
    }

    public AdInfo setPopupOption(PopupOption popupOption) {
        this.popupOption = popupOption;
        return this;
    }

    /** true dims the activity behind the interstitial, false hides it. */
    public boolean isBackgroundAlpha() {
        return backgroundAlpha;
    }

    public AdInfo setBackgroundAlpha(boolean backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    /** ms between interstitial requests; 0 or less uses AdConstants.DEFAULT_INTERSTITIAL_TIMEOUT. */
    public long getInterstitialTimeout() {
        return interstitialTimeout;
    }

    public AdInfo setInterstitialTimeout(long interstitialTimeout) {
        this.interstitialTimeout = interstitialTimeout;
        return this;
    }
}
