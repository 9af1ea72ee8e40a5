package app.navigation

// Kinds 5 to 8, 24 and 26 to 28 and the else branch of ApiClientLambda
// (src/main/java/app/navigation/ApiClientLambda.kt), moved here verbatim: they are copies of library
// internals (kotlinx-serialization's JSON element descriptors and printQuoted, coroutine dispatcher
// filters, Compose's saveable-state and snapshot observer internals, precompose's back-stack state
// ids) written against obfuscated or internal names, and cannot compile.
//
// when (kind) {
            5 -> {
                val serializersModule = p1 as ClassSerialDescriptorBuilder
                // Element indexes follow the order they are added, so reordering these lines
                // changes each element's index. Each descriptor is deferred until first use, so
                // building this one does not need the others built yet.
                serializersModule.element("JsonPrimitive", t_2.`_access$defer`(DescriptorLambda(27)))
                serializersModule.element("JsonNull", t_2.`_access$defer`(DescriptorLambda(28)))
                serializersModule.element("JsonLiteral", t_2.`_access$defer`(DescriptorLambda(29)))
                serializersModule.element("JsonObject", t_2.`_access$defer`(mr.q_2(0)))
                serializersModule.element("JsonArray", t_2.`_access$defer`(mr.q_2(1)))
                Unit
            }
            6 -> {
                // Renders one object entry as "key":value
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement?
                val sb = StringBuilder()
                // For example, key a with value 1 gives "a":1, and a null value is appended as
                // null.
                sb.printQuoted(key)
                sb.append(':').append(value).toString()
            }
            7 -> {
                // A non-matching type and null both give null, so callers can use this as a type
                // filter.
                val pathSegment = p1 as an.m_2?
                if (pathSegment is m0_2) pathSegment else null
            }
            8 -> {
                val pathSegment = p1 as an.m_2?
                if (pathSegment is c2_2) pathSegment else null
            }
            24 -> {
                val map = p1 as Map<*, *>
                r1.h_2(map)
            }
            26 -> {
                // Forwards the value to every registered observer under the global lock
                synchronized(y_2.getLock()) {
                    // The lock stays held while each observer runs, so a slow observer holds up
                    // every other thread taking this lock. The size is read once, so observers
                    // added during the loop are not called this time.
                    val observers = y_2.i
                    val size = observers.size
                    for (i in 0 until size) {
                        (observers[i] as Function1<Any?, Any?>).invoke(p1)
                    }
                }
                Unit
            }
            27 -> {
                val snapshot = p1 as v_2?
                val emptyObserver: ApiClientLambda = y_2.a
                Unit
            }
            28 -> {
                val entry = p1 as tr.f_2
                // Kind 28 and all other values both return the entry's state id.
                entry.`getStateId$precompose_release`()
            }
            else -> {
                val entry = p1 as tr.f_2
                entry.`getStateId$precompose_release`()
            }
// }
