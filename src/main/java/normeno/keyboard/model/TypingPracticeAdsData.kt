package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * Every field has a default, so building it with no arguments leaves ads disabled and both ids
 * null.
 */
@Keep
data class TypingPracticeAdsData(
    @b_2("enable_interst") val enableInterst: Boolean = false,
    @b_2("enable_banner") val enableBanner: Boolean = false,
    @b_2("interst_id") val interstId: String? = null,
    @b_2("banner_id") val bannerId: String? = null
)
