/*
 * Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.nativead.NativeAd,
 * NativeAdOptions, MediaContent). A stand-in ad carries plain placeholder texts and image media;
 * a click on a view registered through NativeAdView reaches the loader's AdListener.onAdClicked.
 */
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener

class NativeAd internal constructor(private val listener: AdListener) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    val headline: String? = "Sample ad"
    val body: String? = "Placeholder text of a sample ad."
    val callToAction: String? = "Open"
    val advertiser: String? = "Sample advertiser"
    val store: String? = null
    val starRating: Double? = null
    val icon: Image? = null
    val mediaContent: MediaContent? = MediaContent()

    /** The stand-in holds nothing to release. */
    fun destroy() {}

    internal fun performClick() = listener.onAdClicked()
}

class MediaContent internal constructor() {
    fun hasVideoContent() = false
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setMediaAspectRatio(ratio: Int) = this
        fun build() = NativeAdOptions()
    }
}
