/*
 * Turns an index into mapper's result for the list item at that position.
 */
package app.keyboard.theme

class ListIndexMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
