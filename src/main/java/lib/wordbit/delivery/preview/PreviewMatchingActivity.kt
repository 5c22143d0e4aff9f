package lib.wordbit.delivery.preview

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The preview matching game screen. */
class PreviewMatchingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.title_preview_matching_game) })
    }

    companion object {
        /** The preference that turns speaking of the previewed examples on (default) or off. */
        @JvmStatic
        fun ttsPrefKey() = "preview_matching_tts"
    }
}
