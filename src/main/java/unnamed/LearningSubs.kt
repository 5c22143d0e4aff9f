package unnamed

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutLearningWordBinding

/**
 * The content views of one item level. The `_` subclass sets the container from the host's views; the
 * host calls init once and bind for every item it shows.
 */
abstract class LearningSub {
    /** The host hands itself over once; these subs need nothing from it. */
    fun init(activity: Activity) {}

    protected fun showTexts(container: LinearLayout, mainId: Int, meanId: Int, item: Item3) {
        container.findViewById<TextView>(mainId).text = item.displayName
        container.findViewById<TextView>(meanId).text = meaningOf(item)
    }

    protected fun meaningOf(item: Item3) = (item.detail as? BaseItemData)?.getMeaning() ?: ""
}

open class WordSub : LearningSub() {
    lateinit var containerWord: LinearLayout
    val exampleSection = ExampleSectionView()

    /** isStartByGame shows the examples' meanings covered, as the preview game does. */
    open fun bind(item: Item3, isStartByGame: Boolean) {
        val b = LayoutLearningWordBinding.bind(containerWord)
        b.textMainWord.text = item.displayName
        b.textMeanWord.text = meaningOf(item)
        exampleSection.apply {
            headerExample = b.headerExample
            itemExample1 = b.itemExample1.root
            itemExample2 = b.itemExample2.root
            itemExample3 = b.itemExample3.root
            itemExample4 = b.itemExample4.root
            itemExample5 = b.itemExample5.root
            refresh()
            bind(item, isStartByGame)
        }
    }
}

open class SentenceSub : LearningSub() {
    lateinit var containerSentence: LinearLayout

    open fun bind(item: Item3) = showTexts(containerSentence, R.id.text_main_sentence, R.id.text_mean_sentence, item)
}

open class PatternSub : LearningSub() {
    lateinit var containerPattern: LinearLayout

    open fun bind(item: Item3) = showTexts(containerPattern, R.id.text_main_pattern, R.id.text_mean_pattern, item)
}

open class WordImageSub : LearningSub() {
    lateinit var containerWordImage: LinearLayout

    open fun bind(item: Item3) {
        showTexts(containerWordImage, R.id.text_main_word_image, R.id.text_mean_word_image, item)
        val image = (item.detail as? ElementaryItemData)?.getImageRes() ?: 0
        containerWordImage.findViewById<ImageView>(R.id.image_word_image).setImageResource(image)
    }
}

/**
 * The three learn-level buttons (1 unknown, 2 confused, 3 known) under an item: the item's saved level
 * shows selected, and a click saves the clicked level.
 */
open class LearnLevelButtons : LearningSub() {
    lateinit var buttons: List<TextView>
    private var item: Item3? = null

    open fun bind(item: Item3) {
        this.item = item
        val level = (1..3).firstOrNull { item.itemId in BookmarkRepository.getIdsByLevel(it.toString()) } ?: 0
        buttons.forEachIndexed { i, button -> button.isSelected = level == i + 1 }
    }

    fun onLevelClick(level: Int) {
        val current = item ?: return
        BookmarkRepository.setLevel(current, level)
        bind(current)
    }
}
