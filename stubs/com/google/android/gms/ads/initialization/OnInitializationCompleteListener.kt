/* Stand-in for Google Mobile Ads' initialization callback types (see ../AdLoader.kt). */
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
