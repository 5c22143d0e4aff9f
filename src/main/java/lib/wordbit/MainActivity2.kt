package lib.wordbit

import android.os.Bundle
import androidx.fragment.app.Fragment
import lib.page.core.BaseActivity2
import lib.wordbit.databinding.ActivityMainBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.LearningFragmentFactory
import unnamed.OverlayNavigator
import unnamed.ReloadEvent

/**
 * The start: the study fragment of the stored study mode, the search fragment in the drawer, and the
 * consent flow and open ad of BaseActivity2. BaseActivity2 registers it on EventBus.
 */
class MainActivity2 : BaseActivity2() {
    private val factory by lazy { LearningFragmentFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, studyFragment())
            .replace(R.id.container_search, factory.searchDrawerFragment())
            .commit()

        callUMPGDPR()
        getOpenAD()
    }

    /** Random mode picks one of the three at each start and reload. */
    private fun studyFragment(): Fragment {
        var mode = OverlayNavigator.getConfig().studyMode
        if (mode == AppConfig.STUDY_MODE_RANDOM) mode = (AppConfig.STUDY_MODE_STUDY..AppConfig.STUDY_MODE_QUIZ).random()
        return when (mode) {
            AppConfig.STUDY_MODE_COVER -> factory.coverLearningFragment()
            AppConfig.STUDY_MODE_QUIZ -> factory.quizFragment()
            else -> factory.learningFragment()
        }
    }

    /** The menu and the quiz bar's game help: the study fragment of the stored study mode again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReload(event: ReloadEvent) {
        if (event.reload) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, studyFragment()).commit()
    }

    override fun onResume() {
        super.onResume()
        OverlayNavigator.onActivityResumed(this)
    }
}
