package unnamed

object Logger2 {
}
