package unnamed

/** How the item controller moves from the current quiz item. */
object ItemMoves {
    enum class Move { CURRENT, NEXT }
}
