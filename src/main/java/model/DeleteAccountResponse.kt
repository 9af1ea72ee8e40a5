package model

import com.google.gson.annotations.SerializedName

/** The answer to deleting the signed-in user's account. */
data class DeleteAccountResponse(
    @SerializedName("successful") val successful: Boolean?,
    @SerializedName("message") val message: String?,
)
