package unnamed

/** Analytics events, forwarded to EventLogger. */
object Analytics {
    fun logEvent(name: String) = EventLogger.logEvent(name)
}
