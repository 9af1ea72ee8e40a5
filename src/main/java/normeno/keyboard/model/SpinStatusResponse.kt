/*
 * Describes the spin state as Gson reads it from JSON: whether a spin is allowed, any earlier win
 * and credits, try counts, wheel values, _en and _bn texts, tier, validity and period.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * triesUsed is typed String while triesRemaining and maxTries are Int, so it must be converted
 * before any arithmetic with them.
 */
@Keep
data class SpinStatusResponse(
  @SerializedName("can_spin") val canSpin: Boolean,
  val won: Boolean,
  @SerializedName("won_credits") val wonCredits: Int?,
  @SerializedName("tries_used") val triesUsed: String?,
  @SerializedName("tries_remaining") val triesRemaining: Int?,
  @SerializedName("max_tries") val maxTries: Int?,
  @SerializedName("wheel_values") val wheelValues: List<Int>?,
  @SerializedName("title_en") val titleEn: String?,
  @SerializedName("title_bn") val titleBn: String?,
  @SerializedName("message_en") val messageEn: String?,
  @SerializedName("message_bn") val messageBn: String?,
  val tier: AITier?,
  @SerializedName("valid_until") val validUntil: String?,
  val period: String
)
