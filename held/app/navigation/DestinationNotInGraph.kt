package app.navigation

import i6.NavDestination
import kotlin.jvm.functions.Function1
import app.navigation.n_2

// True when the destination's id is not yet a key of the controller's map; both kinds do the same.
class DestinationNotInGraph(
    @JvmField val graphNode: n_2,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val destination = p1 as NavDestination
        val containsKey: Boolean
        when (kind) {
            0 -> containsKey = graphNode.l.containsKey(destination.id)
            else -> containsKey = graphNode.l.containsKey(destination.id)
        }
        // Negated, so as a filter it keeps the destinations whose id is missing from l.
        return !containsKey
    }
}
