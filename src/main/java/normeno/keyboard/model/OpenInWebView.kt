/*
 * Gson target for JSON carrying a link, a title, script interface and window object names, and
 * terms and privacy URLs.
 */
package normeno.keyboard.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, matching Gson's habit of leaving absent keys null.
 */
data class OpenInWebView (
    @SerializedName("link")
    val url: String?,

    @SerializedName("js_interface")
    val jsInterface : String?,

    @SerializedName("game_window_object")
    val gameWindow: String?,

    @SerializedName("title")
    val title : String?,

    @SerializedName("terms_url")
    val termsUrl : String?,

    @SerializedName("privacy_url")
    val privacyUrl : String?
)
