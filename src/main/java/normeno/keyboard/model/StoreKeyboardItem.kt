/*
 * Holds one keyboard theme decoded from JSON, with each @SerializedName mapping a snake_case key
 * onto a Kotlin property. Every color and image field is a nullable String, so a missing key
 * yields null and whoever reads it must choose a fallback.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreKeyboardItem(
    @SerializedName("background_image")
    val backgroundImage: String?,
    @SerializedName("background_image_land")
    val backgroundImageLand: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("key_background_color")
    val keyBackgroundColor: String?,
    @SerializedName("key_selected_background_color")
    val keySelectedBackgroundColor: String?,
    @SerializedName("key_text_color")
    val keyTextColor: String?,
    @SerializedName("key_hint_color")
    val keyHintColor: String?,
    @SerializedName("functional_background_color")
    val functionalKeyBackgroundColor: String?,
    @SerializedName("functional_text_color")
    val functionalKeyTextColor: String?,
    @SerializedName("suggestion_bar_background_color")
    val suggestionBarBackgroundColor: String?,
    @SerializedName("suggestion_bar_text_color")
    val suggestionBarTextColor: String?,
    @SerializedName("navigation_bar_color")
    val navigationBarColor: String?,
    @SerializedName("full_image")
    val fullImage: Boolean?,
    @SerializedName("popup_background_color")
    val popUpBackgroundColor: String?,
    @SerializedName("popup_selected_background_color")
    val popUpSelectedBackgroundColor: String?,
    @SerializedName("pop_up_text_color")
    val popUpTextColor: String?,
    @SerializedName("key_background_enabled")
    val keyBackgroundEnabled: Boolean = false
)
