// Stand-in for Firebase Auth's GetTokenResult (firebase-auth, not served here): an ID token and
// its claims.
package com.google.firebase.auth

class GetTokenResult(val token: String?, val claims: Map<String, Any>)
