package unnamed

/** The local user and how they study: by categories or by a learn level. */
object AccountManager {

    /** Study mode, stored as its value in the category info row. */
    enum class Type(private val value: Int) {
        CATEGORY(0), LEVEL(1);

        fun value() = value
    }

    /** The learn level model: levels are 1..6 (see BookmarkRepository), 0 is none chosen. */
    object Model {
        fun defaultValue() = 0
    }

    /** The one user profile kept on the device. */
    object UserHolder {
        private const val LOCAL_USER_ID = 1

        fun getUserId() = LOCAL_USER_ID

        /** The learn levels the edit-level screen opens from the settings rows. */
        object UserRegistry {
            fun getPrimaryEditLevel() = BookmarkRepository.FAVORITE
            fun getSecondaryEditLevel() = BookmarkRepository.WRONG_ANSWER
        }
    }
}
