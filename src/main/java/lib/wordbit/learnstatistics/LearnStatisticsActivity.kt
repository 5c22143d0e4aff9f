/*
 * Shows the learning statistics screen as a bare TextView carrying its title string.
 */
package lib.wordbit.learnstatistics

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The learning statistics screen. */
class LearnStatisticsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in code, so no layout is inflated.
        setContentView(TextView(this).apply { setText(R.string.title_learn_statistics) })
    }
}
