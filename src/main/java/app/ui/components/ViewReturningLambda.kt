/*
 * Ignores the given Context and always returns the view supplied at construction.
 */
package app.ui.components

import android.content.Context
import android.view.View

internal class ViewReturningLambda(
    private val kind: Int,
    private val view: View,
) : Function1<Context, View> {
    override fun invoke(context: Context): View = view
}
