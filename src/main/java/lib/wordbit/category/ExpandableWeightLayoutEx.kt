package lib.wordbit.category

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A list panel that takes its layout weight's share of the dialog while expanded and no room while
 * collapsed.
 */
class ExpandableWeightLayoutEx(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun expand() {
        visibility = View.VISIBLE
    }

    fun collapse() {
        visibility = View.GONE
    }
}
