/*
 * Creates the learning, quiz, search-drawer and cover fragments, each as a new instance of its
 * underscore-suffixed subclass. It also hands out a learning manager tied to the activity given at
 * construction.
 */
package unnamed

import android.content.Context
import lib.wordbit.MainActivity2
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.LearningFragment_
import lib.wordbit.learning.cover.CoverLearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment_
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizFragment_
import lib.wordbit.search.SearchDrawerFragment
import lib.wordbit.search.SearchDrawerFragment_

class LearningFragmentFactory(activity: MainActivity2) {
    val mMainActivity: MainActivity2 = activity

    val appContext: Context get() = getAppContext()

    /**
     * Each call fetches the manager from getInstance_ and runs initialize with the stored activity
     * again before returning it.
     */
    fun learningManager(context: Context): LearningManager =
        LearningManagerFactory.getInstance_(context).apply { initialize(mMainActivity) }

    fun learningFragment(): LearningFragment {
        return LearningFragment_()
    }

    fun quizFragment(): QuizFragment {
        return QuizFragment_()
    }

    fun searchDrawerFragment(): SearchDrawerFragment {
        return SearchDrawerFragment_()
    }

    fun coverLearningFragment(): CoverLearningFragment {
        return CoverLearningFragment_()
    }
}
