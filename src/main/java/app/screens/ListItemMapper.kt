/*
 * Turns an index into a mapped list element and can be used wherever an (Int) -> Any? function is
 * expected.
 */
package app.screens

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws, as List.get does.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
