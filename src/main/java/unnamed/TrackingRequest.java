package unnamed;

import android.content.Context;

/**
 * Sends one tracking log: a GET to the url that TrackingLog built.
 */
public class TrackingRequest extends Request {

    public TrackingRequest(Context context, Listener listener) {
        super(context, listener);
    }
}
