/*
 * Holds one stored data pack record; rowId defaults to 0, and only rowId, show and updateTime can
 * change.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class DataPackDbItem(
    var rowId: Long = 0,
    val packId: String,
    val uid: String,
    val image: String,
    val type: String,
    val rootPath: String,
    val count: Int,
    val name: String,//data packName
    var show: Int,
    var updateTime: Long,
    val free: Int,
)
