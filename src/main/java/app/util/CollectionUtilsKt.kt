/*
 * Index-based list helpers that build a joined string with an optional item limit, or a HashSet,
 * without using an iterator.
 */
package app.util

import java.util.HashSet

fun <T> List<T>.fastJoinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence?)? = null
): String {
    val buffer = StringBuilder()
    var count = 0
    buffer.append(prefix)
    for (index in 0 until this.size) {
        val element = this[index]
        count += 1
        if (count > 1) buffer.append(separator)
        // A negative limit leaves this range empty, so nothing is cut; with limit 2 and [a,b,c]
        // the third separator is added before breaking, giving "a, b, ...".
        if (limit in 0..< count) break
        if (transform != null) buffer.append(transform(element))
        else buffer.append(element.toString())
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer.toString()
}

fun <T> List<T>.fastToSet(): Set<T> {
    val set = HashSet<T>(this.size)
    var i = 0
    while (i < this.size) {
        // Duplicates collapse, so an equal later element is dropped.
        set.add(this[i])
        i++
    }
    return set
}
