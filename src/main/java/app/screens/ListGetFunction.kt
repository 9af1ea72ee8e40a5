/*
 * Reads items at key1, discards the element and always returns null; out-of-range keys throw.
 */
package app.screens

import kotlin.jvm.functions.Function1

class ListGetFunction(private val items: List<*>) : Function1<Int, Any?> {

    override fun invoke(key1: Int): Any? {
        items[key1]
        return null
    }
}
