package unnamed

object EventLogger {
}
