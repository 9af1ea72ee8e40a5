package localads

/** How many impressions one banner ad got within a time window (all time, last day or last hour). */
data class AdsStat(
    val adsId: String?,
    val count: Int,
)
