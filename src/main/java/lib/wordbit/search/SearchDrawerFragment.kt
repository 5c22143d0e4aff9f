/*
 * Binds the drawer's views in onViewCreated, then rebuilds two lists from stored data: search
 * results from ItemStore for each query, and history rows from a StudyDataManager cursor. Every
 * change to the history, whether by a search, a delete or a clear, is followed by showHistory, so
 * the list matches storage.
 */
package lib.wordbit.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.editedlist.ContentPopupActivity_
import unnamed.ItemStore
import unnamed.StudyDataManager

/**
 * The drawer of the main screen: a word looked up in the content by word or meaning and kept in the
 * search history. A match opens in the content popup; a word of the history is searched again, deleted,
 * or cleared with all the others.
 */
open class SearchDrawerFragment : Fragment() {
    /**
     * Set only in onViewCreated; calling search before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var field: EditText
    private lateinit var results: LinearLayout
    private lateinit var noMatch: View
    private lateinit var history: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_drawer, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        field = view.findViewById(R.id.search_field)
        results = view.findViewById(R.id.list_search_result)
        noMatch = view.findViewById(R.id.text_search_empty)
        history = view.findViewById(R.id.list_search_history)
        view.findViewById<View>(R.id.button_search).setOnClickListener { search(field.text.toString()) }
        view.findViewById<View>(R.id.button_clear_search_history).setOnClickListener {
            StudyDataManager.clearSearchWords()
            showHistory()
        }
        showHistory()
    }

    /** An empty word searches nothing. */
    fun search(word: String) {
        val text = word.trim()
        if (text.isEmpty()) return
        // Echoes the trimmed word, so " cat " shows as "cat".
        field.setText(text)
        // Stored before searching, so a word with no matches still enters the history.
        StudyDataManager.addSearchWord(text)
        val matches = ItemStore.search(text)
        // Results replace the previous query's rows instead of appending to them.
        results.removeAllViews()
        matches.forEach { item ->
            results.addView(row(item.content).apply {
                // Each row captures its own item id for the popup.
                setOnClickListener { ContentPopupActivity_.intent(this@SearchDrawerFragment).extra("stage", "search").extra("item_id", item.itemId).start() }
            })
        }
        // A zero-match search shows the empty label.
        noMatch.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
        showHistory()
    }

    /** The searched words, latest first. */
    private fun showHistory() {
        history.removeAllViews()
        // use closes the cursor even if building a row throws.
        StudyDataManager.getSearchHistory().use { c ->
            while (c.moveToNext()) {
                val word = c.getString(0)
                history.addView(LinearLayout(context).apply {
                    // Width 0 with weight 1 gives the word all the space left beside the delete
                    // button. Tapping it searches again, which adds it to the history again.
                    addView(row(word).apply { setOnClickListener { search(word) } }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(Button(context).apply {
                        setText(R.string.search_delete_word)
                        setOnClickListener {
                            StudyDataManager.deleteSearchWord(word)
                            showHistory()
                        }
                    })
                })
            }
        }
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        // Padding values are raw pixels, not dp.
        setPadding(16, 24, 16, 24)
    }
}
