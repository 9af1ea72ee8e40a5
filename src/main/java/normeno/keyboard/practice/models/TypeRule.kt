package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import mi.b_2

/**
 * Serializable, so it can be carried inside Serializable models or extras.
 */
@Keep
data class TypeRule(
    @b_2("type") val type: String,
    @b_2("value") val value: String,
) : Serializable
