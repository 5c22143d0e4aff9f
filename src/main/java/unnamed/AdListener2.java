package unnamed;

/**
 * Receives the errors and events of an ad view, set with setAdViewListener. ad is the view.
 */
public interface AdListener2 {

    void onAdError(Object ad, int errorCode, String message);

    void onAdEvent(Object ad, AdEvent event);
}
