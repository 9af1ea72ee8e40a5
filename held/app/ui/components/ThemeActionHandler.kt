/*
 * Routes one untyped callback value into CustomThemeViewModel, choosing the call by the action
 * code fixed at construction and casting the value to the type that call needs.
 */
package app.ui.components

import android.content.Context
import android.widget.Toast
import com.canhub.cropper.CropImageView
import normeno.keyboard.R
import theme.CustomThemeViewModel
import kotlin.jvm.functions.Function1

// action 0: background color picked, 1: image crop finished, otherwise: save theme under the given name
class ThemeActionHandler(
    private val themeEditor: CustomThemeViewModel,
    private val context: Context,
    private val action: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (action) {
            0 -> {
                // A non-Int value fails the cast with ClassCastException.
                themeEditor.changeBackgroundColor(value as Int, context)
                return Unit
            }
            1 -> {
                val result = value as CropImageView.CropResult
                // A failed crop is dropped silently.
                if (result.isSuccessful) {
                    val uri = result.getUriFilePath(context)
                    themeEditor.onImageCropComplete(uri, context)
                }
                return Unit
            }
            else -> {
                val name = value as String
                val success = themeEditor.saveTheme(context, name, false, "")
                if (success) {
                    Toast.makeText(context, context.getString(R.string.ctheme_toast_saved), Toast.LENGTH_SHORT).show()
                }
                // Only this branch returns a meaningful result; the toast appears only when
                // saveTheme reports true.
                return success
            }
        }
    }
}
