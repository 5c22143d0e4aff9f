/*
 * Lists categories as checkboxes and tracks the checked ids in a set kept apart from the loaded
 * list. refreshData swaps in new data without notifying anyone. notiDataChanged redraws and
 * reports the selection, and each checkbox toggle edits the set and reports again.
 */
package lib.wordbit.category

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import unnamed.CategoryDialog
import unnamed.ItemStore

/**
 * The content's categories, each checked or not; the dialog hears of every change of the selection.
 */
class CategoryAdapter(private val listener: CategoryDialog.SelectionListener) :
    RecyclerView.Adapter<CategoryAdapter.Holder>() {
    private var categories: List<ItemStore.Category> = emptyList()
    private var selected = mutableSetOf<Int>()

    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    /** Reloads the categories with the stored selection checked, or none; call notiDataChanged after. */
    fun refreshData(stored: Boolean = true) {
        val loaded = ItemStore.getCategories()
        // Passing stored = false starts with nothing checked, even for categories flagged
        // selected.
        selected = if (stored) loaded.filter { it.selected }.map { it.id }.toMutableSet() else mutableSetOf()
        categories = loaded
    }

    fun notiDataChanged() {
        notifyDataSetChanged()
        listener.onSelectionChanged(getSelectedIds())
    }

    /**
     * Keeps category order and drops ids missing from the current list: categories [3, 1] with
     * selected {1, 3, 9} give [3, 1].
     */
    fun getSelectedIds(): List<Int> = categories.map { it.id }.filter { it in selected }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val id = categories[position].id
        // The listener is detached first so that setting isChecked on a recycled box cannot fire
        // the previous row's listener and alter its selection.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = categories[position].name
        holder.check.isChecked = id in selected
        holder.check.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(id) else selected.remove(id)
            listener.onSelectionChanged(getSelectedIds())
        }
    }
}
