package lib.wordbit.delivery.matching

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The matching game screen, started with the Boolean extra "from_icon". */
class MatchingGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.title_matching_game) })
    }
}
