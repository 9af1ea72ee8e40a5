package app.navigation

import i6.NavDeepLink
import kotlin.jvm.functions.Function1

// True when the key is not one of the deep link's argument names; both kinds do the same.
class ArgumentNameFilter(
    @JvmField val navArgs: NavDeepLink,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val str = p1 as String
        val contains: Boolean
        when (kind) {
            0 -> contains = navArgs.`getArgumentsNames$navigation_common_release`().contains(str)
            else -> contains = navArgs.`getArgumentsNames$navigation_common_release`().contains(str)
        }
        // Negated, so it gives true for keys outside the argument names and a filter keeps only
        // the extra keys. Matching uses String equality.
        return !contains
    }
}
