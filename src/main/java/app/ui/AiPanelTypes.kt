package app.ui

import normeno.keyboard.model.AIActionMode
import normeno.keyboard.model.AIImageCreditCost

// The AI panel's (AiFeaturesView) own types, built from the AI server's action list.

/** A text action: its key, the label shown and the modes it offers (tone chips). */
data class AiFeature(val id: String, val label: String, val modes: List<AIActionMode>)

/** An image action with its styles; it may take a gallery image, and its cost depends on that. */
data class AiImageAction(
    val id: String,
    val name: String,
    val nameBn: String,
    val styles: List<AiImageStyle>,
    val inputImageSupported: Boolean,
    val creditCost: AIImageCreditCost?,
)

data class AiImageStyle(val id: String, val emoji: String, val label: String, val labelBn: String)

/** The colours the panel takes from the keyboard's theme (-1: unset). */
class Keyboard(val itemBgColor: Int, val itemTextColor: Int, val keySelectedBgColor: Int, val keyBrightness: Int)
