// Stand-in for Firebase Auth (firebase-auth, not served here): a signed-in user, known by its id
// only (no profile photo or e-mail).
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser(val uid: String) {
    val photoUrl: Uri? = null
    val email: String? = null
}
