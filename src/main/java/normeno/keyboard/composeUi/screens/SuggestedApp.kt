package normeno.keyboard.composeUi.screens

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One app suggested on the home screen, parsed by Gson from the settings' other-apps JSON. A
 * non-empty link is opened as it is; otherwise the app is launched, or its store page opened, by
 * packageName.
 */
@Keep
data class SuggestedApp(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("package") val packageName: String? = null,
)
