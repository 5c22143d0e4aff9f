package unnamed

/** Posted on EventBus.getDefault() by the action bars' menu click. */
class ReloadEvent(val reload: Boolean)

/** Posted on EventBus.getDefault() when a covered meaning is revealed. */
class CoverEvent

/**
 * The promo icon's Remote Config entry; the field names are the JSON keys.
 */
class AdConfig {
    var is_show_icon: Boolean = false
    var icon_img: String? = null
    var icon_url: String? = null
    var icon_txt: String? = null
    var txt_want_day: Int = 0
    var txt_max_count: Int = 0
}
