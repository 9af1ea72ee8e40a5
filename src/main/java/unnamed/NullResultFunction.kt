/*
 * Function object that ignores its Unit input and always returns null.
 */
package unnamed

object NullResultFunction : (Unit) -> Nothing? {
    override fun invoke(input: Unit): Nothing? = null
}
