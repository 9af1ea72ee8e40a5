/*
 * Wraps one mutable, reassignable list of EachApiGifItem values.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class GifCategoryKeyboardData(

    var listOfGifItem: MutableList<EachApiGifItem>
)
