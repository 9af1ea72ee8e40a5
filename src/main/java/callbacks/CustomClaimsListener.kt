package callbacks

/** Gets a fresh ID token and its custom claims as a JSON object (null when the token has none). */
interface CustomClaimsListener {
    fun onGettingCustomClaims(uid: String?, token: String)
}
