/*
 * A LinearLayout that inflates the sentence_building_output_item layout into itself and shows a
 * string in that layout's text view through setText.
 */
package keyboard.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import normeno.keyboard.R

class SentenceOutputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val outputText: TextView

    init {
        View.inflate(context, R.layout.sentence_building_output_item, this)
        // Looked up only after inflation, since the view exists only from then on.
        outputText = findViewById(R.id.text)
    }

    fun setText(text: String) {
        outputText.text = text
    }
}
