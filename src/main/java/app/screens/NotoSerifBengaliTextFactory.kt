/*
 * Builds a plain Android TextView from the captured colour, text size, line-spacing multiplier and
 * optional centring, then sets the regular Noto Serif Bengali font on it. A new view is created on
 * every call.
 */
package app.screens

import android.content.Context
import android.widget.TextView
import normeno.keyboard.R
import kotlin.jvm.functions.Function1

class NotoSerifBengaliTextFactory(
    private val textColor: Int,
    private val textSize: Float,
    private val lineSpacing: Float,
    private val centerText: Boolean,
) : Function1<Context, TextView> {

    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        textView.setTextColor(textColor)
        // The single-float overload interprets the size in scaled pixels.
        textView.setTextSize(textSize)
        // Extra spacing is zero and only the multiplier applies; for example, 1.5 gives lines one
        // and a half times their normal height.
        textView.setLineSpacing(0.0f, lineSpacing)
        if (centerText) {
            textView.setTextAlignment(4)
        }
        // The typeface is looked up from resources again on every call.
        textView.setTypeface(
            androidx.core.content.res.ResourcesCompat.getFont(
                context,
                normeno.keyboard.R.font.file_noto_serif_bengali_regular,
            ),
        )
        return textView
    }
}
