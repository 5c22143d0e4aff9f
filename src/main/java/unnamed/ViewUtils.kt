package unnamed

object ViewUtils {
}
