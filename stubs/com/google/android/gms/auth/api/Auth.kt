// Stand-in for play-services-auth's Auth.GoogleSignInApi (not served here): reads the account out
// of the result that the sign-in stand-in (signin.GoogleSignIn.signInForResult) gives.
package com.google.android.gms.auth.api

import com.google.android.gms.auth.api.signin.GoogleSignInApi

object Auth {
    @JvmField
    val GoogleSignInApi = GoogleSignInApi()
}
