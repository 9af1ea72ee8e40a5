/*
 * Holds a plan's display text and its product identifier.
 */
package app.ui.components

internal data class PricingPlan(
    val name: String,
    val subtitle: String,
    val price: String,
    val period: String,
    val productId: String
)
