package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import mi.b_2

/**
 * Nests itself through levels, where null means no children; isCompleted has no b_2 name.
 */
@Keep
data class TutorialLevelModel(
    @b_2("id") val id: Int,
    @b_2("levels") val levels: List<TutorialLevelModel>?,
    @b_2("subtitle") val subtitle: String,
    @b_2("title") val title: String,
    @b_2("supported_layouts") val layouts: List<String>,
    @b_2("serial") val serial: Int,
    var isCompleted: Boolean = false
) : Serializable
