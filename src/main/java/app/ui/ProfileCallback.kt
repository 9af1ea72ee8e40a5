package app.ui

/** Follows a sign-in started from the profile: it started, failed, or completed. */
interface ProfileCallback {
    fun loadingStart()

    fun onFailed()

    fun onComplete()
}
