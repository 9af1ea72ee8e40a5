/*
 * Gson-mapped practice item with an id, serial, type, external reference and title; its data may
 * be null. It is Serializable so it can be passed whole.
 */
package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class PracticeModel(
    @SerializedName("id") val id: Int,
    @SerializedName("serial") val serial: Int,
    @SerializedName("type") val type: String,
    @SerializedName("external_ref") val externalRef: String,
    @SerializedName("title") val title: String,
    @SerializedName("data") val data: TypingPracticeData?,
) : Serializable
