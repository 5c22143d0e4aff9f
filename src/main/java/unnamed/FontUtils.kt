package unnamed

import android.graphics.Typeface
import android.widget.TextView

/** Sets fonts from the app's assets (e.g. "font/Quicksand-Bold.ttf"), loading each file once. */
object FontUtils {
    private val cache = HashMap<String, Typeface>()

    private fun load(view: TextView, assetPath: String) =
        cache.getOrPut(assetPath) { Typeface.createFromAsset(view.context.assets, assetPath) }

    @JvmStatic
    fun applyFont(view: TextView, assetPath: String) {
        view.typeface = load(view, assetPath)
    }

    @JvmStatic
    fun applyBoldFont(view: TextView, assetPath: String) {
        view.setTypeface(load(view, assetPath), Typeface.BOLD)
    }
}
