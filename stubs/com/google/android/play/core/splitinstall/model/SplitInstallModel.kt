// Stand-in for Play Feature Delivery's split install status and error codes (see ../SplitInstall.kt).
package com.google.android.play.core.splitinstall.model

object SplitInstallSessionStatus {
    const val PENDING = 1
    const val DOWNLOADING = 2
    const val INSTALLED = 5
    const val FAILED = 6
}

object SplitInstallErrorCode {
    const val NO_ERROR = 0
    const val MODULE_UNAVAILABLE = -2
}
