/*
 * Loads one AdMob native ad for an AdDialog and inflates it into a container view. The constructor
 * starts MobileAds initialization. preloadAd then fetches an ad into nativeAd for a later
 * showLoadedAd call, while loadAndShow fetches and binds in one step. Both loaders share the
 * loading flag, which blocks another request until the current one succeeds or fails, and both
 * report clicks, loads and failures to the dialog. bindNativeAd fills the layout, picks the
 * secondary line, and either hands the close button to the dialog's timer for video or enables it
 * at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.databinding.ViewFullAdmobTypeCBinding

class NativeAdManager(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) {
    var nativeAd: NativeAd? = null
    lateinit var dialog: AdDialog
    var action: String? = null
    /**
     * Set at the start of a request and cleared when the ad arrives or by the failure handler;
     * preloadAd and loadAndShow start nothing while it is true.
     */
    var loading = false
    lateinit var activity: Activity

    init {
        this.dialog = dialog
        this.activity = activity
        this.action = action
        // Initialization starts again for every new manager, and its completion is passed to
        // onInitialized.
        MobileAds.initialize(
            activity,
            OnInitializationCompleteListener {
                onInitialized(true)
            }
        )
    }

    fun onInitialized(initialized: Boolean) {}

    /**
     * Completion path for preloadAd: the ad is kept for showLoadedAd without being bound, and
     * loading is cleared.
     */
    private fun onNativeAdLoaded(ad: NativeAd) {
        this.nativeAd = ad
        Logger2.log("JDOE", "HAS VIDEO CONTENT :: ${ad.mediaContent?.hasVideoContent()}")
        this.loading = false
    }

    private fun onDismissClick(view: View) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Completion path for loadAndShow: the ad is kept and bound into the container straight away,
     * and loading is cleared only after binding.
     */
    private fun onNativeAdLoadedInContainer(container: ViewGroup, ad: NativeAd) {
        this.nativeAd = ad
        Logger2.log(
            "JDOE_NT_AD",
            "HAS VIDEO CONTENT :: ${ad.mediaContent?.hasVideoContent()}"
        )
        this.bindNativeAd(container, ad)
        this.loading = false
    }

    /**
     * For example, store "X" with a null or empty advertiser gives true. Any non-empty advertiser,
     * or an empty store, gives false.
     */
    fun isStoreOnlyAd(ad: NativeAd): Boolean {
        val store = ad.store
        val advertiser = ad.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    fun destroyAd() {
        this.nativeAd?.destroy()
    }

    fun isAdLoaded(): Boolean {
        return this.nativeAd != null
    }

    /**
     * A request starts only when no ad is held and none is running, so repeated calls before a
     * load finishes, or after one succeeds, start no second request.
     */
    fun preloadAd(adKey: String) {
        Logger2.log("JDOE_NT_AD", "PRELOAD!! :: " + this.action)
        if (!this.loading && this.nativeAd == null) {
            Logger2.log("JDOE_NT_AD", "LOADING!! :: " + this.action)
            this.loading = true
            val options = NativeAdOptions.Builder().setMediaAspectRatio(3).build()
            val adLoader: AdLoader = AdLoader.Builder(this.activity, adKey)
                .withNativeAdOptions(options)
                .forNativeAd { ad ->
                    this.onNativeAdLoaded(ad)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        dialog?.onClick()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger2.log("JDOE_NT_AD", adError.message)
                        dialog?.onLoadFail()
                        // For error codes 1 and 3, loading stays true for another 2000 ms, so
                        // preloadAd calls in that window return without requesting. Any other code
                        // clears it at once.
                        if (adError.code == 1 || adError.code == 3) {
                            // retry is allowed again only after a short pause
                            GlobalScope.launch {
                                delay(2000)
                                loading = false
                            }
                        } else {
                            loading = false
                        }
                    }

                    override fun onAdLoaded() {
                        Logger2.log("JDOE_NT_AD", "AD LOADED!!")
                        dialog?.onLoaded()
                    }
                }).withNativeAdOptions(options).build()
            // Asks for at most one ad; the result arrives later through forNativeAd or
            // onAdFailedToLoad.
            adLoader.loadAds(AdRequest.Builder().build(), 1)
        }
    }

    /**
     * Inflates a fresh layout and appends it to the container on every call, so binding twice into
     * one container adds two ad views.
     */
    fun bindNativeAd(container: ViewGroup, nativeAd: NativeAd) {
        try {
            val inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ViewFullAdmobTypeCBinding.inflate(inflater)
            container.addView(binding.root)
            val store = nativeAd.store
            val advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val callToAction = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon
            var secondaryText: String
            binding.nativeAdView.callToActionView = binding.cta
            binding.nativeAdView.headlineView = binding.primary
            binding.nativeAdView.mediaView = binding.mediaView
            binding.secondary.visibility = View.VISIBLE

            // The secondary line shows the store for store-only ads, otherwise the advertiser if
            // one is present, otherwise nothing. Only the matching asset view is registered with
            // the ad view.
            if (this.isStoreOnlyAd(nativeAd)) {
                binding.nativeAdView.storeView = binding.secondary
                secondaryText = store.toString()
            } else if (!TextUtils.isEmpty(advertiser)) {
                binding.nativeAdView.advertiserView = binding.secondary
                secondaryText = advertiser.toString()
            } else {
                secondaryText = ""
            }

            binding.primary.text = headline
            binding.cta.text = callToAction
            // For example, a rating of 4.5 hides the secondary line, while a null or 0.0 rating
            // shows secondaryText.
            if (starRating != null && starRating > 0.0) {
                binding.secondary.visibility = View.GONE
            } else {
                binding.secondary.text = secondaryText
                binding.secondary.visibility = View.VISIBLE
            }

            if (icon != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(icon.drawable)
            } else {
                binding.icon.visibility = View.GONE
            }

            if (null != binding.body) {
                binding.body.text = body
                binding.nativeAdView.bodyView = binding.body
            }

            binding.nativeAdView.setNativeAd(nativeAd)
            // Only ads with media content change the close button: video hands it to the dialog's
            // timer, and other media enable it now. With no media content, neither branch runs.
            nativeAd.mediaContent?.let {
                if (it.hasVideoContent()) {
                    dialog.setTimer(binding.adClose)
                } else {
                    dialog.activeClose()
                    activity?.let {
                        binding.adClose.setText(R.string.close)
                        binding.adClose.setTextColor(ContextCompat.getColor(it, R.color.nt_ad_enable_close))
                        binding.adClose.isEnabled = true
                    }
                }
            }
            binding.adClose.setOnClickListener { view ->
                onDismissClick(view)
            }
        } catch (ex: Exception) {
            // Any exception while binding is printed, then the held ad is destroyed and the dialog
            // dismissed.
            ex.printStackTrace()
            this.nativeAd?.destroy()
            dialog.dismissAllowingStateLoss()
        }

    }

    /**
     * Binds only an ad already held from preloadAd or loadAndShow; with nothing held it does
     * nothing.
     */
    fun showLoadedAd(container: ViewGroup) {
        this.nativeAd?.let {
            bindNativeAd(container, it)
        }
    }

    /**
     * Unlike preloadAd, this checks only the loading flag, so it still requests a new ad when one
     * is already held.
     */
    fun loadAndShow(adKey: String, container: ViewGroup) {
        if (!this.loading) {
            this.loading = true
            val options = NativeAdOptions.Builder().setMediaAspectRatio(3).build()
            val adLoader: AdLoader = AdLoader.Builder(this.activity, adKey)
                .withNativeAdOptions(options)
                .forNativeAd { ad ->
                    this.onNativeAdLoadedInContainer(container, ad)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        dialog?.onClick()
                    }

                    // Here a failure clears loading immediately and also dismisses the dialog,
                    // since there is no ad to show.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger2.log("JDOE_NT_AD", "ERROR :: " + adError.message)
                        dialog?.onLoadFail()
                        loading = false
                        dialog?.dismissAllowingStateLoss()
                    }

                    override fun onAdLoaded() {
                        Logger2.log("JDOE_NT_AD", "AD LOADED!!")
                        dialog?.onLoaded()
                    }
                }).withNativeAdOptions(options).build()
            adLoader.loadAds(AdRequest.Builder().build(), 1)
        }
    }
}
