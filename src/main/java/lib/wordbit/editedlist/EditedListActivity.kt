package lib.wordbit.editedlist

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/** The edit-level screen, started with the extra "edit_level" (Int). */
class EditedListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.title_edit_level) })
    }
}
