package analytics

/**
 * The app's one Analytics.
 */
object AnalyticsProvider {
    private val analytics = AnalyticsImpl()

    @JvmStatic
    fun getAnalytics(): Analytics = analytics
}
