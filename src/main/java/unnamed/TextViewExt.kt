/*
 * Sets the text colors only when a ColorStateList is given; null leaves them unchanged.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.TextView

fun TextView.safeSetTextColor(
    colorStateList: ColorStateList?
) {
    colorStateList?.let { setTextColor(it) }
}
