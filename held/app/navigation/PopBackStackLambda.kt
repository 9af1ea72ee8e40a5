/*
 * Marks a pop as under way in two caller-owned flags, then hands the popped entry, the
 * reappearance setting and the saved coroutine value to the controller's pop routine.
 */
package app.navigation

import i6.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import app.navigation.n_2
import wm.r_2

// Sets both flags, then pops the given entry from the back stack.
class PopBackStackLambda(
    @JvmField val isNavigating: Ref.BooleanRef,
    @JvmField val popUpToInclusiveRoute: Ref.BooleanRef,
    @JvmField val currentBackStackOperation: n_2,
    @JvmField val allowReappearance: Boolean,
    @JvmField val suspendedCoroutine: r_2,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val backStackEntry = p1 as NavBackStackEntry
        // The flags are Refs the caller also holds, so it sees both as true after this runs, even
        // if the pop call throws.
        isNavigating.element = true
        popUpToInclusiveRoute.element = true
        currentBackStackOperation.`popEntryFromBackStack$navigation_runtime_release`(
            backStackEntry,
            allowReappearance,
            suspendedCoroutine
        )
        return Unit
    }
}
