package unnamed

import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import lib.wordbit.quiz.QuizFragment

/**
 * One component per quiz fragment: Dagger generates DaggerQuizComponent from it, and inject fills
 * the fragment's @Inject fields. Singleton here means one instance per component, so the fragment,
 * its presenter and its item controller share one QuizBlock.
 */
@Singleton
@Component(modules = [QuizModule::class])
interface QuizComponent {
    fun inject(fragment: QuizFragment)
}

/**
 * Hands the fragment, as the presenter's view, to the component.
 */
@Module
class QuizModule(private val view: QuizPresenter.View) {
    @Provides
    fun provideView(): QuizPresenter.View = view
}
