package unnamed

object AppSettings {
}
