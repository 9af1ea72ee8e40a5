package app.util

// Kinds 0, 1, 4, 5, 6, 8 and 9 of DispatchingFunction1 (src/main/java/app/util/DispatchingFunction1.kt),
// moved here verbatim: they are copies of library internals (the Compose runtime's snapshot state
// sets and disposable effects, Kotlin's collection toString, saveable state, Room's SQLite
// connection and database holder) written against obfuscated names, and cannot compile. Kind 2
// (gzip path listing) and kind 3 (the survey activity's login) belong to other areas.
//
// when (kind) {
        0 -> { val m = target as StateSetHolder; synchronized(m.lock){ m.activeRecorder!!.recordRead(p1) }; Unit }
        1 -> { val e = target as DisposableEntry; val s = p1 as DisposableEffectScope; e.active(); DisposableHandle(e) }
        4 -> { val collec = target as SelfReferencingCollection<*>?; if (p1 === collec) "(this Collection)" else p1.toString() }
        5 -> { val map = target as SelfReferencingMap<*,*>?; val e = p1 as Map.Entry<*,*>; val k = e.key; val keyString = if(k===map) "(this Map)" else k.toString(); val v = e.value; val valueString = if(v===map) "(this Map)" else v.toString(); ("$keyString=$valueString") }
        6 -> { val t = target as StateSaver<Any?,Any>?; val value = p1!!; t?.canBeSaved(value) ?: true }
        8 -> { val call = target as java.util.concurrent.Callable<*>; val c = p1 as SQLiteConnection; call.call() }
        9 -> { val holder = target as DatabaseHolder; val db = p1 as SupportDatabase; holder.database = db; Unit }
// }
