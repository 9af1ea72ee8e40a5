/*
 * A single shared function object that ignores its argument and always returns null.
 */
package app.screens

object ReturnNullFunction : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
