package lib.wordbit.setting

import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import unnamed.AppConfig
import unnamed.ThemeColors

/**
 * The study-mode section of the settings screen. Each radio stores its mode in the app config,
 * which the main screen reads to pick its fragment. The view fields are assigned by SelectModeSub_.
 */
open class SelectModeSub {
    lateinit var headerSelectMode: TextView
    lateinit var radioStudy: RadioButton
    lateinit var radioCover: RadioButton
    lateinit var radioQuiz: RadioButton
    lateinit var radioRandom: RadioButton
    lateinit var mBaseActivity: FragmentActivity

    fun initialize(activity: FragmentActivity) {
        this.mBaseActivity = activity
    }

    internal fun initView() {
        ThemeColors.setHeaderStyle(headerSelectMode)
        showSelectedMode()
    }

    fun onClickRadioStudy() = selectMode(AppConfig.STUDY_MODE_STUDY)

    fun onClickRadioCover() = selectMode(AppConfig.STUDY_MODE_COVER)

    fun onClickRadioQuiz() = selectMode(AppConfig.STUDY_MODE_QUIZ)

    fun onClickRadioRandom() = selectMode(AppConfig.STUDY_MODE_RANDOM)

    private fun selectMode(mode: Int) {
        AppConfig.AppSession.getSetting().studyMode = mode
        showSelectedMode()
    }

    /** Exactly one radio is checked: the one of the stored mode. */
    private fun showSelectedMode() {
        val mode = AppConfig.AppSession.getSetting().studyMode
        radioStudy.isChecked = mode == AppConfig.STUDY_MODE_STUDY
        radioCover.isChecked = mode == AppConfig.STUDY_MODE_COVER
        radioQuiz.isChecked = mode == AppConfig.STUDY_MODE_QUIZ
        radioRandom.isChecked = mode == AppConfig.STUDY_MODE_RANDOM
    }
}
