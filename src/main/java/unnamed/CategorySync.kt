package unnamed

/** Carries the chosen categories ("3,7,12") over to the content database's selected flags. */
object CategorySync {
    fun updateCategoryIds(ids: String) {
        ItemStore.selectCategories(ids.split(",").mapNotNull { it.trim().toIntOrNull() })
    }
}
