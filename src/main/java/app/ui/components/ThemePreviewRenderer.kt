/*
 * Rebuilds a keyboard preview in a FrameLayout on each invocation from values captured at
 * construction: it refreshes the view model's preview, replaces the container's children with a
 * fresh preview of the base theme, adds the contrast-adjusted background, styles the suggestion
 * strip, and attaches the preview last.
 */
package app.ui.components

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import normeno.keyboard.R
import app.keyboard.theme.CustomThemeViewModel
import app.ui.ThemeHelper
import kotlin.jvm.functions.Function1

class ThemePreviewRenderer(
    private val themeEditor: CustomThemeViewModel,
    private val bitmap: Bitmap?,
    private val backgroundColor: Int,
    private val contrast: Float,
    private val showSuggestionStrip: Boolean,
    private val suggestionColor: Int,
    private val suggestionContrast: Float
) : Function1<FrameLayout, Unit> {
    override fun invoke(container: FrameLayout) {
        val context = container.context
        themeEditor.updateLivePreview(context)

        // Clearing first keeps repeated calls from stacking previews; if inflation returns null
        // the container is left empty.
        container.removeAllViews()
        val keyboardPreview = inflateKeyboardPreview(container.context, themeEditor.baseTheme)

        if (keyboardPreview != null) {
            // Without a chosen image, a bitmap is built from backgroundColor; if that is null too,
            // no image is set and the keyboard keeps its background.
            val backgroundBitmap = bitmap ?: createDefaultBitmap(backgroundColor, container.context)

            // Apply customizations
            if (backgroundBitmap != null) {
                val adjustedBitmap = ThemeHelper.changeBitmapContrastBrightness(backgroundBitmap, contrast, 1f)
                val ivBackground = keyboardPreview.holder.findViewById<ImageView>(R.id.previewKeyboardBackground)
                ivBackground?.apply {
                    setImageBitmap(adjustedBitmap)
                    val params = layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    // The cast above assumes the image sits in a ConstraintLayout; anchoring its
                    // top to the strip extends the image behind it.
                    params.topToTop = if (showSuggestionStrip) R.id.suggestion_strip_view else R.id.keyboard_view

                    layoutParams = params
                }
                keyboardPreview.keyboardView.setBackgroundColor(Color.TRANSPARENT)
            }

            // Either let the background show through the strip or give the strip its own background
            if (showSuggestionStrip) {

                keyboardPreview.suggestionView.setBackgroundColor(Color.TRANSPARENT)
            } else {

                ThemeHelper.setSuggestionBarBackgroundWithContrast(suggestionColor, suggestionContrast, container.context, keyboardPreview.suggestionView)
                val stripView = keyboardPreview.suggestionView
                if (stripView is SuggestionStripView) {
                    // Contrast is scaled to a whole percentage by truncation, e.g. 0.257 becomes
                    // 25.
                    stripView.setSuggestionBarIconBackground(suggestionColor, (suggestionContrast * 100).toInt())
                }
            }

            container.addView(keyboardPreview.holder)
        }
    }
}
