/*
 * Singleton one-argument function that ignores its input and always returns null.
 */
package app.keyboard.theme

object NullResultFunction : kotlin.jvm.functions.Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
