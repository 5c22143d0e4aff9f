/*
 * Base activity that turns Firebase Remote Config values into ad settings and drives an ad
 * controller and interstitial ad dialogs from the activity lifecycle. onCreate registers with
 * EventBus and runs initialize, which parses the delivery queue, the app-specific RemoteAppConfig
 * and the open-ad config, then builds the AdController. onResume starts ads, deferring by 200 when
 * the screen is off. onPause stops them and onDestroy tears them down. loadInterstitialAd caches
 * one AdDialog per action in adDialogMap and showInterstitialAd shows that cached dialog, while
 * showInterstitialAdInstant builds a fresh dialog and shows it at once. onStop dismisses and
 * empties the cache, and callUMPGDPR with loadForm runs the consent flow, pausing ads while a
 * required form is shown.
 */
package lib.page.core

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.Display
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.HashMap
import lib.page.core.ad.nativead.AdDialog
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdController
import unnamed.AdInfoEvent
import unnamed.AdToggleEvent
import unnamed.AppContextKt
import unnamed.DeliveryConfigModel
import org.greenrobot.eventbus.EventBus
import unnamed.EventLogger
import unnamed.Logger2
import unnamed.OpenAdConfig
import unnamed.PreAdData
import unnamed.PrefsKt
import unnamed.RemoteAppConfig
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity2 : AppCompatActivity(), LifecycleOwner {
    val SAMPLE_AD_VIDEO_KEY = "ca-app-pub-3940256099942544/1044960115"
    val SAMPLE_AD_IMAGE_KEY = "ca-app-pub-3940256099942544/2247696110"
    /**
     * Ad unit handed to show by every showInterstitialAdInstant overload when action is null; the
     * two keys above are not read inside this class.
     */
    val SAMPLE_AD_KEY = "ca-app-pub-3940256099942544/1044960115"
    /**
     * Assigned at the start of initialize; later steps there read it with ?. or !!.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var checkGDPR: Boolean = false
    /**
     * Per-action cache of dialogs, keyed by the action name. It is created in onCreate after
     * initialize returns, so no method may touch it before onCreate. onStop empties it, and the
     * instant overloads overwrite any existing entry.
     */
    lateinit var adDialogMap: HashMap<String, AdDialog>
    /**
     * Parsed from the "<last package segment>_open_ad" Remote Config value. It stays null when
     * that value is empty or initialize throws first, and every interstitial method then does
     * nothing or reports onFail.
     */
    var openAdConfig: OpenAdConfig? = null
    var preAdModel: PreAdData.PreAdModel? = null
    /**
     * Created at the end of initialize even when config loading fails, and nulled in onDestroy;
     * onPause and onDestroy dereference it with !!.
     */
    var adController: AdController? = null
    /**
     * True from startAds until onPause; the delayed start posted by startAds checks it, so a start
     * queued before a pause does not run after it.
     */
    var isResume: Boolean = false
    /**
     * Only overwritten when the open-ad config has an openAd section, so otherwise it keeps false.
     */
    var alwaysOpen: Boolean = false
    var crrAppVersion: String? = null
    var emergencyAppVersion: String? = null
    lateinit var handler: Handler
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm

    companion object {
        /**
         * Ad time used when the package-keyed config is empty or any step of initialize throws; it
         * lives in the companion, so all instances share it and writes affect them all.
         */
        var DEFAULT_AD_TIME = 20000L
    }

    /**
     * Firebase init Load
     * Firebase RemoteConFig 정보를 로드한다.
     */
    private fun initialize() {
        // Ends up as either data.adTime or DEFAULT_AD_TIME before being handed to the controller;
        // the 0 is never passed on.
        var ad_time = 0L
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Settings built with the builder's defaults only.
            var configSetting = FirebaseRemoteConfigSettings.Builder()
                .build()
            mFirebaseRemoteConfig?.setConfigSettingsAsync(configSetting)

            // fetchAndActivate is asynchronous, so the getString calls below run immediately and
            // read the values already active, not the ones this fetch brings; only active_preload
            // is written after the fetch completes.
            mFirebaseRemoteConfig?.fetchAndActivate()
                ?.addOnCompleteListener {
                    // Stored as true only when the value is exactly "1"; an empty or any other
                    // value stores false.
                    PrefsKt["active_preload"] = mFirebaseRemoteConfig?.getString("active_preload") == "1"
                }

            var deliveryConfigure = mFirebaseRemoteConfig?.getString("delivery_configure")
            Logger2.debug("FETCH RC SETTINGS :: ${deliveryConfigure}" )
            deliveryConfigure?.let {
                // An empty value is skipped, and malformed JSON is caught here so the rest of
                // initialize still runs.
                if (it.isNotEmpty())
                {
                    try {
                        val model = Gson().fromJson(it, DeliveryConfigModel::class.java)
                        PrefsKt["delivery_queue"] = model.deliveryQueue
                        PrefsKt["delivery_queue_enable"] = model.deliveryQueueEnable
                    } catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                }
            }

            // Key derived from the package name with dots replaced, e.g. "com.example.app" becomes
            // "com_example_app".
            val keyName = AppContextKt.getAppContext().packageName.replace(".", "_")

            val firebaseRCData = mFirebaseRemoteConfig?.getString(keyName)
            Logger2.print(firebaseRCData.toString())

            // Gson returns null for an empty string, which leads to the DEFAULT_AD_TIME branch;
            // malformed JSON throws instead and jumps to the outer catch, skipping the open-ad
            // parsing below.
            val data = Gson().fromJson(firebaseRCData, RemoteAppConfig::class.java)

            if (data != null) {
                ad_time = data.adTime
                crrAppVersion = data.crrAppVersion
                emergencyAppVersion = data.emergencyAppVersion
                preAdModel = data.preAdModel
                // Global flag read elsewhere through AppContextKt, set from the same config
                // object.
                AppContextKt.flagWriteHistory = data.writeHistory
                Log.d("APPDEV_AD", "FLAG_WRITE_HISTORY :: ${data.writeHistory}")
            }
            else {
                ad_time = DEFAULT_AD_TIME
            }

            val prePackageKey = AppContextKt.getAppContext().packageName
            val arr = prePackageKey.split(".")
            // Last dot-separated segment of the package, e.g. "com.example.app" gives "app".
            val postPackageKey = arr[arr.size-1]

            postPackageKey.replace("2","")

            // With the example above the key is "app_open_ad".
            val key = "${postPackageKey}_open_ad"

            var openAdString = mFirebaseRemoteConfig!!.getString(key)
            Logger2.log("devuser", "openAdConfigure    ${openAdString.length}")
            // An empty string yields null here, which leaves openAdConfig null.
            openAdConfig = Gson().fromJson(openAdString, OpenAdConfig::class.java)

            if (openAdConfig != null)
            {
                // Reads the stored flag with AppContextKt.compatibleAndroidGo as the default and
                // writes only when it differs from the config value.
                if (PrefsKt["compatible_android_go", AppContextKt.compatibleAndroidGo] != openAdConfig!!.compatibleAndroidGo)
                {
                    //android go
                    PrefsKt["compatible_android_go"] = openAdConfig!!.compatibleAndroidGo
                }
            }

            openAdConfig?.openAd?.let {
                alwaysOpen = it.alwaysOpen
            }
        } catch (e: Exception) {
            // Any exception from Remote Config access or Gson parsing lands here; fields assigned
            // before the failure keep their new values.
            ad_time = DEFAULT_AD_TIME
            e.printStackTrace()
        }

        // Built outside the try, so the activity always has a controller after onCreate. All
        // setters run before init(this).
        adController = AdController()
        adController?.setStartTime(System.currentTimeMillis())
        adController?.setListener(null)
        adController?.setPreAdModel(preAdModel)
        adController?.setAdTime(ad_time)
        adController?.init(this)
    }

    private fun setLockFlag() {
        // API 27 and later use setShowWhenLocked. Older versions add the window flags so the
        // activity can appear over the lock screen and dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }

    /**
     * Used by startAds to decide between starting ads now and deferring.
     */
    fun isScreenOn(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            var dm: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            var powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            var isScreenOn = false;
            for (display in dm.displays ) {
                // A display counts as on in any state other than STATE_OFF, including doze, so the
                // result then also depends on isInteractive below. With no displays the result is
                // false.
                isScreenOn = isScreenOn or (display.getState() != Display.STATE_OFF)
            }
            return isScreenOn && powerManager.isInteractive
        }
        else
        {
            var powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Pre-API 20 path uses the older PowerManager.isScreenOn.
            return powerManager.isScreenOn()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cleared after super.onCreate has already used the bundle, so a subclass that reads
        // savedInstanceState after calling super finds it empty.
        savedInstanceState?.clear()

        // Registered before initialize and unregistered in onDestroy; the @Subscribe methods below
        // give EventBus subscriber methods to find, since registering a class without any throws.
        EventBus.getDefault().register(this);

        initialize()
        adDialogMap = HashMap<String, AdDialog>()
        // Main-looper handler, so the deferred ad start in startAds runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        setLockFlag()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdStart(event: AdToggleEvent) {
        // Handling of AdToggleEvent is only a log entry here.
        Logger2.log("APPDEV", "AD ON/OFF EVENT!!")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(event: AdInfoEvent ) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Relies on initialize having run in onCreate; the controller is released and the
        // reference dropped so later callbacks see null.
        adController!!.destroy()
        adController = null
    }


    override fun onPause() {
        // Cleared before anything else so a delayed start already posted by startAds sees the
        // pause and skips.
        isResume = false
        super.onPause()
        Logger2.print("ad Pause")
        Logger2.log("APPDEV","ad stopOnPause")
        adController!!.stop()
    }

    override fun onResume() {
        super.onResume()
        Log.d("APPDEV", "onResume()")
        // Runs on every resume, which also re-arms isResume.
        startAds()
    }

    override fun onStop() {
        super.onStop()
        try {
            var iterator = adDialogMap.entries.iterator();
            while (iterator.hasNext()) {
                var v = iterator.next().value
                // Only dialogs currently added to a fragment manager are detached.
                // dismissAllowingStateLoss is used because the activity state may already have
                // been saved by the time onStop runs.
                if (v.isAdded) {
                    v.listener = null
                    // isShow is cleared so onDismiss skips its cleanup, which would remove the
                    // entry from adDialogMap while this loop iterates it.
                    v.isShow = false
                    v.destroy()
                    v.dismissAllowingStateLoss()
                }
                // Every entry is removed whether or not it was shown, so after onStop
                // loadInterstitialAd must run again before showInterstitialAd can find a dialog.
                iterator.remove()
            }
        } catch (e: Exception) {

        }
        Logger2.print("ad stopOnPause")

        try {
            // Tells this activity's Glide request manager that it is stopping; failures are
            // ignored so onStop always completes.
            Glide.with(this).onStop()
        } catch (e: Exception) {
        }
    }

    fun callUMPGDPR() {
        // Consent request with the under-age tag off; the result is delivered through the two
        // callbacks below.
        var params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Stored in the field because loadForm reads it, so loadForm must only run after this
        // assignment.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentInformation.requestConsentInfoUpdate(this, params,
            {
                Logger2.log("APPDEV_GDPR", "OnConsentInfoUpdateSuccess")
                if (consentInformation.isConsentFormAvailable)
                    // The form is loaded only when UMP reports one available; otherwise the flow
                    // ends silently.
                    loadForm()
            },
            {
                Logger2.log("APPDEV_GDPR", "OnConsentInfoUpdateFailure")
                // A failed info update is logged under the "gdpr_not_required" event name.
                EventLogger.logEvent("gdpr_not_required")
            })

    }

    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(this,
            {
                consentForm = it

                var status = consentInformation.consentStatus
                Logger2.log("APPDEV_GDPR", "OnConsentFormLoadSuccess :: ${status}")
                // Only a REQUIRED status shows the form; any other status just logs and ends the
                // flow.
                if (status == ConsentInformation.ConsentStatus.REQUIRED) {
                    // Ads are stopped while the form covers the screen.
                    adController?.stop()
                    consentForm.show(this) {
                        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            // Ads restart only when consent was actually obtained; other outcomes
                            // leave them stopped.
                            startAds()
                        }

                        // Reloading after each dismissal repeats the flow: if the status is still
                        // REQUIRED the form shows again, otherwise the chain stops.
                        loadForm()
                    }

                    // Logged right after show is called, not after the user answers, since show
                    // reports through its callback.
                    EventLogger.logEvent("gdpr_required")
                }
            },
            {
                Logger2.log("APPDEV_GDPR", "OnConsentFormLoadFailure")
                EventLogger.logEvent("gdpr_load_form_fail")
            })
    }

    fun getOpenAD() {
        try {
            if (openAdConfig != null) {
                // Needs an openAd section with a non-empty adUnitId; otherwise nothing happens and
                // no listener is called.
                if (openAdConfig!!.openAd != null && openAdConfig!!.openAd!!.adUnitId != null && openAdConfig!!.openAd!!.adUnitId!!.isNotEmpty()) {
                    try {
                        Log.d("APPDEV", "APP OPEN AD START ")
                        var application = application;
                        // The open ad is shown only when the application object is an
                        // AppContextKt; any other application class makes this a no-op.
                        if (application is AppContextKt) {
                            application.showOpenAd(this, ShowAdCompleteListener(), openAdConfig!!.openAd)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("APPDEV", "onShowAdComplete error  $e")
        }
    }

    fun startAds() {
        try {
            // Set before the screen check so both the immediate and the deferred start see the
            // activity as resumed.
            isResume = true
            if (isScreenOn(this)) {
                adController?.start(this)
            } else {
                // Clearing every pending callback on this handler keeps at most one deferred start
                // queued across repeated resumes.
                handler.removeCallbacksAndMessages(null)
                // retry shortly while the screen is still off
                handler.postDelayed({
                    Logger2.log("APPDEV","ad start")
                    // After 200 the controller starts if the activity is still resumed, whether or
                    // not the screen has come on; there is no further retry.
                    if (isResume) {
                        adController?.start(this)
                    }
                }, 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Completion only logs; getOpenAD passes a new instance each time.
     */
    class ShowAdCompleteListener : AppContextKt.OnShowAdCompleteListener {
        override fun onShowAdComplete() {
            Log.d("APPDEV", "onShowAdComplete");
        }
    }

    fun loadInterstitialAd(action: String) {
        if (openAdConfig != null) {
            val interstitialConfig = openAdConfig!!.interstitial
            if(interstitialConfig != null) {
                val actions: String? = interstitialConfig.actions
                if(actions != null) {
                    // Actions must match an entry exactly after splitting on commas, e.g. with
                    // "home, exit" the entry " exit" keeps its space, so "exit" is not matched.
                    var array = actions.split(",").toTypedArray()
                    Logger2.log("APPDEV", "ACTION :: " + action)
                    if (array.contains(action)) {
                        Logger2.log("APPDEV_NT_AD", "CONTAINS!! " + action)
                        var map = interstitialConfig.adModels
                        if (map != null) {
                            var adModel = map[action]
                            run {
                                if (adModel != null) {
                                    // Only enabled models whose network is "admob" load anything;
                                    // other actions return silently without a callback.
                                    if (adModel?.network.equals("admob") && adModel?.enabled == true) {
                                        Logger2.log("APPDEV_NT_AD", "CALL!! " + action)
                                        var adDialog = adDialogMap.get(action)
                                        // An existing cached dialog is reused as is, keeping the
                                        // time and type it was created with.
                                        if (adDialog == null) {
                                            // A negative model time falls back to the interstitial
                                            // default, e.g. time -1 with defaultTime 3000 gives
                                            // 3000; zero or positive times are used directly.
                                            if (adModel!!.time < 0)
                                                adDialog = AdDialog.createDelivery( action, interstitialConfig.defaultTime)
                                            else
                                                adDialog = AdDialog.createDelivery(action, adModel!!.time)

                                            // Cached under the action so showInterstitialAd can
                                            // later find the preloaded dialog.
                                            adDialogMap.put(action, adDialog!!)
                                        }
                                        // The ad_unit_id parameter is cast to String?; when it is
                                        // absent the dialog is cached but never loaded.
                                        Logger2.log("APPDEV_NT_AD", "AD_UNIT_KEY :: " + adModel?.params?.get("ad_unit_id") as String?)
                                        (adModel?.params?.get("ad_unit_id") as String?)?.let { adUnitId ->
                                            adDialog?.load(
                                                adUnitId, this) }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Same gating as the overload above, but it creates the dialog with an animation and empty
     * text. Both overloads share adDialogMap, so whichever creates the entry first decides the
     * dialog type for the action.
     */
    fun loadInterstitialAd(action: String, animation: Int) {
        if (openAdConfig != null) {
            val interstitialConfig = openAdConfig!!.interstitial
            if(interstitialConfig != null) {
                val actions: String? = interstitialConfig.actions
                if(actions != null) {
                    var array = actions.split(",").toTypedArray()
                    Logger2.log("APPDEV", "ACTION :: " + action)
                    if (array.contains(action)) {
                        Logger2.log("APPDEV_NT_AD", "CONTAINS!! " + action)
                        var map = interstitialConfig.adModels
                        if (map != null) {
                            var adModel = map[action]
                            run {
                                if (adModel != null) {
                                    if (adModel?.network.equals("admob") && adModel?.enabled == true) {
                                        Logger2.log("APPDEV_NT_AD", "CALL!! " + action)
                                        var adDialog = adDialogMap.get(action)
                                        if (adDialog == null) {
                                            if (adModel!!.time < 0)
                                                adDialog = AdDialog.create( action, interstitialConfig.defaultTime, animation, "")
                                            else
                                                adDialog = AdDialog.create(action, adModel!!.time, animation, "")

                                            adDialogMap.put(action, adDialog!!)
                                        }
                                        (adModel?.params?.get("ad_unit_id") as String?)?.let { adUnitId ->
                                            adDialog?.load(
                                                adUnitId, this) }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    fun showInterstitialAd(dialogListener: AdDialog.AdDialogListener?, action: String?) {
        if(action != null) {
            // Only a dialog cached by loadInterstitialAd can be shown here; nothing new is
            // created.
            var adDialog = adDialogMap.get(action)
            if(adDialog != null) {
                try {
                if(openAdConfig != null) {
                    var interstitialConfig = openAdConfig!!.interstitial
                    if(interstitialConfig != null){
                        var actions: String? = interstitialConfig!!.actions
                        if(actions != null) {
                            var array = actions?.split(",")!!.toTypedArray()
                            // If the action is no longer in the configured list, nothing is shown
                            // and the listener gets no callback.
                            if(array != null && array!!.contains(action)) {
                                // This show call takes no ad unit, so it relies on the unit given
                                // to load earlier.
                                adDialog.show(supportFragmentManager, "ADMOB_NATIVE", dialogListener)
                            }
                        }
                    }
                }
                } catch (e:Exception) {
                    // An exception while showing is reported as onFail.
                    dialogListener?.onFail()
                }
            }
            else {
                dialogListener?.onFail()
            }

        }
        else
            dialogListener?.onFail()
    }

    fun showInterstitialAdInstant(dialogListener: AdDialog.AdDialogListener?, action: String?) {
        // A two-argument call resolves to this overload rather than the one with a default
        // parameter, and it forwards to that one with isDelivery false.
        showInterstitialAdInstant(dialogListener, action, false)
    }

    fun showInterstitialAdInstant(dialogListener: AdDialog.AdDialogListener?, action: String?, animation: Int, text: String) {
        if(action == null) {
            // With no action there is no config lookup: a standalone dialog with time 5000 is
            // shown with SAMPLE_AD_KEY and is not cached.
            var adDialog = AdDialog.create(null, 5000, animation,  text)

            adDialog.show(SAMPLE_AD_KEY, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
        }
        else {
            // Each gate below that rejects the request, from missing config to a missing ad unit,
            // ends in onFail, so the caller always hears back on rejection.
            if(openAdConfig != null) {
                var interstitialConfig = openAdConfig!!.interstitial
                if(interstitialConfig != null){
                    var actions: String? = interstitialConfig!!.actions
                    if(actions != null) {
                        var array = actions?.split(",")!!.toTypedArray()
                        if(array != null && array!!.contains(action)) {
                            Logger2.log("APPDEV_NT_AD", "ACTION CONTAIN!! " + action)
                            var map = interstitialConfig.adModels
                            if (map != null) {
                                var adModel: OpenAdConfig.AdModel? = map[action]
                                run {
                                    if (adModel != null) {
                                        if (adModel?.network.equals("admob") && adModel?.enabled == true) {
                                            var adDialog: AdDialog? = null;

                                            // Same time fallback as loadInterstitialAd: a negative
                                            // model time uses defaultTime.
                                            if (adModel!!.time < 0)
                                                adDialog = AdDialog.create(
                                                    action,
                                                    interstitialConfig.defaultTime,
                                                    animation,
                                                    text)
                                            else
                                                adDialog = AdDialog.create(
                                                    action,
                                                    adModel!!.time,
                                                    animation,
                                                    text)

                                            // A fresh dialog always replaces any cached entry for
                                            // the action, including one preloaded by
                                            // loadInterstitialAd.
                                            adDialogMap.put(action, adDialog)

                                            var adUnit = adModel?.params?.get("ad_unit_id") as String?
                                            if(adUnit != null) {
                                                // The ad unit is passed to show directly, so loading
                                                // and showing happen in one step.
                                                adDialog?.show(adUnit!!, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
                                            }
                                            else {
                                                dialogListener?.onFail()
                                            }
                                        }
                                        else {
                                            dialogListener?.onFail()
                                        }
                                    }
                                    else {
                                        dialogListener?.onFail()
                                    }
                                }
                            }
                            else {
                                dialogListener?.onFail()
                            }
                        }
                        else {
                            dialogListener?.onFail()
                        }
                    }
                    else {
                        dialogListener?.onFail()
                    }
                }
                else {
                    dialogListener?.onFail()
                }
            }
            else {
                dialogListener?.onFail()
            }
        }
    }

    /**
     * Same flow as the create overload, with a repeat animation passed to createWithRepeat.
     */
    fun showInterstitialAdInstant(dialogListener: AdDialog.AdDialogListener?, action: String?, animation: Int, repeatAnimation: Int, text: String) {
        // With no action, a standalone dialog with time 5000, both animations and the given text
        // is shown with SAMPLE_AD_KEY and not cached.
        if(action == null) {
            var adDialog = AdDialog.createWithRepeat(null, 5000, animation, repeatAnimation, text)

            adDialog.show(SAMPLE_AD_KEY, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
        }
        else {
            if(openAdConfig != null) {
                var interstitialConfig = openAdConfig!!.interstitial
                if(interstitialConfig != null){
                    var actions: String? = interstitialConfig!!.actions
                    if(actions != null) {
                        var array = actions?.split(",")!!.toTypedArray()
                        if(array != null && array!!.contains(action)) {
                            Logger2.log("APPDEV_NT_AD", "ACTION CONTAIN!! " + action)
                            var map = interstitialConfig.adModels
                            if (map != null) {
                                var adModel: OpenAdConfig.AdModel? = map[action]
                                run {
                                    if (adModel != null) {
                                        if (adModel?.network.equals("admob") && adModel?.enabled == true) {
                                            var adDialog: AdDialog? = null;

                                            // A negative model time uses defaultTime; the repeat
                                            // animation reaches createWithRepeat in both branches.
                                            if (adModel!!.time < 0)
                                                adDialog = AdDialog.createWithRepeat(
                                                    action,
                                                    interstitialConfig.defaultTime,
                                                    animation, repeatAnimation, text)
                                            else
                                                adDialog = AdDialog.createWithRepeat(
                                                    action,
                                                    adModel!!.time,
                                                    animation, repeatAnimation, text)

                                            // Replaces any cached dialog for this action, as in
                                            // the other instant overloads.
                                            adDialogMap.put(action, adDialog)

                                            var adUnit = adModel?.params?.get("ad_unit_id") as String?
                                            if(adUnit != null) {
                                                adDialog?.show(adUnit!!, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
                                            }
                                            else {
                                                dialogListener?.onFail()
                                            }
                                        }
                                        else {
                                            dialogListener?.onFail()
                                        }
                                    }
                                    else {
                                        dialogListener?.onFail()
                                    }
                                }
                            }
                            else {
                                dialogListener?.onFail()
                            }
                        }
                        else {
                            dialogListener?.onFail()
                        }
                    }
                    else {
                        dialogListener?.onFail()
                    }
                }
                else {
                    dialogListener?.onFail()
                }
            }
            else {
                dialogListener?.onFail()
            }
        }
    }

    /**
     * Delivery variant: dialogs come from createDelivery with the isDelivery flag passed through
     * unchanged; the gating and onFail paths match the overloads above.
     */
    fun showInterstitialAdInstant(dialogListener: AdDialog.AdDialogListener?, action: String?, isDelivery: Boolean = false) {
        if(action == null) {
            // With no action, a standalone delivery dialog with time 5000 is shown with
            // SAMPLE_AD_KEY and not cached.
            var adDialog = AdDialog.createDelivery(null, 5000, isDelivery)

            adDialog.show(SAMPLE_AD_KEY, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
        }
        else {
            if(openAdConfig != null) {
                var interstitialConfig = openAdConfig!!.interstitial
                if(interstitialConfig != null){
                    var actions: String? = interstitialConfig!!.actions
                    if(actions != null) {
                        var array = actions?.split(",")!!.toTypedArray()
                        if(array != null && array!!.contains(action)) {
                            Logger2.log("APPDEV_NT_AD", "ACTION CONTAIN!! " + action)
                            var map = interstitialConfig.adModels
                            if (map != null) {
                                var adModel: OpenAdConfig.AdModel? = map[action]
                                run {
                                    if (adModel != null) {
                                        if (adModel?.network.equals("admob") && adModel?.enabled == true) {
                                            var adDialog: AdDialog? = null;

                                            if (adModel!!.time < 0)
                                                adDialog = AdDialog.createDelivery(
                                                    action,
                                                    interstitialConfig.defaultTime,
                                                    isDelivery)
                                            else
                                                adDialog = AdDialog.createDelivery(
                                                    action,
                                                    adModel!!.time,
                                                    isDelivery)

                                            // Replaces any cached dialog for this action,
                                            // including one from loadInterstitialAd.
                                            adDialogMap.put(action, adDialog)

                                            var adUnit = adModel?.params?.get("ad_unit_id") as String?
                                            if(adUnit != null) {
                                                // Shown immediately with the configured unit; a
                                                // missing unit goes to onFail below instead.
                                                adDialog?.show(adUnit!!, supportFragmentManager, "ADMOB_NATIVE", dialogListener)
                                            }
                                            else {
                                                dialogListener?.onFail()
                                            }
                                        }
                                        else {
                                            dialogListener?.onFail()
                                        }
                                    }
                                    else {
                                        dialogListener?.onFail()
                                    }
                                }
                            }
                            else {
                                dialogListener?.onFail()
                            }
                        }
                        else {
                            dialogListener?.onFail()
                        }
                    }
                    else {
                        dialogListener?.onFail()
                    }
                }
                else {
                    dialogListener?.onFail()
                }
            }
            else {
                dialogListener?.onFail()
            }
        }
    }
}
