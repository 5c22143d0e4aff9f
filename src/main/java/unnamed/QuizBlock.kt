package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import unnamed.QuizSettings.QuizType

/**
 * The quiz card under the quiz action bar. state holds the item the quiz is on, until the quiz is
 * closed; draw shows that item as a quiz of the saved type, and an answer shows its result.
 */
@Singleton
class QuizBlock @Inject constructor(private val resultBlock: ResultBlock) {

    class State {
        var item: Item3? = null

        fun clear() {
            item = null
        }
    }

    val state = State()

    /** The card's views (layout_quiz_content), as bound by the fragment. */
    var view: View? = null

    fun getResultView(): ResultBlock = resultBlock

    fun setQuizVisible(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Simple mode leaves out the game buttons. */
    fun applySimpleMode(simple: Boolean) {
        for (id in listOf(R.id.button_game, R.id.button_preview_game)) {
            view?.findViewById<View>(id)?.visibility = if (simple) View.GONE else View.VISIBLE
        }
    }

    /**
     * Draws the item in the layout of the saved quiz type. The choice types ask for the meaning of
     * the word (x1CHOICE_SWITCH: the word of the meaning; the review mode SWITCH turns that round,
     * RANDOM at random) among the meanings of three other items: of its category first, then of the
     * rest of the content. Spelling and ordering show the meaning; the difficulty gives that many
     * letters or pieces at the start (EASY half, NORMAL one, HARD none).
     */
    fun draw(item: Item3) {
        val type = QuizSettings.getQuizType()
        val root = view?.findViewById<View>(TYPE_LAYOUTS[type.ordinal]) ?: return
        resultBlock.setVisible(false)
        val word = item.getDisplayName()
        val question = root.findViewById<TextView>(R.id.quiz_question)
        question.text = meaning(item)
        val choices = root.findViewById<LinearLayout>(R.id.quiz_choices)
        choices?.removeAllViews()
        if (type == QuizType.x1CHOICE || type == QuizType.x1CHOICE_SWITCH) {
            val switched = (type == QuizType.x1CHOICE_SWITCH) != when (StudyDataManager.getMode()) {
                QuizSettings.ReviewMode.SWITCH -> true
                QuizSettings.ReviewMode.RANDOM -> Random.nextBoolean()
                else -> false
            }
            val side = { it: Item3 -> if (switched) it.getDisplayName() else meaning(it) }
            if (!switched) question.text = word
            val others = (ItemStore.getCategoryItems(item.categoryId).shuffled() + ItemStore.getItems().shuffled())
                .distinctBy { it.itemId }.filter { it.itemId != item.itemId }.take(3)
            (others + item).map(side).shuffled().forEach { choice -> addButton(choices, choice) { answer(choice == side(item), side(item)) } }
            return
        }
        if (type == QuizType.SPELLING) {
            val input = root.findViewById<EditText>(R.id.quiz_input)
            input.setText(word.take(given(word.length)))
            root.findViewById<View>(R.id.quiz_check).setOnClickListener { answer(input.text.toString().trim().equals(word, true), word) }
            return
        }
        val letters = type == QuizType.ORDERING_WORD_SPELLING
        val pieces = if (letters) word.filterNot { it.isWhitespace() }.map { it.toString() } else word.split(" ")
        val separator = if (letters) "" else " "
        val tapped = pieces.take(given(pieces.size)).toMutableList()
        val answerText = root.findViewById<TextView>(R.id.quiz_answer)
        answerText.text = tapped.joinToString(separator)
        pieces.drop(tapped.size).shuffled().forEach { piece ->
            addButton(choices, piece) { button ->
                tapped += piece
                button.visibility = View.GONE
                answerText.text = tapped.joinToString(separator)
                if (tapped.size == pieces.size) answer(tapped == pieces, word)
            }
        }
    }

    /** How many of the letters or pieces the difficulty gives at the start; one is always left. */
    private fun given(size: Int) = minOf(size - 1, when (StudyDataManager.getLevel()) {
        QuizSettings.Difficulty.EASY -> size / 2
        QuizSettings.Difficulty.NORMAL -> 1
        else -> 0
    })

    private fun meaning(item: Item3) = (item.detail as BaseItemData).getMeaning()

    /** A choice or a piece: a full row in a column, an equal share of a row. */
    private fun addButton(parent: LinearLayout, text: String, onClick: (View) -> Unit) {
        val button = Button(parent.context)
        button.text = text
        button.isAllCaps = false
        button.setOnClickListener(onClick)
        parent.addView(button, if (parent.orientation == LinearLayout.VERTICAL) LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Shows the result of the first answer to the card; later taps change nothing. */
    private fun answer(right: Boolean, answer: String) {
        if (!resultBlock.isShown()) resultBlock.show(right, answer)
    }

    private companion object {
        /** The layouts of the quiz types, in the order of QuizSettings.QuizType. */
        val TYPE_LAYOUTS = listOf(R.id.layout_quiz_type_4x1, R.id.layout_quiz_type_4x1_switch, R.id.layout_quiz_type_spelling,
            R.id.layout_quiz_type_ordering_word_spelling, R.id.layout_quiz_type_ordering_sentence, R.id.layout_quiz_type_ordering_pattern)
    }
}
