/*
 * Runs the quiz screen: onCreate injects the presenter, quiz block, result block and item
 * controller, onCreateView inflates the root, and initView wires the quiz content views, buttons
 * and an action bar to them. Items are requested through the item controller by subscribeCurrent
 * and subscribeNext, which register this fragment and choose category or learn-level moves by the
 * saved study mode. setCurrentItem stores an item and passes it to the action bar and quiz block
 * to draw. The presenter is paused and resumed with the fragment, and the action bar exists only
 * from initView to onDestroyView.
 */
package lib.wordbit.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import javax.inject.Inject

import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding

import unnamed.AppConfig
import unnamed.ItemController
import unnamed.ItemMoves
import unnamed.QuizBlock
import unnamed.DaggerQuizComponent
import unnamed.GameModePrefs
import unnamed.QuizModule
import unnamed.QuizActionBar
import unnamed.QuizPresenter
import unnamed.ResultBlock
import unnamed.StudyDataManager
import unnamed.AccountManager

open class QuizFragment : Fragment(), QuizPresenter.View {

    /**
     * Root view from onCreateView; initView dereferences it with !!, so initView may run only
     * after onCreateView has returned a view.
     */
    private var mBaseView: View? = null

    @Inject
    lateinit var mPresenter: QuizPresenter


    /**
     * Null until setCurrentItem runs; getCurrentItem and showQuizType pass it on as is, so callers
     * must accept null.
     */
    private var mCurrentItem: Item3? = null

    private var mCode = 0

    /**
     * Injected in onCreate; initView gives it the content root as its view, and onDestroy releases
     * its result view.
     */
    @Inject
    internal lateinit var mQuizBlock: QuizBlock
    @Inject
    internal lateinit var mResultBlock: ResultBlock
    @Inject
    internal lateinit var mItemController: ItemController

    /** The action bar above the quiz, bound to the views of layout_quiz_content in initView. */
    private var mActionBar: QuizActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialize()
    }

    private fun initialize() {
        setComponent()
    }

    private fun setComponent() {
        val builder = DaggerQuizComponent.builder()
        builder.quizModule(QuizModule(this))
        val component = builder.build()
        // Runs in onCreate, which always comes before onResume, where mPresenter and
        // mItemController are first read.
        component.inject(this)
    }

    /**
     * Inflates without attaching; the container only supplies layout parameters, and the fragment
     * manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBaseView = inflater.inflate(R.layout.fragment_quiz, container, false)

        return mBaseView
    }

    /**
     * Must run after onCreate and onCreateView, since it reads the injected blocks and mBaseView
     * with !!. The result block gets the layout_quiz_result view inside the content, the next
     * button advances with subscribeNext, and the close button ends the activity.
     */
    fun initView() {
        val content = LayoutQuizContentBinding.bind(mBaseView!!.findViewById(R.id.layout_quiz_content))
        mQuizBlock.view = content.root
        mResultBlock.view = content.root.findViewById(R.id.layout_quiz_result)
        content.root.findViewById<View>(R.id.button_quiz_next).setOnClickListener { subscribeNext() }
        content.root.findViewById<View>(R.id.button_quiz_close).setOnClickListener { closeAppInQuizResult() }
        mActionBar = QuizActionBar().apply {
            buttonSimpleActionbar = content.buttonSimpleActionbar
            layoutButtonDifficulty = content.layoutButtonDifficulty
            layoutButtonQuiz = content.layoutButtonQuiz
            iconDifficultyEasy = content.iconDifficultyEasy
            iconDifficultyNormal = content.iconDifficultyNormal
            iconDifficultyHard = content.iconDifficultyHard
            layoutButtonSwitch = content.layoutButtonSwitch
            buttonSwitch = content.buttonSwitch
            buttonGame = content.buttonGame
            buttonGameMother = content.buttonGameMother
            buttonFavorite = content.buttonFavoriteQuiz
            containerQuizContent = content.root
            layoutQuizType4x1 = content.layoutQuizType4x1.root
            layoutQuizType4x1Switch = content.layoutQuizType4x1Switch.root
            layoutQuizTypeSpelling = content.layoutQuizTypeSpelling.root
            layoutQuizTypeOrderingWordSpelling = content.layoutQuizTypeOrderingWordSpelling.root
            layoutQuizTypeOrderingSentence = content.layoutQuizTypeOrderingSentence.root
            layoutQuizTypeOrderingPattern = content.layoutQuizTypeOrderingPattern.root
            // Looked up from the fragment root rather than the content binding, so this view may
            // sit outside layout_quiz_content.
            navigator = mBaseView!!.findViewById<LinearLayout>(R.id.navigator)
            coupangField = content.coupangField
            buttonCoupang = content.buttonCoupang
            notiCoupang = content.notiCoupang
            bubbleGameHelp = content.bubbleGameHelp
            // These binding fields are nullable; !! makes initView throw if the inflated layout
            // lacks any of them.
            buttonPreviewGame = content.buttonPreviewGame!!
            lottiNudgeStart = content.lottiNudgeStart!!
            lottiNudgeEnd = content.lottiNudgeEnd!!
            lottiPrevNudgeStart = content.lottiPrevNudgeStart!!
            lottiPrevNudgeEnd = content.lottiPrevNudgeEnd!!
            // Inside apply, names in these lambdas resolve against the action bar first and then
            // the fragment.
            buttonSimpleActionbar.setOnClickListener { onClickSimpleActionbar(it) }
            content.buttonDifficulty.setOnClickListener { cycleDifficulty() }
            content.buttonQuizMode.setOnClickListener { showModeDialog() }
            buttonSwitch.setOnClickListener { onModeSwitchClick() }
            buttonFavorite.setOnClickListener { onFavoriteClick(it) }
            buttonGame.setOnClickListener { onMatchGameClick(it) }
            buttonCoupang.setOnClickListener { onBannerClick(it) }
            notiCoupang.setOnClickListener { onBannerTextClick(it) }
            bubbleGameHelp.setOnClickListener { onGameHelpClick(it) }
            bindFragment(this@QuizFragment)
            setQuizBlock(mQuizBlock)
            refreshAll()
            updateQuizTypeVisibility()
        }
        // Applies the saved simple-mode flag only after the action bar is set up.
        mQuizBlock.applySimpleMode(GameModePrefs.isSimpleMode())
    }

    /** Shows the quiz layout of the saved quiz type, with the current item drawn in it. */
    fun showQuizType() {
        // After onDestroyView mActionBar is null, so the layouts are left alone, but refreshItem
        // still gets the possibly null current item and true.
        mActionBar?.updateQuizTypeVisibility()
        mItemController.refreshItem(getCurrentItem(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the action bar from its event bus and drops it, so the ?. calls in
        // showQuizType and setCurrentItem skip it until initView runs again.
        mActionBar?.unregisterEventBus()
        mActionBar = null
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Any exception thrown while releasing the result view is caught and ignored, so
            // teardown carries on.
            mQuizBlock.getResultView().release()
        } catch (ex: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resume()

        // Asks for the current item, not the next, so coming back to the screen keeps the same
        // item; the controller refresh and showQuizUi(true) follow.
        subscribeCurrent()

        mItemController.refresh()

        showQuizUi(true)
    }

    fun closeAppInQuizResult() {
        // Clears the quiz block state first; if AppSession has no current activity, only the state
        // is cleared.
        mQuizBlock.state.clear()
        AppConfig.AppSession.currentActivity()?.finish()
    }

    fun getCurrentItem(): Item3? {
        return mCurrentItem
    }

    internal fun setCurrentItem(item:Item3){
        this.mCurrentItem = item
        // Skipped when the view is gone, since mActionBar is null then; the quiz block still draws
        // the item.
        mActionBar?.bindItem(item)
        mQuizBlock.draw(item)
    }

    fun showQuizUi(showQuizUi: Boolean) {
        mQuizBlock.setQuizVisible(showQuizUi)
    }

    fun subscribeItem(move: ItemMoves.Move) {
        mItemController.subscribeItem(move)
    }

    fun subscribeCategory(move: ItemMoves.Move) {
        mItemController.subscribeCategory(move)
    }

    fun subscribeLearnLevel(move: ItemMoves.Move) {
        mItemController.subscribeLearnLevel(move)
    }

    /**
     * Registers this fragment with the controller, then moves by study mode: when getStudyMode
     * equals CATEGORY.value() it calls subscribeCategory(NEXT), and any other mode goes to
     * subscribeLearnLevel(NEXT).
     */
    fun subscribeNext() {
        mItemController.subscribe(this)
        if (StudyDataManager.getStudyMode() == AccountManager.Type.CATEGORY.value()) {
            subscribeCategory(ItemMoves.Move.NEXT)
        } else {
            subscribeLearnLevel(ItemMoves.Move.NEXT)
        }
    }

    /**
     * Same branch as subscribeNext but with Move.CURRENT, which onResume uses to reload the item
     * shown.
     */
    fun subscribeCurrent() {
        mItemController.subscribe(this)
        if (StudyDataManager.getStudyMode() == AccountManager.Type.CATEGORY.value()) {
            subscribeCategory(ItemMoves.Move.CURRENT)
        } else {
            subscribeLearnLevel(ItemMoves.Move.CURRENT)
        }
    }

}
