/*
 * Runs a wrapped action and chooses the return value, and any analytics event, by kind. Branches
 * are tried in order, so 17, 19, 20, 22 and 23 are handled before the 0..28 range, and kinds
 * outside that range also log a subscription event.
 */
package unnamed

import changelog.AnalyticsLogger
import javax.net.ssl.SSLPeerUnverifiedException
import okio.Path.Companion.toPath

class ActionLambda2(
    private val kind: Int,
    private val action: () -> Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            17 -> {
                // An unverified peer has no certificates to report
                return try {
                    action() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            19, 20 -> {
                action()
                return true
            }

            // Here the action must return a String, which is turned into an okio Path.
            22 -> return (action() as String).toPath()

            23 -> {
                action()
                AnalyticsLogger.logEvent("ai_onboarding_open")
                return Unit
            }

            in 0..28 -> {
                action()
                return Unit
            }

            else -> {
                action()
                AnalyticsLogger.logEvent("action_ai_subscription", "source", "ai_subscription_status")
                return Unit
            }
        }
    }
}
