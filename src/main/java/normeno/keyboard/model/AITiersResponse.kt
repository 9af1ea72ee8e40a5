/*
 * Wraps a nullable list of tier entries parsed from a response.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class AITiersResponse(
    val tiers: List<AITierData>?
)
