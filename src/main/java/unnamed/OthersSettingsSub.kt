/*
 * Builds and runs the "others" section of a settings screen. The owner calls initialize and
 * assigns headerOthers and each row container field, then calls bindAllItems, which fills every
 * row's icon, title, summary and underline and applies theme colors last. The public click
 * handlers show dialogs, toggle the pincode, reset study data, open the edit-level screen and run
 * Google Drive backup or sync. When the user is not yet signed in to Google, a sign-in activity is
 * started with a request code, and the activity must forward that code to onSignInResult, which
 * repeats the signed-in upload or download path. Drive work runs on Dispatchers.IO and switches
 * back to Main for the toast, resetUi and loadingDialog, which is the one piece of UI state every
 * flow shares.
 */
package unnamed

import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.wordbit.R
import lib.wordbit.setting.SettingActivity2

/**
 * [기타 설정] 화면의 항목들을 구성하고, 각 항목의 동작을 처리합니다.
 */
class OthersSettingsSub {
    /**
     * Set only by initialize. Because it is lateinit, any method that reads it before initialize
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: SettingActivity2
    /**
     * Holds only the most recent dialog: each showLoadingDialog replaces this reference, so
     * dismissLoadingDialog closes only the latest one, and it does nothing while the field is
     * still null.
     */
    private var loadingDialog: LoadingDialog? =null
    /**
     * headerOthers and every *Item container must be assigned by the owner before bindAllItems;
     * the icon, title, summary, underline and toggle fields are then filled by the bind methods
     * through findViewById inside those containers.
     */
    lateinit var headerOthers: TextView
    lateinit var favoriteItem: LinearLayout
    lateinit var favoriteIcon: ImageView
    lateinit var favoriteTitle: TextView
    lateinit var favoriteSummary: TextView
    lateinit var favoriteUnderline: View
    lateinit var wrongAnswersItem: LinearLayout
    lateinit var wrongAnswersIcon: ImageView
    lateinit var wrongAnswersTitle: TextView
    lateinit var wrongAnswersSummary: TextView
    lateinit var wrongAnswersUnderline: View
    lateinit var offAppItem: LinearLayout
    lateinit var offAppIcon:  ImageView
    lateinit var offAppTitle:  TextView
    lateinit var offAppSummary:  TextView
    lateinit var offAppUnderline:  View

    lateinit var offForAlarmItem: LinearLayout
    lateinit var offForAlarmIcon: ImageView
    lateinit var offForAlarmTitle: TextView
    lateinit var offForAlarmSummary: TextView
    lateinit var offForAlarmUnderline: View

    lateinit var deleteHistoryItem: LinearLayout
    lateinit var deleteHistoryIcon:  ImageView
    lateinit var deleteHistoryTitle:  TextView
    lateinit var deleteHistorySummary:  TextView
    lateinit var deleteHistoryUnderline:  View

    /**
     * The pincode child views are looked up only when the app config reports pincode as available.
     * The disabling branch of togglePincodeSetting writes to pincodeSettingToggle, so it depends
     * on that row having been bound.
     */
    lateinit var pincodeSettingItem: LinearLayout
    lateinit var pincodeSettingIcon:  ImageView
    lateinit var pincodeSettingTitle:  TextView
    lateinit var pincodeSettingSummary:  TextView
    lateinit var pincodeSettingToggle:  CheckBox
    lateinit var pincodeSettingUnderline: View

    /**
     * The Google backup child views are assigned only on API 23 or higher, and
     * applyGoogleBackupTheme checks the same version, so it never reads them unbound.
     */
    lateinit var googleBackupItem: LinearLayout
    lateinit var googleBackupIcon: ImageView
    lateinit var googleBackupTitle: TextView
    lateinit var googleBackupSummary: TextView
    lateinit var googleBackupUnderline: View

    lateinit var googleSyncItem: LinearLayout
    lateinit var googleSyncIcon: ImageView
    lateinit var googleSyncTitle: TextView
    lateinit var googleSyncSummary: TextView
    lateinit var googleSyncUnderline: View

    /**
     * Rebuilt on every backup or sync click with the same options, so the latest client is the one
     * whose signInIntent is launched.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * These two codes are how onSignInResult tells a backup sign-in apart from a sync sign-in, so
     * the activity has to pass back exactly the code it received.
     */
    private val backupRequestCode = 123
    private val syncRequestCode = 124

    fun initialize(activity: SettingActivity2) {
        this.activity = activity
    }

    /**
     * Reads child views that the bind methods assign, which is why bindAllItems calls it only
     * after every bind step.
     */
    private fun applyThemeToAllItems() {
        ThemeColors.setHeaderStyle(headerOthers)
        applyFavoriteTheme()
        applyWrongAnswersTheme()
        applyOffAppTheme()
        applyOffForAlarmTheme()
        applyDeleteHistoryTheme()
        applyPincodeTheme()
        applyGoogleBackupTheme()
        applyGoogleSyncTheme()
    }

    private fun applyDeleteHistoryTheme() {
        ThemeColors.applyItemStyle(deleteHistoryItem, deleteHistoryTitle)
        deleteHistorySummary.setTextColor(ThemeColors.getSubTextColor())
        deleteHistoryUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    private fun applyFavoriteTheme() {
        ThemeColors.applyItemStyle(favoriteItem, favoriteTitle)
        favoriteSummary.setTextColor(ThemeColors.getSubTextColor())
        favoriteUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    private fun applyGoogleBackupTheme() {
        // Same version gate as bindGoogleBackupItem; below API 23 the row is hidden and its child
        // views were never looked up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ThemeColors.applyItemStyle(googleBackupItem, googleBackupTitle)
            googleBackupSummary.setTextColor(ThemeColors.getSubTextColor())
            googleBackupUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
        }
    }

    private fun applyGoogleSyncTheme() {
        // On API 23 or higher the sync views are bound even when isBackupUnavailable has hidden
        // the row, so theming them here is still valid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ThemeColors.applyItemStyle(googleSyncItem, googleSyncTitle)
            googleSyncSummary.setTextColor(ThemeColors.getSubTextColor())
            googleSyncUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
        }
    }

    private fun applyOffAppTheme() {
        ThemeColors.applyItemStyle(offAppItem, offAppTitle)
        offAppSummary.setTextColor(ThemeColors.getSubTextColor())
        offAppUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    private fun applyOffForAlarmTheme() {
        ThemeColors.applyItemStyle(offForAlarmItem, offForAlarmTitle)
        offForAlarmSummary.setTextColor(ThemeColors.getSubTextColor())
        offForAlarmUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    private fun applyPincodeTheme() {
        // Uses the same availability check as bindPincodeItem; when pincode is unavailable the row
        // is gone and its views were never bound.
        if (OverlayNavigator.OverlayActions.getAppConfig().isPincodeAvailable()) {
            ThemeColors.applyItemStyle(pincodeSettingItem, pincodeSettingTitle)
            pincodeSettingSummary.setTextColor(ThemeColors.getSubTextColor())
            pincodeSettingToggle.setButtonDrawable(ThemeColors.getCheckDrawable())
            pincodeSettingUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
        }
    }

    private fun applyWrongAnswersTheme() {
        ThemeColors.applyItemStyle(wrongAnswersItem, wrongAnswersTitle)
        wrongAnswersSummary.setTextColor(ThemeColors.getSubTextColor())
        wrongAnswersUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    /**
     * Each bind step runs before applyThemeToAllItems because theming needs the child views the
     * bind steps look up.
     */
    fun bindAllItems() {
        bindFavoriteItem()
        bindWrongAnswersItem()
        bindOffAppItem()
        bindOffForAlarmItem()
        bindDeleteHistoryItem()
        bindPincodeItem()
        bindGoogleBackupItem()
        bindGoogleSyncItem()
        applyThemeToAllItems()
    }


    private fun bindFavoriteItem() {
        // Every row container holds the same child ids (icon, title, summary, underline), so all
        // rows share one item layout and differ only by the container being searched.
        favoriteIcon = favoriteItem.findViewById(R.id.image_item_setting_icon)
        favoriteTitle = favoriteItem.findViewById(R.id.text_item_setting_title)
        favoriteSummary = favoriteItem.findViewById(R.id.text_item_setting_summary)
        favoriteUnderline = favoriteItem.findViewById(R.id.underline)
        favoriteIcon.setImageResource(R.drawable.setting_bookmark)
        favoriteTitle.setText(R.string.setting_favorite_setting_title)
        // Favorite has no summary line, so the view is removed from the layout rather than left
        // blank.
        favoriteSummary.visibility = View.GONE
    }

    private fun bindWrongAnswersItem() {
        wrongAnswersIcon = wrongAnswersItem.findViewById(R.id.image_item_setting_icon)
        wrongAnswersTitle = wrongAnswersItem.findViewById(R.id.text_item_setting_title)
        wrongAnswersSummary = wrongAnswersItem.findViewById(R.id.text_item_setting_summary)
        wrongAnswersUnderline = wrongAnswersItem.findViewById(R.id.underline)
        wrongAnswersIcon.setImageResource(R.drawable.setting_wronganswers)
        wrongAnswersTitle.setText(R.string.setting_done_setting_title)
        wrongAnswersSummary.visibility = View.GONE
    }

    private fun bindOffAppItem() {
        offAppIcon = offAppItem.findViewById(R.id.image_item_setting_icon)
        offAppTitle = offAppItem.findViewById(R.id.text_item_setting_title)
        offAppSummary = offAppItem.findViewById(R.id.text_item_setting_summary)
        offAppUnderline = offAppItem.findViewById(R.id.underline)
        offAppIcon.setImageResource(R.drawable.setting_off_icon)
        offAppTitle.setText(R.string.setting_onscreen_expire_time_title)
        // Shows the text for the current stored expire time; showExpireTimeDialog refreshes it
        // after the user picks a new time.
        offAppSummary.setText(buildExpireTimeText())
    }

    private fun bindOffForAlarmItem() {
        offForAlarmIcon =  offForAlarmItem.findViewById<ImageView>(R.id.image_item_setting_icon)
        offForAlarmTitle =  offForAlarmItem.findViewById<TextView>(R.id.text_item_setting_title)
        offForAlarmSummary =  offForAlarmItem.findViewById<TextView>(R.id.text_item_setting_summary)
        offForAlarmUnderline = offForAlarmItem.findViewById<View>(R.id.underline)
        offForAlarmIcon.setImageResource(R.drawable.setting_clock_icon)
        offForAlarmTitle.setText(R.string.setting_turn_off_alarm_title)

        // An empty email hides the summary instead of leaving a blank line;
        // showTurnOffAlarmDialog repeats this logic after the alarm dialog changes.
        val email = buildAccountEmail()
        if (!TextUtils.isEmpty(email)) {
            offForAlarmSummary.visibility = View.VISIBLE
            offForAlarmSummary.text = email
        } else {
            offForAlarmSummary.visibility = View.GONE
        }
    }

    private fun bindDeleteHistoryItem() {
        deleteHistoryIcon =  deleteHistoryItem.findViewById<ImageView>(R.id.image_item_setting_icon)
        deleteHistoryTitle = deleteHistoryItem.findViewById<TextView>(R.id.text_item_setting_title)
        deleteHistorySummary = deleteHistoryItem.findViewById<TextView>(R.id.text_item_setting_summary)
        deleteHistoryUnderline = deleteHistoryItem.findViewById<View>(R.id.underline)
        deleteHistoryIcon.setImageResource(R.drawable.setting_delete)
        deleteHistoryTitle.setText(R.string.setting_reset_progress_title)
        // Unlike the favorite and wrong-answers rows, this row keeps a fixed description string as
        // its summary.
        deleteHistorySummary.setText(R.string.setting_reset_progress_description)
    }

    private fun bindPincodeItem() {
        // When pincode is unavailable the whole row is hidden and none of its child views are
        // bound.
        if (OverlayNavigator.OverlayActions.getAppConfig().isPincodeAvailable()) {
            pincodeSettingIcon =  pincodeSettingItem.findViewById<ImageView>(R.id.image_item_setting_icon)
            pincodeSettingTitle = pincodeSettingItem.findViewById<TextView>(R.id.text_item_setting_title)
            pincodeSettingSummary = pincodeSettingItem.findViewById<TextView>(R.id.text_item_setting_summary)
            pincodeSettingToggle = pincodeSettingItem.findViewById<CheckBox>(R.id.check_item_setting_toggle)
            pincodeSettingUnderline = pincodeSettingItem.findViewById<View>(R.id.underline)
            pincodeSettingIcon.setImageResource(R.drawable.setting_passcode)
            pincodeSettingTitle.setText(R.string.title_set_pincode)
            pincodeSettingSummary.setText(R.string.des_set_pincode)
            // The toggle is made visible only here, because the shared item layout may not show it
            // by default.
            pincodeSettingToggle.visibility = View.VISIBLE
            // The toggle reflects the stored enabled flag at bind time; togglePincodeSetting
            // updates it afterwards.
            pincodeSettingToggle.isChecked = isPincodeEnabled()

        } else {
            pincodeSettingItem.visibility = View.GONE
        }
    }

    private fun isPincodeEnabled(): Boolean {
        return AppSettings.isPincodeEnabled()
    }

    /**
     * When enabled, it clears the stored code to an empty string, clears the flag and unchecks the
     * toggle at once. When disabled, it neither sets the flag nor checks the toggle; the user is
     * sent toward the overlay-permission or pincode screen instead.
     */
    fun togglePincodeSetting() {
        if (AppSettings.isPincodeEnabled()) {
            AppSettings.setPincode("")
            AppSettings.setPincodeEnabled(false)
            pincodeSettingToggle.isChecked = false
        } else {
            requestOverlayPermission()
        }
    }

    private fun requestOverlayPermission() {
        // Settings.canDrawOverlays exists only from API 23, and below that level the overlay
        // permission is granted at install, so older devices go straight to the pincode screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 다른 앱 위에 표시하기 권한 여부 확인
            if (!Settings.canDrawOverlays(getAppContext())) {
                // When overlay permission is missing, the permission screen is opened first with
                // this request code instead of the pincode screen.
                OverlayNavigator.OverlayActions.openOverlayPermission(10001)
            } else {
                OverlayNavigator.OverlayActions.openPincodeSetting()
            }
        } else {
            OverlayNavigator.OverlayActions.openPincodeSetting()
        }
    }

    /**
     * Google Drive Backup 기능을 설정합니다.
     */
    private fun bindGoogleBackupItem() {
        // Below API 23 the backup row is hidden entirely and its child views stay unassigned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            googleBackupIcon =  googleBackupItem.findViewById<ImageView>(R.id.image_item_setting_icon)
            googleBackupTitle = googleBackupItem.findViewById<TextView>(R.id.text_item_setting_title)
            googleBackupSummary = googleBackupItem.findViewById<TextView>(R.id.text_item_setting_summary)
            googleBackupUnderline = googleBackupItem.findViewById<View>(R.id.underline)
            googleBackupIcon.setImageResource(R.drawable.setting_backup)
            googleBackupTitle.setText(R.string.title_google_backup)
            // A stored last-backup date is shown as the summary; an empty stored value hides the
            // summary line.
            if (PreferenceUtils.getLastBackupDate() != "") {
                googleBackupSummary.text = PreferenceUtils.getLastBackupDate()
                googleBackupSummary.visibility = View.VISIBLE
            } else {
                googleBackupSummary.visibility = View.GONE
            }
        } else {
            googleBackupItem.visibility = View.GONE
        }
    }

    private fun bindGoogleSyncItem() {

        // Visibility is set from backup availability first; the version check below can still hide
        // the row on devices older than API 23.
        if(Utils.isBackupUnavailable()){
            googleSyncItem.visibility = View.GONE
        }else{
            googleSyncItem.visibility = View.VISIBLE
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        googleSyncIcon =  googleSyncItem.findViewById<ImageView>(R.id.image_item_setting_icon)
        googleSyncTitle = googleSyncItem.findViewById<TextView>(R.id.text_item_setting_title)
        googleSyncSummary = googleSyncItem.findViewById<TextView>(R.id.text_item_setting_summary)
        googleSyncUnderline = googleSyncItem.findViewById<View>(R.id.underline)
        googleSyncIcon.setImageResource(R.drawable.ic_backup_download)
        googleSyncTitle.setText(R.string.title_google_backup_import)
            googleSyncSummary.visibility=View.GONE
        }else{
            googleSyncItem.visibility = View.GONE
        }
    }


    /**
     * 어플리케이션이 종료될 시간을 설정하는 dialog를 띄웁니다.
     */
    fun showExpireTimeDialog() {
        // A new dialog is built on each call, and its listener writes the chosen time to
        // AppSettings before rebuilding the summary from that stored value. A null expireTime
        // throws at the non-null assertion.
        val dialog = ExpireTimeDialog()
        dialog.setOnExpireTimeSelectedListener(object : ExpireTimeDialog.OnExpireTimeSelectedListener {
            override fun onExpireTimeSelected(expireTime: Long?, formattedExpireTime: String?) {
                AppSettings.setAppExpireTime(expireTime!!)
                offAppSummary.text = buildExpireTimeText()
            }
        })
        dialog.show()
    }
    fun showTurnOffAlarmDialog() {
        // The listener does not receive a value; it rereads the stored account email through
        // buildAccountEmail each time the dialog reports a change.
        val dialog = TurnOffAlarmDialog()
        dialog.setOnChangedListener(object : TurnOffAlarmDialog.OnChangedListener {
            override fun onChanged() {
                val email = buildAccountEmail()
                if (!TextUtils.isEmpty(email)) {
                    offForAlarmSummary.visibility = View.VISIBLE
                    offForAlarmSummary.text = email
                } else {
                    offForAlarmSummary.visibility = View.GONE
                }
            }
        })
        dialog.show()
    }
    /**
     * Example with minute resolution: a stored time of 0 gives the first entry of the expire-time
     * titles array; a stored time 90 minutes from now gives a relative time-of-day string wrapped
     * in the guide format string; a stored time already past gives an empty summary.
     */
    private fun buildExpireTimeText(): String {
        val time = AppSettings.getAppExpireTime()
        val nowTime = System.currentTimeMillis()
        return if (time > 0) { // 예약된 종료 시간이 존재하는 경우
            if (time > nowTime) {
                // 앱 종료시간이 현재 시간보다 이후인 경우
                val relativeTimeString = DateUtils.getRelativeDateTimeString(
                    getAppContext(),
                    time,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_TIME
                ).toString()
                // The string resource is expected to hold one placeholder that receives the
                // relative time string.
                String.format(
                    activity.resources.getString(R.string.format_guide_message_for_relative_time),
                    relativeTimeString
                )
            } else {
                // 예약된 종료 시간 값은 있으나 해당 시간이 이미 지나갔을 경우
                ""
            }
        } else {
            // 예약된 종료시간이 없는 경우
            activity.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)[0]
        }
    }

    private fun buildAccountEmail(): String {
        // Returns an empty string when no account email is stored, which the callers treat as
        // "hide the summary".
        return if (AppSettings.hasAccountEmail()) AppSettings.getAccountEmail() else ""
    }

    /**
     * 공부 데이터를 삭제할지 묻는 dialog를 띄웁니다.
     */
    fun showResetDialog() {
        // resetAllData runs only when the user confirms; cancelling leaves all data untouched.
        ConfirmDialogHelper.show( R.drawable.setting_delete,
            R.string.setting_reset_progress_dialog_title,
            R.string.setting_reset_progress_dialog_description,
            object: ConfirmDialogHelper.OnConfirmListener {
                override fun onConfirm() {
                    resetAllData()
                }
            })
    }
    /**
     * Runs synchronously on the calling thread. The data stores are cleared first and AppSettings
     * last, then activity.resetUi, so the rebuilt UI reads already-cleared state.
     */
    fun resetAllData() {
        showLoadingDialog()
        StudyDataManager.resetAllData()
        BookmarkRepository.clearAll()
        ProgressRepository.clearAll()
        HistoryStore.getInstance().clearAll()
        AppSettings.resetAll()

        activity.resetUi()
        dismissLoadingDialog()
    }


    /**
     * 저장된 boolean 설정값을 반전합니다.
     */
    fun toggleDebugFlag() {
        // A missing key reads as false, so the first call stores true and each later call flips
        // the stored value.
        val forBetaTesting: Boolean = PrefsKt.getBoolean(AdController.getBetaTestingKey(), false)
        val newValue = !forBetaTesting
        PrefsKt.putBoolean(AdController.getBetaTestingKey(), newValue)
    }

    /**
     * 지정된 레벨로 편집 화면을 엽니다.
     */
    fun onClickFavorite() {
        // The primary level is passed as "edit_level" to the edit-level screen;
        // onClickWrongAnswers does the same with the secondary level.
        openEditLevel(AccountManager.UserHolder.UserRegistry.getPrimaryEditLevel())
    }

    fun onClickWrongAnswers() {
        openEditLevel(AccountManager.UserHolder.UserRegistry.getSecondaryEditLevel())
    }

    private fun openEditLevel(editLevel: Int) {
        // An edit level of -1 means there is no level to edit, so nothing is opened.
        if (editLevel != -1) {
            val args = Bundle()
            args.putInt("edit_level", editLevel)
            OverlayNavigator.OverlayActions.openEditLevel(args)
        }
    }

/**
 * Google Backup
 */
    fun onClickGoogleBackupSignIn() {
        // When backup is unavailable, the user sees the unavailable dialog and no Google sign-in
        // is attempted.
        if(Utils.isBackupUnavailable()){
            BackupUnavailableDialog().show()
            return
        }

        // Asks for the account email plus the Drive file scope, which the Drive helper needs for
        // reading and writing the backup file.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()
            googleSignInClient = GoogleSignIn.getClient(activity, gso)

        // When not signed in, the sign-in screen is started with backupRequestCode, and the upload
        // resumes in onSignInResult once the activity forwards that code.
        if (!AppSettings.isGoogleSignedIn(activity.applicationContext)) {
            // 기기 연동계정 불러오기
            val intent = googleSignInClient.signInIntent
            activity.startActivityForResult(intent, backupRequestCode)
        } else {
            // The loading dialog is shown before the Drive helper is fetched; only the coroutine
            // below dismisses it.
            showLoadingDialog()
            
            val driveHelper = AppSettings.getDriveHelper(activity.applicationContext)
            if (driveHelper != null) {

                // The upload runs on the IO dispatcher. Toasts, resetUi and view updates switch to
                // Main, because views may only be touched from the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO){
                        if (driveHelper.uploadBackup()) {
                                // 구글계정 로그인 백업성공 완료 Message Toast
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        activity.applicationContext,
                                        activity.resources.getString(R.string.done),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    activity.resetUi()
                                    // Reread after the upload so the summary shows the backup date
                                    // the upload just stored.
                                    googleBackupSummary.text = PreferenceUtils.getLastBackupDate()
                                    dismissLoadingDialog()
                               }
                            } else withContext(Dispatchers.Main) {
                                dismissLoadingDialog()
                                // On a failed upload the loading dialog is closed before the
                                // unavailable dialog is shown, so the two never overlap.
                                BackupUnavailableDialog().show()
                            }
                     }
                }
            }
        }



    /**
     * This handler has no isBackupUnavailable check of its own; bindGoogleSyncItem uses that check
     * only to hide the row.
     */
    fun onClickGoogleSync() {

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()
            googleSignInClient = GoogleSignIn.getClient(activity, gso)

        if (!AppSettings.isGoogleSignedIn(activity.applicationContext)) {
            // 기기 연동계정 불러오기
            val intent = googleSignInClient.signInIntent
            // The sync request code makes onSignInResult run the download-or-create branch rather
            // than an upload.
            activity.startActivityForResult(intent, syncRequestCode)
        } else {
            showLoadingDialog()
            val driveHelper = AppSettings.getDriveHelper(activity.applicationContext)
            if (driveHelper != null) {

                activity.lifecycleScope.launch(Dispatchers.IO){
                        // When a backup file already exists on Drive it is downloaded; otherwise a
                        // new backup file is created there.
                        val backupFileId = driveHelper.findBackupFileId()
                        if(backupFileId != null){
                            Log.e("gmlgmldus_sync" ,"Drive File Exist startDownload")
                            driveHelper.downloadBackup(backupFileId)
                        }else{
                            Log.e("gmlgmldus" ,"Drive File Create")
                            driveHelper.createBackupFile()
                        }

                            // 동기화 완료 Message Toast
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    activity.resources.getString(R.string.done),
                                    Toast.LENGTH_LONG
                                ).show()
                                activity.resetUi()
                                dismissLoadingDialog()
                            }

                    }
                }
            }
        }
/**
 * Google 로그인 결과 처리
 */
    fun onSignInResult(requestCode: Int) {
        // Only the request code is passed in, so any returned sign-in result leads into the same
        // paths the click handlers use once signed in; codes other than the two request codes do
        // nothing.
        Log.d("gmldis", " backupEvent   ::    " + requestCode)
                // Mirrors the signed-in branch of onClickGoogleBackupSignIn: upload on IO, then on
                // Main either update the summary with the new backup date or show the unavailable
                // dialog.
                if (requestCode == backupRequestCode) {
            showLoadingDialog()
            val driveHelper = AppSettings.getDriveHelper(activity.applicationContext)

            if (driveHelper != null) {

                activity.lifecycleScope.launch(Dispatchers.IO){

                        if (driveHelper.uploadBackup()) {

                            // 구글계정 로그인 백업성공 완료 Message Toast
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    activity.resources.getString(R.string.done),
                                    Toast.LENGTH_LONG
                                ).show()
                                activity.resetUi()
                                googleBackupSummary.text = PreferenceUtils.getLastBackupDate()
                                dismissLoadingDialog()
                            }
                        } else withContext(Dispatchers.Main) {
                            dismissLoadingDialog()
                            BackupUnavailableDialog().show()
                        }
                    }
                }

        }else if(requestCode == syncRequestCode){

            // Mirrors the signed-in branch of onClickGoogleSync: find the backup file id, then
            // download that file or create a new one, then show the done toast.
            showLoadingDialog()
            val driveHelper = AppSettings.getDriveHelper(activity.applicationContext)
            if (driveHelper != null) {

                activity.lifecycleScope.launch(Dispatchers.IO){
                        val backupFileId = driveHelper.findBackupFileId()
                        if(backupFileId != null){
                            Log.e("gmlgmldus_sync" ,"Drive File Exist startDownload")
                            driveHelper.downloadBackup(backupFileId)
                        }else{
                            Log.e("gmlgmldus" ,"Drive File Create")
                            driveHelper.createBackupFile()
                        }
                        // 동기화 완료 Message Toast
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                activity.applicationContext,
                                activity.resources.getString(R.string.done),
                                Toast.LENGTH_LONG
                            ).show()
                            activity.resetUi()
                            dismissLoadingDialog()
                        }

                    }
                }
            }
    }

    /**
     * 로딩 dialog
     */
    fun showLoadingDialog() {
        // A fresh dialog is created each time rather than reusing the previous instance.
        loadingDialog =  LoadingDialog()
        loadingDialog?.show()
    }

    /** 로딩 dialog 닫기 */
    fun dismissLoadingDialog() {
        // The safe call makes this do nothing before any dialog has been shown.
        loadingDialog?.dismiss()
    }

}
