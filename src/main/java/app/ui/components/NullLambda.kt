/*
 * A one-argument function that ignores its input and returns null.
 */
package app.ui.components

internal object NullLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
