/*
 * Most members return a fixed drawable resource id or a colour int parsed from a hex string, and a
 * few apply those values directly to a given view or window. The settings members read isDarkTheme
 * again on every call from the application context's configuration. Their results therefore follow
 * a night-mode switch, but views styled earlier keep the colours they were given. Nothing is
 * cached, and each parseColor runs on every call.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import lib.wordbit.R

/**
 * The app's colours and themed drawables, one place for every screen.
 */
object ThemeColors {
    /**
     * The R.drawable getters return resource ids, while the Color getters return packed ARGB ints.
     * Both are plain Int, so the compiler won't catch one passed where the other belongs.
     */
    @JvmStatic fun getGameButtonIcon() = R.drawable.ic_game_button
    @JvmStatic fun getGameButtonNudgeIcon() = R.drawable.ic_game_button_nudge
    @JvmStatic fun getFavoriteIcon() = R.drawable.ic_favorite
    @JvmStatic fun getSimpleActionbarIcon() = R.drawable.ic_simple_actionbar
    @JvmStatic fun getPreviewGameIcon() = R.drawable.ic_preview_game
    @JvmStatic fun getNavigatorColor() = Color.parseColor("#1E88E5")
    @JvmStatic fun getHighlightColor() = Color.parseColor("#FFB300")
    @JvmStatic fun getNotiTextColor() = Color.WHITE
    @JvmStatic fun getLearningBackgroundColor() = Color.parseColor("#F5F5F5")
    @JvmStatic fun getContentBackground() = R.drawable.bg_learning_content
    @JvmStatic fun exampleBackground() = R.drawable.bg_example_item
    @JvmStatic fun ttsIcon() = R.drawable.ic_tts
    @JvmStatic fun primaryTextColor() = Color.parseColor("#212121")

    @JvmStatic
    fun setHeaderStyle(header: TextView) {
        // Uses the same value as getCloseTextColor but is written separately, so changing one
        // leaves the other as it is.
        header.setTextColor(Color.parseColor("#1976D2"))
        // A null typeface keeps the default family and applies only the bold style.
        header.setTypeface(null, Typeface.BOLD)
    }

    @JvmStatic fun getTitleBackground() = R.drawable.bg_popup_title
    @JvmStatic fun getContentBackgroundColor() = Color.WHITE
    @JvmStatic fun getButtonsBackground() = R.drawable.bg_popup_buttons
    @JvmStatic fun getCloseTextColor() = Color.parseColor("#1976D2")

    @JvmStatic
    fun applyCloseButton(button: Button) {
        // The background is a drawable resource and the text is a colour int, each taken from its
        // own getter.
        button.setBackgroundResource(getButtonsBackground())
        button.setTextColor(getCloseTextColor())
    }

    @JvmStatic fun applyPrevButton(button: ImageButton) = button.setImageResource(R.drawable.ic_prev)
    @JvmStatic fun applyNextButton(button: ImageButton) = button.setImageResource(R.drawable.ic_next)

    /** Popups sit on a dimmed window. */
    @JvmStatic fun applyWindowTheme(activity: Activity) = activity.window.setBackgroundDrawableResource(R.drawable.bg_popup_dim)

    // Settings screens: they follow the system's dark mode.
    val isDarkTheme: Boolean
        get() = (getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    val cardColor: Int get() = if (isDarkTheme) Color.parseColor("#2C2C2C") else Color.WHITE
    /**
     * Light mode delegates to primaryTextColor, so editing that colour changes this one too.
     */
    val textColorDefault: Int get() = if (isDarkTheme) Color.parseColor("#EEEEEE") else primaryTextColor()
    /**
     * Light mode reuses getLearningBackgroundColor instead of a value of its own.
     */
    @JvmStatic fun getBackgroundColor() = if (isDarkTheme) Color.parseColor("#121212") else getLearningBackgroundColor()
    @JvmStatic fun getCloseButtonBackground() = R.drawable.setting_close_button
    /**
     * Builds a new ColorDrawable from the current mode on each call.
     */
    @JvmStatic fun applySettingThemeForActivity(activity: Activity) =
        activity.window.setBackgroundDrawable(ColorDrawable(getBackgroundColor()))

    @JvmStatic
    fun applyItemStyle(item: View, title: TextView) {
        // Both colours are read at call time, so a view must be styled again after a mode change
        // to follow it.
        item.setBackgroundColor(cardColor)
        title.setTextColor(textColorDefault)
    }

    /**
     * The first string is used in dark mode and the second in light mode; the same holds for the
     * delimiter below.
     */
    @JvmStatic fun getSubTextColor() = Color.parseColor(if (isDarkTheme) "#9E9E9E" else "#757575")
    @JvmStatic fun getDelimiterColor() = Color.parseColor(if (isDarkTheme) "#545454" else "#CDCDCD")
    @JvmStatic fun getCheckDrawable() = R.drawable.setting_check
}
