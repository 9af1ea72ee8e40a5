package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * All values are nullable except keyBackgroundEnabled, which defaults to false; a null fullImage
 * is distinct from false. The annotation strings do not follow the property names:
 * functionalKeyBackgroundColor uses "functional_background_color", and popUpTextColor uses
 * "pop_up_text_color" rather than "popup_".
 */
@Keep
data class StoreKeyboardItem(
    @b_2("background_image")
    val backgroundImage: String?,
    @b_2("background_image_land")
    val backgroundImageLand: String?,
    @b_2("background_color")
    val backgroundColor: String?,
    @b_2("key_background_color")
    val keyBackgroundColor: String?,
    @b_2("key_selected_background_color")
    val keySelectedBackgroundColor: String?,
    @b_2("key_text_color")
    val keyTextColor: String?,
    @b_2("key_hint_color")
    val keyHintColor: String?,
    @b_2("functional_background_color")
    val functionalKeyBackgroundColor: String?,
    @b_2("functional_text_color")
    val functionalKeyTextColor: String?,
    @b_2("suggestion_bar_background_color")
    val suggestionBarBackgroundColor: String?,
    @b_2("suggestion_bar_text_color")
    val suggestionBarTextColor: String?,
    @b_2("navigation_bar_color")
    val navigationBarColor: String?,
    @b_2("full_image")
    val fullImage: Boolean?,
    @b_2("popup_background_color")
    val popUpBackgroundColor: String?,
    @b_2("popup_selected_background_color")
    val popUpSelectedBackgroundColor: String?,
    @b_2("pop_up_text_color")
    val popUpTextColor: String?,
    @b_2("key_background_enabled")
    val keyBackgroundEnabled: Boolean = false
)
