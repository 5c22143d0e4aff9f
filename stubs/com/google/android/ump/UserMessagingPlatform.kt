/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here
 * serves. Consent is not required and no form is available, unless a test's own call to
 * UserMessagingPlatform.setConsentRequiredForTest(true) makes it so (the app loads a form only when
 * one is available). A shown form counts as the user's answer: the status becomes OBTAINED and the
 * dismiss listener is called. No request fails, so no FormError is ever made.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError private constructor()

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    val consentStatus: Int
    val isConsentFormAvailable: Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    )
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    private var required = false
    private var status = ConsentInformation.ConsentStatus.UNKNOWN

    private val information = object : ConsentInformation {
        override val consentStatus get() = status
        override val isConsentFormAvailable get() = required

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            if (status == ConsentInformation.ConsentStatus.UNKNOWN)
                status = if (required) ConsentInformation.ConsentStatus.REQUIRED
                else ConsentInformation.ConsentStatus.NOT_REQUIRED
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    /** For tests only: whether the user must be asked for consent through a form. */
    @JvmStatic
    fun setConsentRequiredForTest(required: Boolean) {
        this.required = required
        status = ConsentInformation.ConsentStatus.UNKNOWN
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onSuccess: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener
    ) {
        onSuccess.onConsentFormLoadSuccess(object : ConsentForm {
            override fun show(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
                status = ConsentInformation.ConsentStatus.OBTAINED
                listener.onConsentFormDismissed(null)
            }
        })
    }
}
