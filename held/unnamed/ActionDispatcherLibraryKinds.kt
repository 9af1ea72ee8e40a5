/*
 * Carries out one action chosen by kind on two arguments, first and second, each cast to the type
 * its branch expects, so a mismatched pair fails with a ClassCastException. Kinds 2, 6, 15, 16, 17
 * and 18 return a value, and the others end without one. Kind 1 changes shared fields of e8.l_2,
 * and only under the lock on e8.l_2.b. Kinds 11 and 12 each run a database transaction and then
 * schedule work.
 */
package unnamed

// Kinds 1 to 6 and 8 to 18 of ActionDispatcher (src/main/java/unnamed/ActionDispatcher.kt), moved
// here verbatim: they are copies of library internals (WorkManager's network constraint tracker and
// scheduler, material3 sheet state, the Compose runtime's snapshot maps, navigation and
// navigation-compose dialog internals, OkHttp's HTTP/2 listener, kotlinx-serialization's enum
// descriptors and JSON name maps) written against obfuscated names, and cannot compile.
//
// when (kind) {
            1 -> {
                val b1 = first as Function1<*, *>
                val c1 = second as ConnectivityManager
                // Removing the callback and checking for emptiness happen under one lock. So only
                // the removal that empties the set unregisters the shared network callback and
                // resets d and e; earlier removals leave it registered.
                synchronized(e8.l_2.b) {
                    e8.l_2.c.remove(b1)
                    if (e8.l_2.c.isEmpty()) {
                        a8.n0_2.get()
                            .debug(e8.s_2.a, "NetworkRequestConstraintController unregister shared callback")
                        c1.unregisterNetworkCallback(e8.l_2.a)
                        e8.l_2.d = null
                        e8.l_2.e = false
                    }
                }
            }
            2 -> {
                val b1 = first as f1.h9_2
                val c1 = second as oq.t0_2
                // The coroutine is launched only when the sheet's confirm check accepts
                // PartiallyExpanded, but the branch returns true in both cases.
                if (b1.`getAnchoredDraggableState$material3`().`getConfirmValueChange$material3`().invoke(f1.i9_2.PartiallyExpanded) as Boolean) {
                    oq.l_2.`launch$default`(c1, null, null, f1.a6_2(b1, null), 3, null)
                }
                return true
            }
            3 -> {
                val b1 = first as f8.c_2
                val c1 = second as f8.a_2
                b1.a.removeListener(c1)
            }
            4 -> {
                val b1 = first as g1.o1_2
                val c1 = second as AccessibilityManager
                b1.unregister(c1)
            }
            5 -> {
                val b1 = first as g1.z_2
                val c1 = second
                val n = b1.n
                val positionOf = (b1.anchors as g1.p1_2).positionOf(c1)
                // A NaN position skips the g1.f_2.a call and leaves l as it is; b(c1) runs either
                // way.
                if (!positionOf.isNaN()) {
                    g1.f_2.a(n, positionOf, 0.0f, 2, null)
                    b1.l.value = null
                }
                b1.b(c1)
            }
            6 -> {
                val b1 = first as oq.t0_2
                val c1 = second as f1.qd_2
                oq.l_2.`launch$default`(b1, null, null, g1.h0_2(c1, null), 3, null)
                return true
            }
            8 -> {
                val b1: c0.u1_2 = first as c0.c1_2
                val c1 = second as i1.h0_2
                val b2 = b1.b
                val a = b1.a
                // i2 is the index of the last group walked: with a.size of 3, groups 0 and 1 are
                // visited.
                val i2 = a.size - 2
                // Walks the metadata groups of eight slots and records a write for every occupied slot.
                if (i2 >= 0) {
                    var i3 = 0
                    while (true) {
                        var l1 = a[i3]
                        if ((l1.inv() shl 7 and l1 and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // i4 is 8 for every group before i2 and 7 for group i2. At i3 = 0 and
                            // i2 = 2, (i3 - i2).inv() is 1 and the shift gives 0. At i3 = i2 it is
                            // -1 and the shift gives 1. A group shorter than 8 also ends the walk
                            // below.
                            val i4 = 8 - (((i3 - i2).inv()) ushr 31)
                            for (i5 in 0 until i4) {
                                // A low byte under 128 marks an occupied slot. Its entry sits at
                                // group times 8 plus slot, so group 2, slot 3 reads b2[19].
                                // Shifting by 8 brings the next slot's byte down.
                                if ((0xffL and l1) < 128L) {
                                    c1.recordWriteOf(b2[(i3 shl 3) + i5])
                                }
                                l1 = l1 shr 8
                            }
                            if (i4 != 8) {
                                break
                            }
                        }
                        if (i3 == i2) {
                            break
                        }
                        i3++
                    }
                }
            }
            9 -> {
                val b1 = first as i6.h0_2
                val c1 = second as i6.c0_2
                i6.h0_2.a(b1, c1)
            }
            10 -> {
                val b1 = first as j6.u_2
                val c1 = second as i6.c0_2
                b1.`dismiss$navigation_compose_release`(c1)
            }
            11 -> {
                val b1 = first as b8.b1_2
                val c1 = second as String
                val workDatabase = b1.getWorkDatabase()
                // Scheduling runs only after runInTransaction has returned, so it reads the
                // database as the transaction left it. Kind 12 does the same with a UUID.
                workDatabase.runInTransaction(j8.b_2(workDatabase, c1, b1, 1))
                b8.v_2.schedule(b1.getConfiguration(), b1.getWorkDatabase(), b1.getSchedulers())
            }
            12 -> {
                val b1 = first as b8.b1_2
                val c1 = second as UUID
                val workDatabase = b1.getWorkDatabase()
                workDatabase.runInTransaction(TaskRunnable(7, b1, c1))
                b8.v_2.schedule(b1.getConfiguration(), b1.getWorkDatabase(), b1.getSchedulers())
            }
            13 -> {
                val b1 = first as js.y_2
                val c1 = second as js.j0_2
                try {
                    // Only an IOException from the listener is handled: it is logged, and the
                    // stream is closed with PROTOCOL_ERROR. An IOException from that close is
                    // ignored, and other exceptions propagate.
                    b1.`getListener$okhttp`().onStream(c1)
                } catch (e: IOException) {
                    ms.h_2.a.get().log("Http2Connection.Listener failure for " + b1.`getConnectionName$okhttp`(), 4, e)
                    try {
                        c1.close(js.c_2.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                    }
                }
            }
            14 -> {
                val b1 = first as js.y_2
                val c1 = second as kotlin.jvm.internal.r0_2
                b1.`getListener$okhttp`().onSettings(b1, c1.a as js.r0_2)
            }
            15 -> {
                val b1 = first as lr.i0_2
                val c1 = second as String
                val a = b1.a
                // The descriptor is sized to the entry count and gets each entry's name in array
                // order, so element indexes follow the entries' order.
                val h0 = lr.h0_2(c1, a.size)
                for (e in a) {
                    h0.addElement(e.name)
                }
                return h0
            }
            16 -> {
                val b1 = first as String
                val c1 = second as lr.w1_2
                return jr.y_2.buildSerialDescriptor(b1, jr.f0_2.a, arrayOf<jr.r_2>(), ListSerializerHelper(c1, 25))
            }
            17 -> {
                val b1 = first as jr.r_2
                val c1 = second as mr.d_2
                val map = LinkedHashMap<Any, Any>()
                val map1 = map
                // Names are lowercased with Locale.ROOT only when the configuration decodes enums
                // case-insensitively and the descriptor's kind equals jr.a0_2.a.
                val i2 = if (c1.configuration.decodeEnumsCaseInsensitive && b1.kind == jr.a0_2.a) 1 else 0
                nr.j0_2.namingStrategy(b1, c1)
                val elementsCount = b1.elementsCount
                for (i3 in 0 until elementsCount) {
                    val elementAnnotations = b1.getElementAnnotations(i3) as Iterable<Annotation>
                    val list = ArrayList<Any?>()
                    for (o in elementAnnotations) {
                        if (o is mr.z_2) {
                            list.add(o)
                        }
                    }
                    // Only a single mr.z_2 annotation is used. With none, or more than one,
                    // singleOrNull gives null and no alternative names are added for that element.
                    val z = list.singleOrNull() as mr.z_2?
                    if (z != null) for (s in z.names) {
                        var s1 = s
                        if (i2 != 0) {
                            val locale = Locale.ROOT
                            s1 = s.lowercase(locale)
                        }
                        nr.j0_2.a(map, b1, s1, i3)
                    }
                    // The element's own name is added only in case-insensitive mode, lowercased.
                    // For example, an element "RED" with alternative name "Crimson" hands
                    // "crimson" and "red", each with index 0, to nr.j0_2.a.
                    var s2 = if (i2 != 0) b1.getElementName(i3).lowercase(Locale.ROOT) else null
                    if (s2 != null) {
                        nr.j0_2.a(map, b1, s2, i3)
                    }
                }
                // An empty result returns emptyMap() rather than the built LinkedHashMap.
                return if (map1.isEmpty()) emptyMap<Any, Any>() else map1
            }
            18 -> {
                val b1 = first as u1.h_2
                return b1.a.`stackTraceForValue$runtime`(second)
            }
// }
