package analytics

/**
 * Logs app events with their parameters.
 */
interface Analytics {
    fun logEvent(name: String, params: Map<String, Any?>)
}
