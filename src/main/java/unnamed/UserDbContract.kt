/*
 * Key strings for the user_setting and user_category rows, and the bookmark item column name.
 */
package unnamed

/** Names of the user database. */
object UserDbContract {
    object InfoKeys {
        const val studyInfo = "study_info"
        const val switchInfo = "switch_info"
        const val categoryInfo = "category_info"
        const val editedLevels = "edited_levels"
    }

    object BookmarkColumns {
        const val itemId = "item_id"
    }
}
