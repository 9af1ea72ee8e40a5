/*
 * Returns null for any argument, so each built-in row gets no content type.
 */
package app.keyboard.theme

internal object NullResultFunction2 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
