/*
 * Fragment that inflates fragment_learning, copies its views into a Container and shows one item
 * per resume, taken from the ItemController walk at the CURRENT position. The five lateinit sub
 * beans must be assigned before initView runs, and initView must run before the first onResume,
 * because showItem binds through them and would otherwise throw
 * UninitializedPropertyAccessException. The item's level picks which sub bean renders it; the
 * level buttons and the bookmark state follow every item. Category and level choices go through
 * StudyDataManager and then redraw the current item.
 */
package lib.wordbit.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import unnamed.CategoryDialog
import unnamed.Container
import unnamed.GameModePrefs
import unnamed.ItemController
import unnamed.ItemMoves
import unnamed.LearnLevelButtons
import unnamed.PatternSub
import unnamed.SentenceSub
import unnamed.StudyDataManager
import unnamed.WordImageSub
import unnamed.WordSub

/**
 * The learning screen: the current item in the container of its level, under the Container action bar.
 * LearningFragment_ creates the sub beans and calls initView once the views exist.
 */
open class LearningFragment : Fragment() {
    /**
     * Created once with the fragment; initView fills its view fields again on each new view, and
     * onDestroyView unregisters it.
     */
    val container = Container()
    lateinit var mLearnLevelButtons: LearnLevelButtons
    lateinit var mWordImageSub: WordImageSub
    lateinit var mWordSub: WordSub
    lateinit var mSentenceSub: SentenceSub
    lateinit var mPatternSub: PatternSub

    /**
     * Stays null until the first showItem; it is set before any sub bean binds.
     */
    var currentItem: Item3? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_learning, parent, false)

    open fun initView() {
        // requireView throws IllegalStateException if this runs before onCreateView has returned a
        // view.
        val v = requireView()
        container.apply {
            bg_learning = v.findViewById(R.id.bg_learning)
            layout_cover = v.findViewById(R.id.layout_cover)
            container_learning_content = v.findViewById(R.id.container_learning_content)
            learnlevel_buttons = v.findViewById(R.id.learnlevel_buttons)
            learning_navigator = v.findViewById(R.id.learning_navigator)
            content_scroll = v.findViewById(R.id.content_scroll)
            container_word_image = v.findViewById(R.id.container_word_image)
            container_word = v.findViewById(R.id.container_word)
            container_sentence = v.findViewById(R.id.container_sentence)
            container_pattern = v.findViewById(R.id.container_pattern)
            button_simple_actionbar = v.findViewById(R.id.button_simple_actionbar)
            button_favorite = v.findViewById(R.id.button_favorite)
            button_coupang = v.findViewById(R.id.button_coupang)
            button_game = v.findViewById(R.id.button_game)
            button_game_mother = v.findViewById(R.id.button_game_mother)
            noti_coupang = v.findViewById(R.id.noti_coupang)
            bubble_game_help = v.findViewById(R.id.bubble_game_help)
            lotti_nudge_start = v.findViewById(R.id.lotti_nudge_start)
            lotti_nudge_end = v.findViewById(R.id.lotti_nudge_end)
            lotti_prev_nudge_start = v.findViewById(R.id.lotti_prev_nudge_start)
            lotti_prev_nudge_end = v.findViewById(R.id.lotti_prev_nudge_end)
            button_coupang.setOnClickListener(::onIconClick)
            noti_coupang.setOnClickListener(::onIconOpenClick)
            button_favorite.setOnClickListener(::onBookmarkClick)
            button_game.setOnClickListener(::onMatchClick)
            bubble_game_help.setOnClickListener(::onMenuClick)
            button_simple_actionbar.setOnClickListener(::onSimpleActionbarClick)
            // attachFragment and setup run only after every view field and click listener above is
            // in place.
            attachFragment(this@LearningFragment)
            setup()
        }
        // The simple-mode flag is read once per view creation, not on each resume.
        showSimpleActionBar(GameModePrefs.isSimpleMode())
        v.findViewById<View>(R.id.button_category).setOnClickListener { openCategoryDialog() }
        // Each sub bean gets the host activity; requireActivity throws if the fragment is
        // detached.
        listOf(mLearnLevelButtons, mWordImageSub, mWordSub, mSentenceSub, mPatternSub).forEach { it.init(requireActivity()) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen picks up changes made elsewhere while it was hidden.
        showCurrentItem()
    }

    /**
     * The item of the current selection, by category or by learn level as the study mode says: the quiz's
     * walk (ItemController). Before any item was studied, the first item of the selection.
     */
    open fun showCurrentItem() {
        // A null walk result leaves the screen and currentItem exactly as they were.
        ItemController.walk(ItemMoves.Move.CURRENT)?.let { showItem(it) }
    }

    fun showItem(item: Item3) {
        currentItem = item
        // Containers are updated before the level's sub bean binds into them.
        container.updateContainers()
        // Exactly one sub bean binds per known level, e.g. WORD calls mWordSub.bind(item, false);
        // any other level binds none, yet the level buttons and bookmark below still update.
        when (item.level) {
            Item3.Level.ELEMENTRY -> mWordImageSub.bind(item)
            Item3.Level.WORD -> mWordSub.bind(item, false)
            Item3.Level.SENTENCE -> mSentenceSub.bind(item)
            Item3.Level.PATTERN -> mPatternSub.bind(item)
            else -> {}
        }
        mLearnLevelButtons.bind(item)
        container.updateBookmarkState(item)
    }

    /** Simple mode keeps only the mode button in the action bar. */
    fun showSimpleActionBar(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden extras free their space in the action bar.
        requireView().findViewById<View>(R.id.layout_actionbar_extra).visibility = if (show) View.GONE else View.VISIBLE
    }

    /** The learn-level and category chooser; the choice goes to StudyDataManager and the screen follows it. */
    fun openCategoryDialog() {
        CategoryDialog(requireActivity()).apply {
            setLevelListener(object : CategoryDialog.LevelListener {
                override fun onLevelSelected(level: String) {
                    // The new level is loaded first so that the following walk sees it.
                    StudyDataManager.setLevelAndLoad(level)
                    showCurrentItem()
                }
            })
            setFilterListener(object : CategoryDialog.FilterListener {
                override fun accept(categoryIds: List<Int>): Boolean {
                    StudyDataManager.saveCategoryIds(categoryIds)
                    showCurrentItem()
                    // Always accepts the list after saving it and redrawing.
                    return true
                }
            })
        }.show()
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while the views are still attached.
        container.unregister()
        super.onDestroyView()
    }
}
