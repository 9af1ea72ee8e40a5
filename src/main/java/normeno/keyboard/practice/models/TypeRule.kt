/*
 * Gson-mapped, Serializable pair of a type string and its value string.
 */
package normeno.keyboard.practice.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class TypeRule(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
) : Serializable
