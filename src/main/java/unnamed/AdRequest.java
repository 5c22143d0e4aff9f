package unnamed;

import android.app.Activity;

/**
 * The ad request of a view, started while its load timeout runs. It hands itself back on the main
 * thread, where the view starts its ad; the ad itself is loaded by the SDK core's view.
 */
public class AdRequest extends Request {

    public AdRequest(Activity activity, Listener listener) {
        super(activity, listener);
    }
}
