package normeno.keyboard.model

import mi.b_2

/**
 * Only the English and Bengali texts and showWarring have defaults: null, null and false.
 */
data class ApiGenericError(
    @b_2("status") val status: Int?,
    @b_2("device_limit") val deviceLimit: Int?,
    @b_2("error") val error: String?,
    @b_2("text_en") val textEn: String? = null,
    @b_2("text_bn") val textBn: String? = null,
    @b_2("show_warning") val showWarring: Boolean = false,
)
