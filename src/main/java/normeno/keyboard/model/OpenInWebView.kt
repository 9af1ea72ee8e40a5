package normeno.keyboard.model

import mi.b_2

/**
 * All fields are nullable; url comes from the key link, not url.
 */
data class OpenInWebView (
    @b_2("link")
    val url: String?,

    @b_2("js_interface")
    val jsInterface : String?,

    @b_2("game_window_object")
    val gameWindow: String?,

    @b_2("title")
    val title : String?,

    @b_2("terms_url")
    val termsUrl : String?,

    @b_2("privacy_url")
    val privacyUrl : String?
)
