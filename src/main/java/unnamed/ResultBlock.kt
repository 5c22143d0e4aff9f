package unnamed

import android.view.View
import android.widget.TextView
import javax.inject.Inject
import javax.inject.Singleton
import lib.wordbit.R

/**
 * The quiz's result view (layout_quiz_result), as bound by the fragment: whether the answer was
 * right, or the right answer, with next and close. release drops it when the fragment is
 * destroyed, after which it shows nothing.
 */
@Singleton
class ResultBlock @Inject constructor() {
    var view: View? = null

    fun setVisible(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isShown() = view?.visibility == View.VISIBLE

    fun show(right: Boolean, answer: String) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.text_quiz_result).text =
            if (right) view.context.getString(R.string.quiz_right) else view.context.getString(R.string.quiz_wrong, answer)
        setVisible(true)
    }

    fun release() {
        view = null
    }
}
