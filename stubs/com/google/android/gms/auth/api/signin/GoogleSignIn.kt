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

class GoogleSignInAccount(val email: String?)

class GoogleSignInOptions private constructor(val scopes: Set<Scope>, val requestsEmail: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private val scopes = options.scopes.toMutableSet()
        private var email = options.requestsEmail
        fun requestEmail() = apply { email = true }
        fun requestScopes(scope: Scope, vararg more: Scope) = apply { scopes += scope; scopes += more }
        fun build() = GoogleSignInOptions(scopes.toSet(), email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(setOf(Scope("profile")), false)
    }
}

class GoogleSignInClient internal constructor() {
    val signInIntent: Intent
        get() = Intent(Settings.ACTION_ADD_ACCOUNT).putExtra("account_types", arrayOf("com.google"))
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
