package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import mi.b_2

@Keep
interface MediaItemDto {

    @Keep
    data class GeneralMediaItemDto(
        @b_2("slug")
        val slug: String? = null,

        @b_2("id")
        val serverId: Long? = null,

        @b_2("title")
        val title: String? = null,

        @b_2("blur_preview")
        val placeHolder: String? = null,

        @b_2("file")
        val file: DimensionsDto? = null,

        @b_2("type")
        val type: String? = null
    ) : MediaItemDto


    @Keep
    data class ClipMediaItemDto(
        @b_2("slug")
        val slug: String? = null,

        @b_2("id")
        val serverId: Long? = null,

        @b_2("title")
        val title: String? = null,

        @b_2("blur_preview")
        val placeHolder: String? = null,

        @b_2("file_meta")
        val fileMeta: FileTypesDto? = null,

        @b_2("file")
        val file: ClipFileDto? = null,

        @b_2("type")
        val type: String? = null

    ) : MediaItemDto


    /**
     * Has no slug or id, and every field may be null, so width and height need a fallback.
     */
    @Keep
    data class AdMediaItemDto(
        @b_2("width")
        val width: Int? = null,

        @b_2("height")
        val height: Int? = null,

        @b_2("content")
        val content: String? = null,

        @b_2("type")
        val type: String? = null
    ) : MediaItemDto

}
