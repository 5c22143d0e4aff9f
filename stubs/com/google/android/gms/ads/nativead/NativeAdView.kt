/*
 * Stand-in for Google Mobile Ads' views (com.google.android.gms.ads.nativead.NativeAdView and
 * MediaView), inflatable from XML. NativeAdView keeps the asset views it is given; setNativeAd
 * makes a click on any of them count as a click on the ad.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var advertiserView: View? = null
    var storeView: View? = null
    var mediaView: MediaView? = null

    fun setNativeAd(ad: NativeAd) {
        listOf(headlineView, bodyView, callToActionView, advertiserView, storeView, mediaView)
            .forEach { it?.setOnClickListener { ad.performClick() } }
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
