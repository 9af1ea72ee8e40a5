package normeno.keyboard.practice.models

import androidx.annotation.Keep

import mi.b_2

/**
 * No field has a default, so all three must be supplied.
 */
@Keep
data class Level(
    @b_2("id") val id: Int,
    @b_2("subtitle") val subtitle: String,
    @b_2("title") val title: String
)
