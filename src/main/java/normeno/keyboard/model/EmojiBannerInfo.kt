/*
 * Describes one banner decoded by Gson from JSON keyed by the serialized names. It holds image and
 * text fields, colors, sizing, a link or in-app destination, impression counts per hour, per day
 * and overall, and a probability.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmojiBannerInfo(

    @SerializedName("id") val id: String? = null,

    @SerializedName("background") val backgroundColor: String? = null,

    @SerializedName("image") val image: String? = null,

    @SerializedName("full_image") val fullImage: String? = null,

    @SerializedName("title") val title: String? = null,

    @SerializedName("subtitle") val subtitle: String? = null,

    @SerializedName("package") val packageName: String? = null,

    @SerializedName("link") val link: String? = null,

    @SerializedName("enabled") val enabled: Boolean?,

    @SerializedName("text_color") val textColor: String? = null,

    @SerializedName("show_all") val showAll: Boolean?,

    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("full_image_percent_height") val fullImagePercentHeight: Int?,

    @SerializedName("fit_full_image_width") val fitFullImageWidth: Boolean?,
    @SerializedName("overall") val overallImpressionCount: Int = 0,
    @SerializedName("per_hour") val perHourImpression: Int = 0,
    @SerializedName("per_day") val perDayImpressionCount: Int = 0,
    @SerializedName("probability") val probability: Double = 0.0,
    @SerializedName("open_in_web_view") val openInWebView: OpenInWebView?,
    @SerializedName("in_app_destination") val inAppDestination: String? = null,

    )
