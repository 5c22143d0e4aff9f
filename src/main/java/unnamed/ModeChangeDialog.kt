package unnamed

import androidx.appcompat.app.AlertDialog
import lib.page.core.BaseActivity2
import lib.wordbit.R
import lib.wordbit.quiz.QuizFragment

/**
 * Lets the user pick the quiz type. The choice is saved and the activity's quiz shows the new type.
 */
class ModeChangeDialog(private val activity: BaseActivity2) {

    fun show() {
        val types = QuizSettings.QuizType.values().toList()
        AlertDialog.Builder(activity)
            .setTitle(R.string.quiz_mode_title)
            .setSingleChoiceItems(R.array.quiz_type_titles, types.indexOf(QuizSettings.getQuizType())) { dialog, which ->
                QuizSettings.setQuizType(types[which])
                dialog.dismiss()
                activity.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().forEach { it.showQuizType() }
            }
            .show()
    }
}
