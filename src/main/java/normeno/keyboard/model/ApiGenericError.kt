package normeno.keyboard.model

import com.google.gson.annotations.SerializedName

/**
 * Only the English and Bengali texts and showWarning have defaults: null, null and false.
 */
data class ApiGenericError(
    @SerializedName("status") val status: Int?,
    @SerializedName("device_limit") val deviceLimit: Int?,
    @SerializedName("error") val error: String?,
    @SerializedName("text_en") val textEn: String? = null,
    @SerializedName("text_bn") val textBn: String? = null,
    @SerializedName("show_warning") val showWarning: Boolean = false,
)
