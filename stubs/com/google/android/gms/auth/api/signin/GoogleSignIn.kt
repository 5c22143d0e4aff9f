/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin). It signs no one in: there
 * is no account until a test's own call to GoogleSignIn.setAccountForTest names one. The sign-in
 * intent opens the system's add-account screen, whose result signs no one in either.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.common.api.Scope

class GoogleSignInAccount(val email: String)

/** The stand-in signs no one in, so the options it is given change nothing. */
class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestEmail() = this
        fun requestScopes(scope: Scope) = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient internal constructor() {
    val signInIntent: Intent
        get() = Intent(Settings.ACTION_ADD_ACCOUNT)
}

object GoogleSignIn {
    @Volatile
    private var account: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = account

    /** For tests only: signs the account with [email] in, or signs out with null. */
    @JvmStatic
    fun setAccountForTest(email: String?) {
        account = email?.let { GoogleSignInAccount(it) }
    }
}
