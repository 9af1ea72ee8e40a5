// Stand-in for Firebase Auth's FirebaseUser (firebase-auth, not served here): the user a test
// signed in with FirebaseAuth.signInWithUid. Its ID token is the uid itself, which the stand-in
// server (stubs/server) takes as the user's name.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(val uid: String) {
    /** The user's ID token, as a finished task (its listeners run on the main thread). */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(uid, emptyMap()))
}
