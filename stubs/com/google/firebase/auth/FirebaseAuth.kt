// Stand-in for Firebase Auth (firebase-auth, not served here): nobody is signed in (uid null)
// until a test's own call to signInWithUid sets a user.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    /** The signed-in user's id, or null while nobody is signed in. */
    @Volatile
    var uid: String? = null
        private set

    /** The signed-in user, or null while nobody is signed in. */
    val currentUser: FirebaseUser?
        get() = uid?.let { FirebaseUser(it) }

    /** For tests: signs in the user with this id (null signs out). */
    fun signInWithUid(uid: String?) {
        this.uid = uid
    }

    companion object {
        private val shared = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
