/*
 * Maps three JSON shapes of media item to Gson data classes under one marker interface, each with
 * its own "type" string. Every property is nullable and defaults to null, so a missing key stays
 * null. @Keep keeps the classes from being removed by code shrinking.
 */
package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
interface MediaItemDto {

    /**
     * The JSON key "id" goes into serverId and "blur_preview" into placeHolder, and "file" is read
     * as a DimensionsDto.
     */
    @Keep
    data class GeneralMediaItemDto(
        @SerializedName("slug")
        val slug: String? = null,

        @SerializedName("id")
        val serverId: Long? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("blur_preview")
        val placeHolder: String? = null,

        @SerializedName("file")
        val file: DimensionsDto? = null,

        @SerializedName("type")
        val type: String? = null
    ) : MediaItemDto


    /**
     * Uses the same keys as the general item, but "file" is read as a ClipFileDto, and "file_meta"
     * adds a FileTypesDto.
     */
    @Keep
    data class ClipMediaItemDto(
        @SerializedName("slug")
        val slug: String? = null,

        @SerializedName("id")
        val serverId: Long? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("blur_preview")
        val placeHolder: String? = null,

        @SerializedName("file_meta")
        val fileMeta: FileTypesDto? = null,

        @SerializedName("file")
        val file: ClipFileDto? = null,

        @SerializedName("type")
        val type: String? = null

    ) : MediaItemDto


    /**
     * Holds only a size, a content string and a type, with none of the other items' keys.
     */
    @Keep
    data class AdMediaItemDto(
        @SerializedName("width")
        val width: Int? = null,

        @SerializedName("height")
        val height: Int? = null,

        @SerializedName("content")
        val content: String? = null,

        @SerializedName("type")
        val type: String? = null
    ) : MediaItemDto

}
