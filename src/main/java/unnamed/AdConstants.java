package unnamed;

public final class AdConstants {

    /**
     * Where tracking logs go: the setting admixer.log.url (a system property, read when this class
     * loads), else a collector on this machine.
     */
    public static final String LOG_URL = System.getProperty("admixer.log.url", "http://127.0.0.1:18089/admixer/log");

    /** The banner and native reload interval when neither AdView nor the server gives one. */
    public static final long DEFAULT_ROLLING_INTERVAL = 20000;

    /** 0: an interstitial is asked for once unless AdInfo.setInterstitialTimeout gives an interval. */
    public static final long DEFAULT_INTERSTITIAL_TIMEOUT = 0;

    private AdConstants() {
    }
}
