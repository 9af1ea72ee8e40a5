// Stand-in for play-services-auth's GoogleSignInApi, GoogleSignInResult and GoogleSignInAccount (not
// served here): the account the sign-in stand-in (signin.GoogleSignIn) signed in with.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import signin.GoogleSignIn

class GoogleSignInApi internal constructor() {
    /** The sign-in result carried by the data, or null when it carries none. */
    fun getSignInResultFromIntent(data: Intent): GoogleSignInResult? {
        val fields = data.getStringArrayExtra(GoogleSignIn.EXTRA_ACCOUNT) ?: return null
        return GoogleSignInResult(GoogleSignInAccount(fields[0]!!, fields[1], fields[2], fields[3]))
    }
}

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?) {
    val isSuccess: Boolean get() = signInAccount != null
}

class GoogleSignInAccount(val id: String, val email: String?, val displayName: String?, val idToken: String?)
