package normeno.keyboard.model

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Kept through code shrinking; fields without JsonFieldName, such as more, rely on their property
 * names.
 */
@Keep
data class StoreGridItem(
    val title: String?,
    @JsonFieldName("title_bn")
    val titleBn: String?,
    @JsonFieldName("subtitle")
    val subTitle: String?,
    @JsonFieldName("subtitle_bn")
    val subtitleBn: String?,
    val more: String?,
    val items: List<EachStoreItemInGrid>?
)
