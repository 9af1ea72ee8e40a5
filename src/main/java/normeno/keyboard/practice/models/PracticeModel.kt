package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import mi.b_2

/**
 * Serializing this also writes data, so its type must be Serializable too.
 */
@Keep
data class PracticeModel(
    @b_2("id") val id: Int,
    @b_2("serial") val serial: Int,
    @b_2("type") val type: String,
    @b_2("external_ref") val externalRef: String,
    @b_2("title") val title: String,
    @b_2("data") val data: TypingPracticeData?,
) : Serializable
