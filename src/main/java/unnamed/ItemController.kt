package unnamed

import javax.inject.Inject
import javax.inject.Singleton
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment

/**
 * Finds the quiz item and hands it to the subscribed fragment. By category it walks the items of
 * the selected categories from the saved current item; by learn level it walks the ids of the
 * selected learn level from the saved index. Both wrap at the end and skip when there is nothing.
 */
@Singleton
class ItemController @Inject constructor(private val quizBlock: QuizBlock) {

    private var fragment: QuizFragment? = null

    fun subscribe(fragment: QuizFragment) {
        this.fragment = fragment
    }

    fun unsubscribe() {
        fragment = null
    }

    fun subscribeItem(move: ItemMoves.Move) {
        walk(move)?.let { show(it) }
    }

    fun subscribeCategory(move: ItemMoves.Move) {
        walkCategory(move)?.let { show(it) }
    }

    fun subscribeLearnLevel(move: ItemMoves.Move) {
        walkLearnLevel(move)?.let { show(it) }
    }

    /** Hands the item the quiz is on to the fragment again. */
    fun refresh() {
        quizBlock.state.item?.let { fragment?.setCurrentItem(it) }
    }

    /** Shows the item again after a setting change; unless forced, only when it is not the quiz's item. */
    fun refreshItem(item: Item3?, force: Boolean) {
        if (force || item?.itemId != quizBlock.state.item?.itemId) item?.let { show(it) }
    }

    /** Reads the item from the store again and shows it. */
    fun reloadItem(item: Item3?) {
        item?.let { ItemStore.getItem(it.itemId) }?.let { show(it) }
    }

    private fun show(item: Item3) {
        quizBlock.state.item = item
        fragment?.setCurrentItem(item)
    }

    /** The walk itself, shared by the quiz and the learning and cover screens. */
    companion object {
        /** The item of the current selection, by category or by learn level as the study mode says. */
        fun walk(move: ItemMoves.Move): Item3? =
            if (StudyDataManager.getStudyMode() == AccountManager.Type.CATEGORY.value()) walkCategory(move) else walkLearnLevel(move)

        fun walkCategory(move: ItemMoves.Move): Item3? {
            val items = ItemStore.getCategories().filter { it.selected }.flatMap { ItemStore.getCategoryItems(it.id) }
            if (items.isEmpty()) return null
            val at = items.indexOfFirst { it.itemId == StudyDataManager.getCurrentItemId() }
            val item = if (move == ItemMoves.Move.NEXT) items[(at + 1) % items.size] else items[maxOf(at, 0)]
            StudyDataManager.setCurrentItem(item)
            return item
        }

        fun walkLearnLevel(move: ItemMoves.Move): Item3? {
            val ids = BookmarkRepository.getEditedLevelIds()
            if (ids.isEmpty()) return null
            val at = StudyDataManager.getSavedValue3()
            val index = if (move == ItemMoves.Move.NEXT) (at + 1) % ids.size else at.coerceIn(0, ids.size - 1)
            StudyDataManager.selectLevelIndex(index)
            return ItemStore.getItem(ids[index])
        }
    }
}
