package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Nests itself through levels, where null means no children.
 */
@Keep
data class TutorialLevelModel(
    @SerializedName("id") val id: Int,
    @SerializedName("levels") val levels: List<TutorialLevelModel>?,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("title") val title: String,
    @SerializedName("supported_layouts") val layouts: List<String>,
    @SerializedName("serial") val serial: Int,
    var isCompleted: Boolean = false
) : Serializable
