package unnamed

import lib.wordbit.data.data3.Item3

/**
 * The learn levels the user gives items: 1 unknown, 2 confusing, 3 known, 4 excluded (one per item,
 * in item_status) and the lists 5 favorites, 6 wrong answers (bookmark).
 */
object BookmarkRepository {
    const val EXCLUDED = 4
    const val FAVORITE = 5
    const val WRONG_ANSWER = 6

    private val db get() = UserDbHelper.getInstance()

    /** Adds or removes the item from the current user's favorites; true when it is now a favorite. */
    fun toggle(item: Item3): Boolean {
        val userId = AccountManager.UserHolder.getUserId()
        if (isBookmarked(userId, item.itemId)) {
            db.bookmarks.remove(userId, item.itemId, FAVORITE)
            return false
        }
        db.bookmarks.add(userId, item.itemId, item.categoryId, FAVORITE)
        return true
    }

    fun isBookmarked(userId: Int, itemId: Int) = db.bookmarks.contains(userId, itemId, FAVORITE)

    fun getBookmarkCount() = db.bookmarks.countByType(FAVORITE)

    /** Gives the item a learn level (1..4) or adds it to a list (5, 6). */
    fun setLevel(item: Item3, level: Int) {
        if (level >= FAVORITE) db.bookmarks.add(AccountManager.UserHolder.getUserId(), item.itemId, item.categoryId, level)
        else db.itemStatus.set(item.itemId, item.categoryId, level)
    }

    fun countByLevel(level: Int) = idsOf(level).size

    /** The item ids of a learn level, in the order they got it; empty for a level that is not a number. */
    fun getIdsByLevel(level: String): List<Int> = level.toIntOrNull()?.let { idsOf(it) } ?: emptyList()

    /** The item ids of the learn level being studied. */
    fun getEditedLevelIds() = getIdsByLevel(StudyDataManager.getEditLevels())

    fun clearAll() = db.bookmarks.clear()

    private fun idsOf(level: Int): List<Int> =
        (if (level >= FAVORITE) db.bookmarks.queryByType(level) else db.itemStatus.queryByType(level)).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
}
