/*
 * Carries the outcome of one spin as Gson maps it from snake_case JSON keys, with _en and _bn
 * variants of the title and message.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The key for won must be exactly "won" because it has no SerializedName, and keys missing from
 * the JSON leave the nullable fields null.
 */
@Keep
data class SpinResult(
  val won: Boolean,
  @SerializedName("won_credits") val wonCredits: Int?,
  @SerializedName("tries_remaining") val triesRemaining: Int?,
  @SerializedName("title_en") val titleEn: String?,
  @SerializedName("title_bn") val titleBn: String?,
  @SerializedName("message_en") val messageEn: String?,
  @SerializedName("message_bn") val messageBn: String?,
  val tier: AITier?,
  @SerializedName("valid_until") val validUntil: String?
)
