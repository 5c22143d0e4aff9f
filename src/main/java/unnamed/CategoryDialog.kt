/*
 * Shows a dialog where the user picks either a learning level or a set of categories, with one of
 * two collapsible panels open at a time. When the dialog is attached to a window, it reads the
 * saved level, builds both adapters, wires listeners and colors, then loads adapter data on a
 * background coroutine and returns to the main thread to notify the adapters and lay out the
 * views. The `expanded` flag is the shared state that every view update reads. OK and Cancel both
 * go through an interstitial ad, and the dialog closes only from that ad's dismiss or fail
 * callback.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.AdDialog
import lib.wordbit.R
import lib.wordbit.category.CategoryAdapter
import lib.wordbit.category.ExpandableWeightLayoutEx
import lib.wordbit.category.LearnlevelAdapter

class CategoryDialog :
    BaseDialog {

    /**
     * Both adapters are created in setupAdapters during onAttachedToWindow, so any listener or
     * refresh that reads them before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var mLearnlevelAdapter: LearnlevelAdapter
    private lateinit var mCategoryAdapter: CategoryAdapter

    /**
     * Each view is looked up once on first access and then cached, so the first use has to come
     * after setContentView in onCreate.
     */
    val bg_dialog_category by lazy {
        findViewById<LinearLayout>(R.id.bg_dialog_category)
    }
    val header_learnlevel by lazy {
        findViewById<LinearLayout>(R.id.header_learnlevel)
    }
    val icon_expaned_learnlevel by lazy {
        findViewById<ImageView>(R.id.icon_expaned_learnlevel)
    }
    val text_title_sub_learnlevel by lazy {
        findViewById<TextView>(R.id.text_title_sub_learnlevel)
    }
    val expandable_list_learnlevel by lazy {
        findViewById<ExpandableWeightLayoutEx>(R.id.expandable_list_learnlevel)
    }
    val list_learnlevel by lazy {
        findViewById<RecyclerView>(R.id.list_learnlevel)
    }
    val header_category by lazy {
        findViewById<LinearLayout>(R.id.header_category)
    }
    val icon_expaned_category by lazy {
        findViewById<ImageView>(R.id.icon_expaned_category)
    }
    val check_category by lazy {
        findViewById<CheckBox>(R.id.check_category)
    }
    val text_title_sub_category by lazy {
        findViewById<TextView>(R.id.text_title_sub_category)
    }
    val expandable_list_category by lazy {
        findViewById<ExpandableWeightLayoutEx>(R.id.expandable_list_category)
    }
    val list_category by lazy {
        findViewById<RecyclerView>(R.id.list_category)
    }
    val button_cancel by lazy {
        findViewById<Button>(R.id.button_cancel)
    }
    val button_ok by lazy {
        findViewById<Button>(R.id.button_ok)
    }

    /**
     * Height of the dialog background while the learn-level panel is open; updateHeights converts
     * it with dpToPx.
     */
    private val expandedHeightDp = 417

    /**
     * True means the learn-level list is open at a fixed height and the category list is
     * collapsed; false is the reverse, with wrap-content height. Assigning it does not redraw
     * anything until updateViews runs.
     */
    var expanded: Boolean = false

    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_category)
    }

    /**
     * initState must run before refreshData, because refreshData compares selectedLevelId to
     * decide which panel opens. The queued message lays the panels out once before the
     * asynchronous data arrives.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initState()
        setupAdapters()
        bindAllListeners()
        applyColors()
        refreshData()
        handler.sendEmptyMessage(messageWhat)
    }

    private fun setupAdapters() {
        mLearnlevelAdapter = LearnlevelAdapter(context)
        list_learnlevel.adapter = mLearnlevelAdapter

        // Marks the category check box as selected whenever at least one category is chosen, and
        // clears it when the selection becomes empty.
        mCategoryAdapter = CategoryAdapter(object : SelectionListener {
            override fun onSelectionChanged(selectedIds: List<Int>) {
                check_category.isSelected = selectedIds.isNotEmpty()
            }
        })
        list_category.adapter = mCategoryAdapter
    }

    /**
     * The handler acts only on messages whose what equals this value when the message is handled.
     */
    var messageWhat = 0
    /**
     * Handler() binds to the Looper of the thread that constructs the dialog, and updateViews runs
     * on that thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == messageWhat) {
                updateViews()
            }
        }
    }

    /**
     * The check box starts out selected, which matches the branch in onCheckChanged that reloads
     * categories with refreshData() using its default argument.
     */
    private fun initState() {
        selectedLevelId = StudyDataManager.savedLearnLevel
        check_category.isSelected = true
    }

    private var filterListener: FilterListener? = null
    fun setFilterListener(filterListener: FilterListener) {
        this.filterListener = filterListener
    }

    private var levelListener: LevelListener? = null
    fun setLevelListener(levelListener: LevelListener) {
        this.levelListener = levelListener
    }
    /**
     * Stays -1 until initState copies the saved level, and it is read only by refreshData.
     */
    private var selectedLevelId = -1

    private fun bindAllListeners() {
        button_ok.setOnClickListener {
            onOkClick(it)
        }
        button_cancel.setOnClickListener {
            onCancelClick(it)
        }
        bindLearnlevelListeners()
        bindHeaderListeners()
    }

    /**
     * Adapter data loads on Dispatchers.Default. Notifying the adapters and updateViews touch
     * views, so they are posted back to Dispatchers.Main.
     */
    private fun refreshData() {

        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            // For example, a saved level equal to AccountManager.Model.defaultValue() gives false,
            // so the category panel opens; any other saved level opens the learn-level panel.
            expanded = selectedLevelId != AccountManager.Model.defaultValue()

            mLearnlevelAdapter.refreshData()
            mCategoryAdapter.refreshData()

            scope.launch(Dispatchers.Main) {
                mLearnlevelAdapter.notiDataChanged()
                mCategoryAdapter.notiDataChanged()
                // expanded is set now: the panels follow it
                updateViews()
            }
        }
    }

    /**
     * The layout params are assigned back to the view so the new height takes effect. Only one
     * expandable list is open at a time, and which one follows `expanded`.
     */
    private fun updateHeights() {
        if (expanded) {
            val layoutParams = bg_dialog_category.layoutParams
            layoutParams.height = dpToPx(expandedHeightDp)
            bg_dialog_category.layoutParams = layoutParams

            expandable_list_learnlevel.expand()
            expandable_list_category.collapse()
        } else {
            val layoutParams = bg_dialog_category.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bg_dialog_category.layoutParams = layoutParams

            expandable_list_learnlevel.collapse()
            expandable_list_category.expand()
        }
    }


    /**
     * While the learn-level panel is open, the category header shows an arrow and a "touch here"
     * prompt in place of its check box; when collapsed, it shows the check box and its normal
     * subtitle.
     */
    private fun updateVisibility() {
        if (expanded) {
            updateLearnlevelIcon(true)
            updateCategoryIcon()

            icon_expaned_category.visibility = View.VISIBLE
            check_category.visibility = View.GONE
            text_title_sub_category.setText(R.string.title_sub_touch_here_view)
        } else {
            updateLearnlevelIcon(false)
            updateCategoryIcon()

            icon_expaned_category.visibility = View.GONE
            check_category.visibility = View.VISIBLE
            text_title_sub_category.setText(R.string.dialog_category_toplevel_category_sub)
        }
    }

    /**
     * Icons and texts are set first, then the heights and expand or collapse state.
     */
    private fun updateViews() {
        updateVisibility()
        updateHeights()
    }

    private fun applyColors() {
        header_learnlevel.setBackgroundColor(getThemeColor())
        header_category.setBackgroundColor(getThemeColor())

        check_category.setButtonDrawable(getCheckBoxDrawable())
        applyButtonStyle(button_ok)
        applyButtonStyle(button_cancel)
    }

    private fun bindLearnlevelListeners() {

        header_learnlevel.setOnClickListener {
            onLearnlevelHeaderClick(it)
        }
    }



    private fun bindHeaderListeners() {
        header_category.setOnClickListener {
            onCategoryHeaderClick(it)
        }
        check_category.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChanged(buttonView, isChecked)
        }
    }

    /**
     * An open panel's arrow sits at 0 degrees. A closed one turns 90 degrees when the config is
     * mirrored and 270 degrees otherwise, so it points opposite ways in the two layouts.
     */
    private fun updateLearnlevelIcon(isExpanded: Boolean) {
        if (OverlayNavigator.getConfig().isMirrored()) {
            if (isExpanded) {
                icon_expaned_learnlevel.rotation = 0F
            } else {
                icon_expaned_learnlevel.rotation = 90F
            }

        } else {
            if (isExpanded) {
                icon_expaned_learnlevel.rotation = 0F
            } else {
                icon_expaned_learnlevel.rotation = 270F
            }
        }
    }
    /**
     * The category arrow is visible only while its panel is collapsed, so it always takes the
     * collapsed rotation.
     */
    private fun updateCategoryIcon() {
        if (OverlayNavigator.getConfig().isMirrored()) {
            icon_expaned_category.rotation = 90F
        } else {
            icon_expaned_category.rotation = 270F
        }
    }

    /**
     * In level mode the chosen level is reported before the ad is shown. If the current activity
     * is not a BaseActivity2 or the ad call throws, the exception is printed and the dialog stays
     * open.
     */
    private fun onOkClick(view: View) {
        if (expanded) {
            var selectedLevelIndex = mLearnlevelAdapter.getSelectedIndex()
            // A level whose count is 0 shows a toast and leaves the dialog open, so a level with
            // no entries can't be confirmed.
            if (mLearnlevelAdapter.getCountOfIndex(selectedLevelIndex) > 0) {
                val selectedLevel = mLearnlevelAdapter.getSelectedLevel()
                this.levelListener?.onLevelSelected(selectedLevel.toString())
                try {
                    val activity = OverlayNavigator.getCurrentActivity() as BaseActivity2

                    activity.showInterstitialAdInstant(object : AdDialog.AdDialogListener {
                        override fun onDismiss() {
                            dismiss()
                        }

                        override fun onFail() {
                            dismiss()
                        }
                    }, "category_selected")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastHelper.show(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, Toast.LENGTH_SHORT)
            }
        } else {
            var selectedCategoryIds = mCategoryAdapter.getSelectedIds()
            if (selectedCategoryIds.size > 0) {
                // When no filter listener is set, the safe call yields null, which is not true, so
                // the rejection toast shows just as if accept had returned false.
                if (this.filterListener?.accept(selectedCategoryIds) == true) {
                    try {
                        val activity = OverlayNavigator.getCurrentActivity() as BaseActivity2
                        Logger2.debug("DEVLOG", "ACTIVITY :: ${activity}")
                        activity.showInterstitialAdInstant(object : AdDialog.AdDialogListener {
                            override fun onDismiss() {
                                dismiss()
                            }

                            override fun onFail() {
                                dismiss()
                            }
                        }, "category_selected")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    ToastHelper.show(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, Toast.LENGTH_SHORT)
                }
            } else {
                ToastHelper.show(R.string.select_one_more_category, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Only switches from the learn-level panel to the category panel; clicking the header of the
     * panel that is already open does nothing.
     */
    private fun onCategoryHeaderClick(view: View) {
        if (expanded) {
            expanded = !expanded
            updateViews()
        }
    }

    /**
     * The mirror of onCategoryHeaderClick: it only opens the learn-level panel when the category
     * panel is showing.
     */
    private fun onLearnlevelHeaderClick(view: View) {
        if (!expanded) {
            expanded = !expanded
            updateViews()
        }
    }

    // The check box only toggles the "selected" state; its checked state is always reset
    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Deselecting reloads categories with refreshData(false), and reselecting calls
        // refreshData() with its default argument.
        check_category.isChecked = false
        if (check_category.isSelected) {
            check_category.isSelected = false
            mCategoryAdapter.refreshData(false)
        } else {
            check_category.isSelected = true
            mCategoryAdapter.refreshData()
        }
        // Runs on the main thread after either branch, so the list redraws with the reloaded data.
        mCategoryAdapter.notiDataChanged()
    }

    /**
     * Cancel closes the dialog only through the ad callbacks, tagged "category_cancel". If the
     * current activity cannot be cast, the exception is printed and the dialog remains.
     */
    private fun onCancelClick(view: View) {
        try {
            val activity = OverlayNavigator.getCurrentActivity() as BaseActivity2

            Logger2.debug("DEVLOG", "ACTIVITY :: ${activity}")
            activity.showInterstitialAdInstant(object : AdDialog.AdDialogListener {
                override fun onDismiss() {
                    dismiss()
                }
                override fun onFail() {
                    dismiss()
                }
            }, "category_cancel")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Implemented inside setupAdapters to keep the check box in step with the category selection.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedIds: List<Int>)
    }

    /**
     * Returning true lets onOkClick go on to the ad and dismissal; returning false keeps the
     * dialog open with a toast.
     */
    interface FilterListener {
        fun accept(categoryIds: List<Int>) : Boolean
    }

    /**
     * Receives the selected level as a string, converted with toString in onOkClick.
     */
    interface LevelListener {
        fun onLevelSelected(level: String)
    }
}
