/*
 * Turns an index into mapper(items[index]); out-of-range indexes throw.
 */
package app.keyboard.theme

class IndexedItemMapper2(
    @JvmField val mapper: (Any?) -> Any?,
    @JvmField val items: List<Any?>
) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? =
        mapper(items[index])
}
