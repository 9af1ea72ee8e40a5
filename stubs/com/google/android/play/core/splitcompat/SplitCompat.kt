// Stand-in for Play Feature Delivery's SplitCompat (see ../splitinstall/SplitInstall.kt): the
// modules' code is on the class path from the start, so there is nothing to load.
package com.google.android.play.core.splitcompat

import android.content.Context

object SplitCompat {
    /** Makes installed modules' code and resources available to context; true when done. */
    @JvmStatic
    fun install(context: Context): Boolean = true
}
