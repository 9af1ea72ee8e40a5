/*
 * Handles taps on the AI panel's image review by kind: opening the gallery picker, clearing the
 * picked image, or starting image creation with the selection read from AiFeaturesView.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The AI panel's image review: 0 opens the gallery picker, 1 removes the picked image, 2 makes the image. */
class PickerClickListener(private val view: AiFeaturesView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.showInlinePicker()
            1 -> {
                view.selectedImageUri = null
                view.selectedImage?.setImageDrawable(null)
                view.selectedImage?.visibility = View.GONE
                view.imageRemoveButton?.visibility = View.GONE
                view.imagePickerHint?.visibility = View.VISIBLE
                // With the image removed, a tap on the picker frame opens the gallery again.
                view.imagePickerFrame?.setOnClickListener(PickerClickListener(view, 0))
                view.updateContinueButton()
            }
            2 -> {
                // With no image action chosen, the tap does nothing and no loading is shown.
                val action = view.selectedImageAction ?: return
                val style = view.selectedImageStyle
                val uri = view.selectedImageUri
                val prompt = view.customPromptText
                view.showContinueLoading()
                // The selection was read at the tap. With a style the styled job runs, else only
                // the action's id is sent, and the image uri may be null.
                CoroutineScope(Dispatchers.Main).launch {
                    if (style != null) ProcessAiImageWithIdsJob(action, style, uri, view, prompt).run()
                    else ProcessAiImageJob(action.id, uri, view, prompt).run()
                }
            }
        }
    }
}
