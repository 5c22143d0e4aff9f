/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads: MobileAds, AdLoader, AdRequest,
 * AdListener, LoadAdError), which no registry here serves. It is not an ad service: a request for a
 * non-empty ad unit delivers one native ad with plain placeholder texts (forNativeAd, then
 * onAdLoaded); an empty unit fails with LoadAdError code 3, "No fill.". Results arrive on the main
 * looper, as the real SDK's do.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

private fun postToMain(r: Runnable) = Handler(Looper.getMainLooper()).post(r)

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        postToMain { listener.onInitializationComplete(InitializationStatus()) }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdLoaded() {}
}

class LoadAdError(val code: Int, val message: String)

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener,
    private val listener: AdListener
) {
    /** Requests up to [maxNumberOfAds] ads; the stand-in fills one per request. */
    fun loadAds(request: AdRequest, maxNumberOfAds: Int) {
        postToMain {
            if (adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(LoadAdError(3, "No fill."))
            } else {
                onNativeAd.onNativeAdLoaded(NativeAd(listener))
                listener.onAdLoaded()
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private lateinit var onNativeAd: NativeAd.OnNativeAdLoadedListener
        private lateinit var listener: AdListener
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adUnitId, onNativeAd, listener)
    }
}
