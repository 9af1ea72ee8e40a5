package normeno.keyboard.model

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming; rowId defaults to 0 unless given.
 */
@Keep
data class EachRecentDbStoreDataItem(
    var rowId: Long = 0L,
    val packId: String,
    val uid: String,
    val image: String,
    //type of recent content
    val type: String,
    //creation /updated time of recent data
    val time: Long,
    val free: Int
)
