package lib.wordbit

import android.os.Bundle
import androidx.fragment.app.Fragment
import lib.page.core.BaseActivity2
import lib.wordbit.databinding.ActivityMainBinding
import unnamed.AppConfig
import unnamed.LearningFragmentFactory
import unnamed.OverlayNavigator

/**
 * The start: the study fragment of the stored study mode, the search fragment in the drawer, and the
 * consent flow and open ad of BaseActivity2.
 */
class MainActivity2 : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)

        val factory = LearningFragmentFactory(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, studyFragment(factory))
            .replace(R.id.container_search, factory.searchDrawerFragment())
            .commit()

        callUMPGDPR()
        getOpenAD()
    }

    /** Random mode picks one of the three at each start. */
    private fun studyFragment(factory: LearningFragmentFactory): Fragment {
        var mode = OverlayNavigator.getConfig().studyMode
        if (mode == AppConfig.STUDY_MODE_RANDOM) mode = (0..2).random()
        return when (mode) {
            AppConfig.STUDY_MODE_COVER -> factory.coverLearningFragment()
            AppConfig.STUDY_MODE_QUIZ -> factory.quizFragment()
            else -> factory.learningFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        OverlayNavigator.onActivityResumed(this)
    }
}
