package unnamed

import android.view.View
import javax.inject.Inject
import javax.inject.Singleton
import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/**
 * The quiz card under the quiz action bar. state holds the item the quiz is on, until the quiz is
 * closed.
 */
@Singleton
class QuizBlock @Inject constructor(private val resultBlock: ResultBlock) {

    class State {
        var item: Item3? = null

        fun clear() {
            item = null
        }
    }

    val state = State()

    fun getResultView(): ResultBlock = resultBlock

    fun setQuizVisible(visible: Boolean) {
        resultBlock.setVisible(visible)
    }

    /** Simple mode leaves out the game buttons. */
    fun applySimpleMode(simple: Boolean) {
        for (id in listOf(R.id.button_game, R.id.button_preview_game)) {
            resultBlock.view?.findViewById<View>(id)?.visibility = if (simple) View.GONE else View.VISIBLE
        }
    }
}
