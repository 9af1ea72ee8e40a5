/*
 * Groups the keyboard view, its InputView holder and the suggestion view into one value.
 */
package app.ui.components

import android.view.View
import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.latin.InputView

data class PreviewViews(
    val keyboardView: MainKeyboardView,
    val holder: InputView,
    val suggestionView: View
)
