package unnamed

object ThemeColors {
}
