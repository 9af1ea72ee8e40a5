package app.screens

import android.net.Uri

/** The signed-in user as the profile shows them. */
data class UserInfo(val name: String?, val email: String?, val photoUrl: Uri?)
