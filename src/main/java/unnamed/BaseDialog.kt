package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.widget.Button
import lib.wordbit.R

/**
 * A title-less dialog on a transparent window, with the theme helpers its subclasses colour their
 * views with.
 */
open class BaseDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun getThemeColor(): Int = Color.parseColor("#4A90E2")

    /** Drawn by the check box's selected state, which the dialogs use as the real toggle. */
    fun getCheckBoxDrawable(): Int = R.drawable.ic_check

    fun applyButtonStyle(button: Button) {
        button.setBackgroundColor(getThemeColor())
        button.setTextColor(Color.WHITE)
    }

    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
