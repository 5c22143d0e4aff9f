/*
 * Robolectric tests that start MainActivity2 with a chosen remote-config JSON and check how
 * BaseActivity2 copies that config into prefs and fields and runs its interstitial AdDialog
 * through loading, showing, failing, counting down and closing. start sets the config before
 * startMain, because onCreate reads it, and keeps each controller in `started` so tearDown can
 * destroy any screen still alive. Events are read back from ShadowLog under EventLogger.TAG,
 * AdController's on/off callbacks are collected by toggles, and shown finds the dialog by its
 * fragment tag after draining pending transactions and the main looper.
 */
package lib.page.core

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.ad.nativead.AdDialog
import lib.wordbit.MainActivity2
import lib.wordbit.StartApp
import lib.wordbit.idle
import lib.wordbit.startMain
import lib.wordbit.useRemoteConfig
import lib.wordbit.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AdController
import unnamed.AppContextKt
import unnamed.EventLogger
import unnamed.PrefsKt
import java.util.concurrent.TimeUnit

/** BaseActivity2's jobs, run in the app's launcher MainActivity2 with the ad, consent and remote-config stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BaseActivity2Test {
    /**
     * Counts each callback so a test can assert that one attempt ended in exactly one fail or one
     * dismiss.
     */
    class Calls : AdDialog.AdDialogListener {
        var fails = 0
        var dismissed = 0
        override fun onDismiss() { dismissed++ }
        override fun onFail() { fails++ }
    }

    /**
     * A JSON member without enclosing braces, spliced into configs as "{$ads}" or after other
     * members. Each action covers one case: ok is a plain enabled AdMob model, two sets its own
     * time, off is disabled, fb uses another network, nomodel has no model, nounit has no params
     * and empty has an empty unit id.
     */
    private val ads = """"wordbit_open_ad": {"compatible_android_go": true,
        "open_ad": {"ad_unit_id": "open-unit", "always_open": true},
        "interstitial": {"actions": "ok,two,off,fb,nomodel,nounit,empty", "default_time": 3000, "ad_models": {
          "ok": {"network": "admob", "enabled": true, "params": {"ad_unit_id": "unit-ok"}},
          "two": {"network": "admob", "enabled": true, "time": 2000, "params": {"ad_unit_id": "unit-two"}},
          "off": {"network": "admob", "enabled": false, "params": {"ad_unit_id": "unit-off"}},
          "fb": {"network": "facebook", "enabled": true, "params": {"ad_unit_id": "unit-fb"}},
          "nounit": {"network": "admob", "enabled": true},
          "empty": {"network": "admob", "enabled": true, "params": {"ad_unit_id": ""}}}}}"""

    private val started = mutableListOf<ActivityController<MainActivity2>>()

    private fun start(json: String): ActivityController<MainActivity2> {
        useRemoteConfig(json)
        return startMain().also { started += it }
    }

    /** Destroyed, the screens leave the event bus to the next test. */
    @After
    fun tearDown() {
        // Skips screens a test already destroyed, and destroys the rest in lifecycle order.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        useRemoteConfig(null)
    }

    /** The ads' starts (true) and stops (false) from now on. */
    private fun toggles(activity: BaseActivity2) = mutableListOf<Boolean>().also { toggles ->
        activity.adController!!.setListener(object : AdController.Listener {
            // Appended in call order, e.g. pause then resume gives [false, true].
            override fun onAdToggle(running: Boolean) { toggles += running }
        })
    }

    /**
     * Holds every message logged under this tag so far in the test, so checks use membership
     * rather than position.
     */
    private fun events() = ShadowLog.getLogsForTag(EventLogger.TAG).map { it.msg }

    private fun shown(activity: BaseActivity2): AdDialog? {
        // A dialog shown with a fragment commit is not found by tag until pending transactions
        // run; returns null when none is showing.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("ADMOB_NATIVE") as AdDialog?
    }

    private fun back(dialog: AdDialog) {
        val d = dialog.dialog!!
        // Back is sent as DOWN then UP to the dialog's window, and the looper is drained so a
        // dismissal takes effect before the caller checks.
        d.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        d.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun onCreateReadsRemoteConfigAndTheControllerFollowsTheLifecycle() {
        // Set to true first, so the check below proves write_history false was read and applied.
        AppContextKt.flagWriteHistory = true
        val controller = start("""{"active_preload": "1",
            "delivery_configure": {"delivery_queue": "morning,evening", "delivery_queue_enable": true},
            "lib_wordbit": {"ad_time": 12000, "crr_app_version": "2.0", "emergency_app_version": "1.5",
              "pre_ad_model": {}, "write_history": false}, $ads}""")
        val activity = controller.get()

        assertEquals("morning,evening", PrefsKt["delivery_queue", ""])
        assertEquals(true, PrefsKt["delivery_queue_enable", false])
        assertEquals(12000L, activity.adController!!.getAdTime())
        assertEquals("2.0", activity.crrAppVersion)
        assertEquals("1.5", activity.emergencyAppVersion)
        // An empty pre_ad_model object still yields a non-null model.
        assertTrue(activity.preAdModel != null)
        assertFalse(AppContextKt.flagWriteHistory)
        assertEquals(true, PrefsKt["compatible_android_go", false])
        assertTrue(activity.alwaysOpen)
        assertEquals(true, PrefsKt["active_preload", false])

        // The ads' on/off event reaches the screen's subscriber on each switch.
        val heard = { ShadowLog.getLogsForTag("APPDEV").count { it.msg == "AD ON/OFF EVENT!!" } }
        val toggles = toggles(activity)
        val before = heard()
        controller.pause()
        assertEquals(before + 1, heard())
        controller.resume()
        assertEquals(before + 2, heard())
        controller.pause().stop().destroy()
        // Pause, resume and the final pause give false, true, false; stopping and destroying add
        // nothing more.
        assertEquals(listOf(false, true, false), toggles)
        assertNull(activity.adController)
    }

    @Test
    fun theStartCreatesTheScreenWithTheConfigOfAnEarlierFetch() {
        // Here the config comes from the example file named through this system property rather
        // than from useRemoteConfig.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "remote_config.example.json")
        @Suppress("UNCHECKED_CAST")
        val controller = StartApp().launch(MainActivity2::class.java.name, Intent()) as ActivityController<MainActivity2>
        started += controller
        idle()
        // The example's open ad and promo icon.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, controller.get().view<View>(lib.wordbit.R.id.button_coupang).visibility)
    }

    @Test
    fun configErrorsFallBackWithoutLosingWhatWasRead() {
        // No entries at all: the default ad time, no open-ad config, so no ad is loaded or shown.
        var activity = start("{}").get()
        // With no lib_wordbit entry the controller keeps BaseActivity2.DEFAULT_AD_TIME.
        assertEquals(BaseActivity2.DEFAULT_AD_TIME, activity.adController!!.getAdTime())
        assertNull(activity.openAdConfig)
        val calls = Calls()
        activity.loadInterstitialAd("ok")
        activity.showInterstitialAdInstant(calls, "ok")
        assertTrue(activity.adDialogMap.isEmpty())
        // Without an open-ad config the load caches nothing and the instant show fails exactly
        // once.
        assertEquals(1, calls.fails)

        // A missing open-ad entry keeps the app's ad time.
        activity = start("""{"lib_wordbit": {"ad_time": 7000}}""").get()
        assertEquals(7000L, activity.adController!!.getAdTime())

        // Malformed delivery config leaves its prefs alone; the rest is still read.
        activity = start("""{"delivery_configure": [1, 2], "lib_wordbit": {"ad_time": 9000}, $ads}""").get()
        // The default "none" comes back, so the malformed entry wrote no delivery_queue pref.
        assertEquals("none", PrefsKt["delivery_queue", "none"])
        assertEquals(9000L, activity.adController!!.getAdTime())
        assertTrue(activity.openAdConfig != null)

        // A malformed app entry resets the ad time to the default.
        activity = start("""{"lib_wordbit": {"ad_time": "soon"}, $ads}""").get()
        // A non-numeric ad_time replaces the value with the default instead of keeping an earlier
        // one.
        assertEquals(BaseActivity2.DEFAULT_AD_TIME, activity.adController!!.getAdTime())
    }

    @Test
    fun loadThenShowInterstitialForAListedAction() {
        val activity = start("{$ads}").get()
        val calls = Calls()
        activity.loadInterstitialAd("ok")
        activity.loadInterstitialAd("fb")
        activity.loadInterstitialAd("empty")
        ShadowLooper.idleMainLooper()
        // fb is not cached because its network is not AdMob; empty is cached even though its load
        // fails.
        assertEquals(setOf("ok", "empty"), activity.adDialogMap.keys)
        assertTrue(activity.adDialogMap["ok"]!!.admob!!.isAdLoaded())
        // A preloaded dialog's events name its action.
        assertTrue("load_native_it_ok" in events())
        assertTrue("error_native_it_empty" in events())

        activity.showInterstitialAd(calls, "fb")
        activity.showInterstitialAd(calls, "empty")
        activity.showInterstitialAd(calls, null)
        // fb, the failed empty dialog and a null action each count one fail, giving 3.
        assertEquals(3, calls.fails)

        activity.showInterstitialAd(calls, "ok")
        val dialog = shown(activity)!!
        assertSame(activity.adDialogMap["ok"], dialog)
        // R here resolves to this package's resources, which hold the native ad layout's ids.
        assertEquals("Sample ad", dialog.view!!.findViewById<TextView>(R.id.primary).text.toString())
        assertEquals(3, calls.fails)
    }

    @Test
    fun instantFormsFailOnceForEachRejectedCheck() {
        val activity = start("{$ads}").get()
        val raw = lib.wordbit.R.raw.match_wrong_end_lottie
        val forms = listOf<(Calls, String) -> Unit>(
            { c, a -> activity.showInterstitialAdInstant(c, a) },
            { c, a -> activity.showInterstitialAdInstant(c, a, raw, "text") },
            { c, a -> activity.showInterstitialAdInstant(c, a, raw, raw, "text") })
        // Three overloads times four rejected actions make 12 attempts, each with a fresh Calls
        // that must end with one fail.
        for (form in forms) for (action in listOf("unlisted", "nomodel", "off", "nounit")) {
            val calls = Calls()
            form(calls, action)
            assertEquals("$action", 1, calls.fails)
        }
        assertNull(shown(activity))

        // A failed load shows the close control, sends the error event and closes the dialog.
        val calls = Calls()
        // empty passes every check, so its dialog is created and its load fails afterwards; that
        // ends in a dismiss, not a fail.
        activity.showInterstitialAdInstant(calls, "empty")
        val failed = activity.adDialogMap["empty"]!!
        shown(activity)
        assertEquals(View.VISIBLE, failed.binding.progressCloseBtn.visibility)
        assertTrue("error_native_it_empty" in events())
        assertEquals(1, calls.dismissed)
        assertEquals(0, calls.fails)

        // A null action shows the sample unit for 5 s.
        activity.showInterstitialAdInstant(calls, null)
        val dialog = shown(activity)!!
        assertEquals(activity.SAMPLE_AD_KEY, dialog.adKey)
        // A null action gives the sample unit a fixed 5000 ms duration instead of the config's
        // default_time.
        assertEquals(5000L, dialog.duration)
        assertTrue((dialog.binding.loadingField.drawable as AnimationDrawable).isRunning)
    }

    @Test
    fun dialogShowsTheAdAndSwapsToTheRepeatAnimation() {
        val activity = start("{$ads}").get()
        val calls = Calls()
        val first = lib.wordbit.R.raw.match_wrong_end_lottie
        val repeat = lib.wordbit.R.raw.nudge_lottie
        val toggles = toggles(activity)
        activity.showInterstitialAdInstant(calls, "ok", first, repeat, "Loading")
        val dialog = shown(activity)!!
        // Showing the dialog switches the ads off once, before any close.
        assertEquals(listOf(false), toggles)
        val view = dialog.view!!
        assertEquals("Loading", dialog.binding.textField.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.lotteLoadingField.visibility)
        // With Lottie animations given, the Lottie field is shown and the frame animation is
        // hidden.
        assertEquals(View.GONE, dialog.binding.loadingField.visibility)
        assertEquals("Open", view.findViewById<TextView>(R.id.cta).text.toString())
        assertEquals("Sample advertiser", view.findViewById<TextView>(R.id.secondary).text.toString())
        assertEquals("Placeholder text of a sample ad.", view.findViewById<TextView>(R.id.body).text.toString())
        assertTrue("load_native_it_ok" in events())

        // Robolectric leaves a dialog's window GONE, so Lottie would not play; the system makes it visible.
        val root = dialog.dialog!!.window!!.decorView.parent
        // Called by reflection on the decor view's parent because the method is not public.
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(root, true)
        val lottie = dialog.binding.lotteAniField
        // Lottie parses the intro animation on a background thread.
        repeat(50) { if (lottie.composition == null) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        val intro = lottie.composition!!
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // After 3 s the intro has been replaced by a different composition, the repeat animation.
        assertTrue(lottie.composition != null && lottie.composition !== intro)

        view.findViewById<View>(R.id.cta).performClick()
        assertTrue("click_native_it_ok" in events())
        // An image ad enables its close button at once.
        val close = view.findViewById<Button>(R.id.ad_close)
        assertTrue(close.isEnabled)
        assertEquals(View.VISIBLE, dialog.binding.progressCloseBtn.visibility)
        close.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, calls.dismissed)
        assertFalse("ok" in activity.adDialogMap)
        // Closing switches the ads back on, after the false from showing.
        assertEquals(listOf(false, true), toggles)
    }

    @Test
    fun countdownEnablesCloseAndBackKey() {
        val activity = start("{$ads}").get()
        val calls = Calls()
        activity.showInterstitialAdInstant(calls, "ok")
        val dialog = shown(activity)!!
        // ok has no time of its own, so default_time 3000 applies; two would use its own 2000.
        assertEquals(3000L, dialog.duration)
        val close = dialog.view!!.findViewById<Button>(R.id.ad_close)
        // The countdown is started by the test on the close button it drives.
        dialog.setTimer(close)
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertFalse(close.isEnabled)
        // With 1500 ms of 3000 left, the label reads 2.
        assertEquals("2", close.text.toString())
        assertEquals(View.GONE, dialog.binding.progressCloseBtn.visibility)
        back(dialog)
        // Back is ignored while the countdown runs.
        assertTrue(dialog.dialog!!.isShowing)

        // 1500 + 1600 = 3100 ms passes the 3000 ms duration, so the countdown has finished.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
        assertTrue(close.isEnabled)
        assertEquals(activity.getString(R.string.close), close.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.progressCloseBtn.visibility)
        back(dialog)
        assertEquals(1, calls.dismissed)
        // After the back key closes it, no dialog is found under the tag.
        assertNull(shown(activity))
    }

    @Test
    fun startShowsTheOpenAdStopDropsEveryCachedDialogAndConsentPausesAds() {
        val controller = start("{$ads}")
        val activity = controller.get()
        // The start shows the open ad through the Application's showOpenAd, which reports back when it is closed.
        val openAd = ShadowDialog.getLatestDialog()
        assertTrue(openAd.isShowing)
        // The completion report comes only after the open ad is dismissed, never while it shows.
        assertFalse(ShadowLog.getLogsForTag("APPDEV").any { it.msg == "onShowAdComplete" })
        openAd.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowLog.getLogsForTag("APPDEV").any { it.msg == "onShowAdComplete" })

        val calls = Calls()
        activity.showInterstitialAdInstant(calls, "ok")
        activity.loadInterstitialAd("two")
        assertTrue(shown(activity)!!.isAdded)
        controller.pause().stop()
        // Stopping drops both the shown and the preloaded dialog without calling onDismiss.
        assertTrue(activity.adDialogMap.isEmpty())
        assertEquals(0, calls.dismissed)
        // Resumed again so the consent step runs on a live screen and its toggles are heard.
        controller.start().resume()

        val toggles = toggles(activity)
        UserMessagingPlatform.setConsentRequiredForTest(true)
        try {
            activity.callUMPGDPR()
            ShadowLooper.idleMainLooper()
        } finally {
            // Reset in finally so later tests see consent as not required even if this step
            // throws.
            UserMessagingPlatform.setConsentRequiredForTest(false)
        }
        // Consent pauses the ads and then resumes them: false, then true.
        assertEquals(listOf(false, true), toggles)
        assertTrue("gdpr_required" in events())
    }
}
