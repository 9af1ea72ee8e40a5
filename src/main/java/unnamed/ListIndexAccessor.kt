package unnamed

class ListIndexAccessor<T>(val items: List<T>) : Function1<Int, Any?> {
    // Reads the item at the index; the content type is always null.
    override fun invoke(index: Int): Any? {
        // An index out of range throws IndexOutOfBoundsException before null is returned.
        items[index]
        return null
    }
}
