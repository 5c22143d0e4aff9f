package unnamed

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import lib.wordbit.R
import org.androidannotations.api.view.OnViewChangedNotifier

/**
 * The settings sections that the settings activities create in init_. Each takes the activity
 * through initialize; the support, general, pronunciation and app-info sections hold nothing else.
 */
open class SettingSub {
    lateinit var mBaseActivity: FragmentActivity

    fun initialize(activity: FragmentActivity) {
        this.mBaseActivity = activity
    }
}

class SupportSub : SettingSub()
class GeneralSub : SettingSub()
class PronunciationSub : SettingSub()
class AppInfoSub : SettingSub()

object SupportSubFactory {
    @JvmStatic fun getInstance(context: Context, extra: Any?) = SupportSub()
}

object GeneralSubFactory {
    @JvmStatic fun getInstance(context: Context, extra: Any?) = GeneralSub()
}

object PronunciationSubFactory {
    @JvmStatic fun getInstance(context: Context, extra: Any?) = PronunciationSub()
}

object AppInfoSubFactory {
    @JvmStatic fun getInstance(context: Context, extra: Any?) = AppInfoSub()
}

/**
 * Makes the "others" section. Like the other `_` sections it registers with the current view
 * notifier; when the content is set it binds the nine rows, joins their taps and binds the items.
 */
object OthersSubFactory {
    @JvmStatic
    fun getInstance(context: Context, extra: Any?): OthersSettingsSub {
        val sub = OthersSettingsSub()
        OnViewChangedNotifier.registerOnViewChangedListener { views ->
            val header = views.internalFindViewById<TextView>(R.id.header_others)
            sub.headerOthers = header
            sub.favoriteItem = row(views.internalFindViewById(R.id.item_favorite)) { sub.onClickFavorite() }
            sub.wrongAnswersItem = row(views.internalFindViewById(R.id.item_wrong_answers)) { sub.onClickWrongAnswers() }
            sub.offAppItem = row(views.internalFindViewById(R.id.item_off_app)) { sub.showExpireTimeDialog() }
            sub.offForAlarmItem = row(views.internalFindViewById(R.id.item_off_for_alarm)) { sub.showTurnOffAlarmDialog() }
            sub.deleteHistoryItem = row(views.internalFindViewById(R.id.item_delete_history)) { sub.showResetDialog() }
            sub.pincodeSettingItem = row(views.internalFindViewById(R.id.item_pincode_setting)) { sub.togglePincodeSetting() }
            sub.googleBackupItem = row(views.internalFindViewById(R.id.item_google_backup)) { sub.onClickGoogleBackupSignIn() }
            sub.googleSyncItem = row(views.internalFindViewById(R.id.item_google_sync)) { sub.onClickGoogleSync() }
            // The debug flag has no row of its own: a long press on the section header flips it.
            header.setOnLongClickListener { sub.toggleDebugFlag(); true }
            sub.bindAllItems()
        }
        return sub
    }

    private fun row(item: LinearLayout, onClick: () -> Unit): LinearLayout {
        item.setOnClickListener { onClick() }
        return item
    }
}
