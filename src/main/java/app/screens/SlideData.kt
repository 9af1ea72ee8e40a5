package app.screens

/**
 * magnifier defaults to null, so slides without one can leave it out.
 */
data class SlideData(
    val step: String,
    val title: String,
    val description: String,
    /** Drawable resource id of the input-field image. */
    val inputFieldRes: Int,
    /** Drawable resource id of the keyboard image. */
    val keyboardRes: Int,
    val ring: RingSpec,
    /** Optional magnifier. */
    val magnifier: MagnifierSpec? = null,
)
