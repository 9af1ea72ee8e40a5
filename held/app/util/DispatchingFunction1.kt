package app.util

import android.view.Window
import gzip.PathListing
import gzip.PathResult
import sqlite.SQLiteConnection
import effects.DisposableEffectScope
import database.SupportDatabase
import saveable.StateSaver
import normeno.survey.MainActivity
import entries.DisposableEntry
import entries.DisposableHandle
import unnamed.SwitchActionLambda
import v4.InsetsController
import v4.WindowInsetsHelper
import collections.SelfReferencingCollection
import collections.SelfReferencingMap
import app.compose.nav.WindowInsetsState
import storage.DatabaseHolder

/** Single function object whose behaviour is selected by [kind]; [target] is the captured value. */
class DispatchingFunction1(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts target and p1 to fixed types, so a mismatched pairing throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The read is recorded while holding the lock, and it throws if no recorder is active.
        0 -> { val m = target as StateSetHolder; synchronized(m.lock){ m.activeRecorder!!.recordRead(p1) }; Unit }
        1 -> { val e = target as DisposableEntry; val s = p1 as DisposableEffectScope; e.active(); DisposableHandle(e) }
        2 -> { val y = target as PathListing; val range = p1 as PathResult; y.onPathResult(range,"listRecursively") }
        3 -> { val a = target as MainActivity; a.handleLogin(); Unit }
        // The identity check stops endless recursion when a collection contains itself.
        4 -> { val collec = target as SelfReferencingCollection<*>?; if (p1 === collec) "(this Collection)" else p1.toString() }
        // Keys and values are both checked by identity so a map holding itself prints a marker
        // instead of recursing.
        5 -> { val map = target as SelfReferencingMap<*,*>?; val e = p1 as Map.Entry<*,*>; val k = e.key; val keyString = if(k===map) "(this Map)" else k.toString(); val v = e.value; val valueString = if(v===map) "(this Map)" else v.toString(); ("$keyString=$valueString") }
        // A null saver treats every value as saveable, but a null value throws.
        6 -> { val t = target as StateSaver<Any?,Any>?; val value = p1!!; t?.canBeSaved(value) ?: true }
        // Makes the navigation bar transparent with dark icons and returns a handle holding the previous state
        7 -> { val w = target as Window; val s = p1 as DisposableEffectScope; val ic = WindowInsetsHelper.getInsetsController(w, w.decorView); val oldNavigationBarColor = w.navigationBarColor; val oldLightStatusBars = ic.isAppearanceLightStatusBars(); val oldLightNavigationBars = ic.isAppearanceLightNavigationBars(); w.navigationBarColor = 0; ic.isAppearanceLightStatusBars = false; ic.isAppearanceLightNavigationBars = false; WindowInsetsState(w,oldNavigationBarColor,ic,oldLightStatusBars,oldLightNavigationBars) }
        8 -> { val call = target as java.util.concurrent.Callable<*>; val c = p1 as SQLiteConnection; call.call() }
        9 -> { val holder = target as DatabaseHolder; val db = p1 as SupportDatabase; holder.database = db; Unit }
        else -> { val block = target as SwitchActionLambda; val route = p1 as String?; block.invoke(); Unit }
    }
}
