/*
 * Returns transform applied to the item at a given index.
 */
package app.ui.components

internal class IndexedMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? = transform(items[idx])
}
