package app.util

import android.view.Window
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import app.compose.nav.WindowInsetsState
import app.screens.SpinResultAction
// PathListing, PathResult missing: import gzip.PathListing
// PathListing, PathResult missing: import gzip.PathResult
import normeno.survey.MainActivity

/** Single function object whose behaviour is selected by [kind]; [target] is the captured value. */
class DispatchingFunction1(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts target and p1 to fixed types, so a mismatched pairing throws
     * ClassCastException. Kinds 0, 1, 4, 5, 6, 8 and 9 copied library internals; they wait in
     * held/app/util/DispatchingFunction1LibraryKinds.kt.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // PathListing, PathResult missing: 2 -> { val y = target as PathListing; val range = p1 as PathResult; y.onPathResult(range,"listRecursively") }
        3 -> { val a = target as MainActivity; a.handleLogin(); Unit }
        // Makes the navigation bar transparent with dark icons and returns a handle holding the previous state
        7 -> { val w = target as Window; val s = p1 as DisposableEffectScope; val ic = WindowCompat.getInsetsController(w, w.decorView); val oldNavigationBarColor = w.navigationBarColor; val oldLightStatusBars = ic.isAppearanceLightStatusBars; val oldLightNavigationBars = ic.isAppearanceLightNavigationBars; w.navigationBarColor = 0; ic.isAppearanceLightStatusBars = false; ic.isAppearanceLightNavigationBars = false; WindowInsetsState(w,oldNavigationBarColor,ic,oldLightStatusBars,oldLightNavigationBars) }
        else -> { val block = target as SpinResultAction; val route = p1 as String?; block.invoke(); Unit }
    }
}
