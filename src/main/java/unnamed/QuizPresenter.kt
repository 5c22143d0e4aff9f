package unnamed

import javax.inject.Inject
import lib.wordbit.quiz.QuizFragment

/**
 * Presenter of the quiz screen. While resumed its view gets the items the item controller moves
 * to; while paused it gets none.
 */
class QuizPresenter @Inject constructor(
    private val view: View,
    private val itemController: ItemController
) {
    /** The screen the presenter drives; QuizFragment implements it. */
    interface View

    fun resume() {
        itemController.subscribe(view as QuizFragment)
    }

    fun pause() {
        itemController.unsubscribe()
    }
}
