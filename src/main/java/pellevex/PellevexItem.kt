/*
 * One media entry with optional GIF data, and its mutable download fields change equals and
 * hashCode when they are set.
 */
package pellevex

import keyboard.media.PellevexContent
import normeno.keyboard.model.GifFile

data class PellevexItem(
    val id: Long,
    val categoryId: String,
    val gifData: GifFile?,
    val blurPreview: String?,
    val weight: Int = 1,
    val recent: Int = 0,
    var downloading: Boolean = false,
    var downloadPercentage: Int = 20,
    val pellevexContent: PellevexContent? = null
) : PellevexBase()
