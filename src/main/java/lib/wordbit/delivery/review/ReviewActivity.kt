package lib.wordbit.delivery.review

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The review screen, started with the extras "type" (Int) and "is_noti" (Boolean). */
class ReviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.title_review) })
    }
}
