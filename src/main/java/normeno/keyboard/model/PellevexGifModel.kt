/*
 * Describes one GIF entry inside a results page, with ids, text, links, pixel size and a nested
 * file object.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers check each one; width and height stay null rather than zero
 * when the JSON omits them.
 */
@Keep
data class PellevexGifModel(
    @SerializedName("blur_preview")
    val blurPreview: String?,

    @SerializedName("file")
    val gifFile: GifFile?,

    @SerializedName("id")
    val id: Long?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("uuid")
    val uuid: String?,

    @SerializedName("width")
    val width: Int?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("content")
    val content: String?
)
