package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.FullScreenContentCallback

/**
 * The application class the manifest names. It keeps the application context for the helpers that
 * have no Context of their own (preferences, databases, toasts).
 */
open class AppContextKt : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /** Shows the app-open ad of openAd's unit over activity; listener hears when it is over. */
    fun showOpenAd(activity: Activity, listener: OnShowAdCompleteListener, openAd: OpenAdConfig.OpenAd?) {
        AppOpenAd.load(activity, openAd?.adUnitId.orEmpty(), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = listener.onShowAdComplete()
                }
                ad.show(activity)
            }
        })
    }

    companion object {
        private lateinit var context: Context

        /** Set from the remote app config; true until a config says otherwise. */
        @JvmStatic
        var flagWriteHistory = true

        /** Default of the stored compatible_android_go preference. */
        @JvmStatic
        var compatibleAndroidGo = false

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
