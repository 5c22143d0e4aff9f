package unnamed

object ToastHelper {
}
