package unnamed

import android.view.View
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The view the quiz card shows, as bound by the fragment. release drops it when the fragment is
 * destroyed, after which visibility changes do nothing.
 */
@Singleton
class ResultBlock @Inject constructor() {
    var view: View? = null

    fun setVisible(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun release() {
        view = null
    }
}
