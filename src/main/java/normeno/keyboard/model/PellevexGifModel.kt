package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Every field is nullable, so callers must check each one; gifFile comes from the key file, not
 * gif_file.
 */
@Keep
data class PellevexGifModel(
    @b_2("blur_preview")
    val blurPreview: String?,

    @b_2("file")
    val gifFile: GifFile?,

    @b_2("id")
    val id: Long?,

    @b_2("slug")
    val slug: String?,

    @b_2("title")
    val title: String?,

    @b_2("type")
    val type: String?,

    @b_2("url")
    val url: String?,

    @b_2("uuid")
    val uuid: String?,

    @b_2("width")
    val width: Int?,

    @b_2("height")
    val height: Int?,

    @b_2("content")
    val content: String?
)
