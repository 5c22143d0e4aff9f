/*
 * Loads a Typeface from the view's own assets on every call, with no caching, and sets it on the
 * TextView, either plain or with the bold style.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView

/** Sets fonts from the app's assets (e.g. "font/Quicksand-Bold.ttf"). */
object FontUtils {
    private fun load(view: TextView, assetPath: String) = Typeface.createFromAsset(view.context.assets, assetPath)

    @JvmStatic
    fun applyFont(view: TextView, assetPath: String) {
        view.typeface = load(view, assetPath)
    }

    @JvmStatic
    fun applyBoldFont(view: TextView, assetPath: String) {
        // When the loaded font has no bold face of its own, the bold style is drawn synthetically.
        view.setTypeface(load(view, assetPath), Typeface.BOLD)
    }
}
