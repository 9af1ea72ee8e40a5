/*
 * One listener class serves every button of the AI panel. The kind given at construction picks the
 * branch in onClick, and each branch reads or changes the panel's state (result text, original
 * text, selected feature, mode, selected image) through AiFeaturesView members and callbacks. A
 * kind not matched does nothing. Clipboard, settings and media store calls use the context of the
 * panel's root view, taken at click time.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.android.inputmethod.latin.settings.AiSettingsCache
import normeno.keyboard.R

/** The AI panel's (AiFeaturesView) buttons in one listener; [kind] names the button. */
class ActionClickListener(private val view: AiFeaturesView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.rootView.context
        when (kind) {
            // close of the text result, "reselect", close of the image review and of the image output
            0, 19, 21, 28 -> view.showSelectionView()
            // Apply hands the current result text to the panel's apply callback; with no result,
            // or no callback, nothing happens.
            1 -> view.resultText?.let { view.onApplyClick?.invoke(it) }
            // Undo passes back the text the result was made from, so the callback can restore it.
            3, 17 -> view.originalTextForResult?.let { view.onUndoClick?.invoke(it) }
            4 -> {
                // Copy returns before touching the clipboard when there is no result; otherwise
                // the text is stored under the label "ai_result".
                val text = view.resultText ?: return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("ai_result", text))
            }
            // continue, and retry after an error: the chosen action on the text shown
            8, 14 -> {
                val feature = view.selectedFeature ?: return
                // The action buttons give way to the continue wrapper before the processing state
                // is set and the request starts.
                view.textActionButtons?.visibility = View.GONE
                view.textContinueWrapper?.visibility = View.VISIBLE
                view.setProcessingState()
                // With no original text an empty string is processed; the mode is the chosen
                // chip's id, or null when none is chosen.
                view.processFeature(feature, view.originalTextForResult.orEmpty(), view.selectedTextMode?.id)
            }
            9 -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Paste uses only a clip with at least one item; its first item, coerced to text,
                // is shown as the selected feature's result with no server call.
                val clip = clipboard.primaryClip?.takeIf { it.itemCount > 0 } ?: return
                view.selectedFeature?.let { view.showResultView(it, clip.getItemAt(0).coerceToText(context).toString()) }
            }
            10 -> {
                // The dismissal is stored in preferences so the hint stays hidden, then the hint's
                // visibility is updated.
                AiSettingsCache.setsBooleanIntoPref(context, "pref_ai_text_actions_hint_dismissed", true)
                view.updateHintVisibility(true)
            }
            11 -> view.onEditPromptClick?.invoke(view.customPromptText)
            // the gallery permission is granted in the app's settings (a keyboard can't ask for it)
            15 -> context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            20 -> view.showInlinePicker()
            // Send returns when no image is selected; the first argument is always null here.
            22 -> view.onImageSendClick?.invoke(null, view.selectedImageB64 ?: return, view.selectedImageMime)
            // Rotation steps by 90 degrees and wraps, so 270 becomes 360 % 360 = 0.
            23 -> view.generatedImage?.let { it.rotation = (it.rotation + 90f) % 360f }
            24 -> {
                // Base64 is decoded without line wraps; the image is written through a MediaStore
                // row named with the current time in milliseconds, and a failed insert returns
                // before the toast.
                val bytes = Base64.decode(view.selectedImageB64 ?: return, Base64.NO_WRAP)
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "ai_image_${System.currentTimeMillis()}")
                    put(MediaStore.Images.Media.MIME_TYPE, view.selectedImageMime)
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
                Toast.makeText(context, view.getLocalizedString(R.string.ai_image_saved), Toast.LENGTH_SHORT).show()
            }
            25 -> {
                // Text mode: the text tab gets the selected background at full opacity, the image
                // tab loses its background at half opacity, and the action containers swap.
                view.mode = "text"
                view.textModeTab?.setBackgroundResource(R.drawable.ai_mode_tab_selected_bg)
                view.textModeTab?.alpha = 1f
                view.imageModeTab?.setBackgroundResource(0)
                view.imageModeTab?.alpha = 0.5f
                view.imageActionsContainer?.visibility = View.GONE
                view.textActionsContainer?.visibility = View.VISIBLE
                view.updateHintVisibility(true)
            }
            27 -> view.showImageMode()
            29 -> view.hideInlinePicker()
        }
    }
}
