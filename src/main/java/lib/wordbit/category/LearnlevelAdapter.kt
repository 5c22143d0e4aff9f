/*
 * Shows the three learn levels as radio buttons labelled with bookmark counts and remembers one
 * selected index. refreshData loads the counts and notiDataChanged redraws. A click moves the
 * selection and redraws every row.
 */
package lib.wordbit.category

import android.content.Context
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import unnamed.BookmarkRepository
import unnamed.StudyDataManager

/**
 * The learn levels (1 unknown, 2 confused, 3 known) with their item counts; one is selected, at first
 * the saved level.
 */
class LearnlevelAdapter(private val context: Context) : RecyclerView.Adapter<LearnlevelAdapter.Holder>() {
    private val levels = listOf(1, 2, 3)
    private val names = listOf(R.string.learnlevel_unknown, R.string.learnlevel_confuse, R.string.learnlevel_known)
    private var counts = listOf(0, 0, 0)
    /**
     * indexOf gives -1 when the saved level is not 1, 2 or 3; coerceAtLeast turns that into index
     * 0, which is level 1.
     */
    private var selectedIndex = levels.indexOf(StudyDataManager.savedLearnLevel).coerceAtLeast(0)

    class Holder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    /** Reads the counts; call off the main thread, then notiDataChanged on it. */
    fun refreshData() {
        counts = levels.map { BookmarkRepository.countByLevel(it) }
    }

    fun notiDataChanged() = notifyDataSetChanged()

    fun getSelectedIndex() = selectedIndex
    /**
     * The index must be 0 to 2; counts stay 0 until refreshData runs.
     */
    fun getCountOfIndex(index: Int) = counts[index]
    fun getSelectedLevel(): Int = levels[selectedIndex]

    override fun getItemCount() = levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(RadioButton(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.button.text = context.getString(names[position]) + " (" + counts[position] + ")"
        holder.button.isChecked = position == selectedIndex
        holder.button.setOnClickListener {
            // Reads the holder's current position rather than the bound one; the full refresh then
            // unchecks the previous row.
            selectedIndex = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
