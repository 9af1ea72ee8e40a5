/*
 * Gson-parsed store grid section: titles, subtitles, a more value and its items.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreGridItem(
    val title: String?,
    @SerializedName("title_bn")
    val titleBn: String?,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("subtitle_bn")
    val subtitleBn: String?,
    val more: String?,
    val items: List<EachStoreItemInGrid>?
)
