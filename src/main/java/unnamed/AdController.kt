package unnamed

import android.app.Activity
import android.view.View
import lib.page.core.BaseActivity2
import lib.page.core.R
import org.greenrobot.eventbus.EventBus

/**
 * Runs the ads of one BaseActivity2 across its life. The activity builds it in initialize() with
 * the remote ad time, starts it on resume, stops it on pause and while a consent form shows, and
 * destroys it with itself. A full-screen ad dialog stops it while it shows (onAdDialogCreated) and starts
 * it again when dismissed, if the activity is still resumed. The banner strip of the screen (the
 * view with id ad_layout, where the layout has one) takes the colour set by setBackgroundColor.
 * Each start and stop is posted on EventBus as an AdToggleEvent.
 */
class AdController {
    /** Told each time the ads start or stop. */
    interface Listener {
        fun onAdToggle(running: Boolean)
    }

    private var startTime = 0L
    private var adTime = 0L
    private var preAdModel: PreAdData.PreAdModel? = null
    private var listener: Listener? = null
    private var activity: Activity? = null
    private var running = false

    companion object {
        private const val BETA_TESTING_KEY = "for_beta_testing"

        /** The preference key of the debug flag: the settings screen toggles it, AdDialog reads it. */
        @JvmStatic
        fun getBetaTestingKey(): String = BETA_TESTING_KEY
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPreAdModel(model: PreAdData.PreAdModel?) {
        preAdModel = model
    }

    fun setAdTime(time: Long) {
        adTime = time
    }

    fun getAdTime(): Long = adTime

    fun init(activity: Activity) {
        this.activity = activity
    }

    fun start(activity: Activity) {
        this.activity = activity
        if (!running) {
            running = true
            listener?.onAdToggle(true)
            EventBus.getDefault().post(AdToggleEvent())
        }
    }

    fun stop() {
        if (running) {
            running = false
            listener?.onAdToggle(false)
            EventBus.getDefault().post(AdToggleEvent())
        }
    }

    fun destroy() {
        stop()
        listener = null
        activity = null
    }

    /** Called as a full-screen ad dialog is created: the ads stop while it shows. */
    fun onAdDialogCreated() {
        stop()
    }

    fun onAdDialogDismissed(activity: BaseActivity2) {
        if (activity.isResume) start(activity)
    }

    fun setBackgroundColor(color: Int) {
        activity?.findViewById<View>(R.id.ad_layout)?.setBackgroundColor(color)
    }
}
