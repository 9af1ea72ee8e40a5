package com.android.inputmethod.latin

import android.content.Intent
import android.view.View
import app.ui.AiFeature
import app.ui.AiFeaturesView
import keyboard.media.StickerMediaUtils
import normeno.keyboard.R

/**
 * The AI panel of an input view (app.ui.AiFeaturesView over layout ai_features_view): the
 * suggestion strip's AI icon shows it in place of the keys and hides it again. A text action
 * works on the editor's whole text: its result replaces that text and undo puts the original
 * back; a reply suggestion goes in at the cursor, in place of the suggestion sent before it.
 */
class AiPanel(private val ime: LatinIme, inputView: View) {
    private val panel: View = inputView.findViewById(R.id.ai_features_panel)
    private val keys: View = inputView.findViewById(R.id.keyboard_view)
    private var started = false
    val view: AiFeaturesView = AiFeaturesView(panel, ::onFeatureClick)

    init {
        inputView.findViewById<View>(R.id.suggestions_strip_ai).setOnClickListener { if (isShown()) hide() else show() }
        view.onApplyClick = { replaceEditorText(it) }
        view.onUndoClick = { replaceEditorText(it) }
        view.onReplySuggestionClick = { text, previousLength ->
            ime.currentInputConnection?.run {
                deleteSurroundingText(previousLength, 0)
                commitText(text, 1)
            }
        }
        view.onImageSendClick = { _, imageB64, mime ->
            StickerMediaUtils.sendAIImage(imageB64, mime, view.selectedImageAction?.id.orEmpty(), ime)
        }
        // Sign-in is in the app (its Profile tab)
        view.onLoginRequired = {
            ime.packageManager.getLaunchIntentForPackage(ime.packageName)
                ?.let { ime.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }

    fun isShown() = panel.visibility == View.VISIBLE

    /** Opens the panel: the first time it loads the actions, later it shows the action list again. */
    fun show() {
        keys.visibility = View.GONE
        panel.visibility = View.VISIBLE
        if (started) view.showSelectionView() else view.initFromXml()
        started = true
    }

    fun hide() {
        panel.visibility = View.GONE
        keys.visibility = View.VISIBLE
    }

    private fun onFeatureClick(feature: AiFeature): Unit = view.showResultView(feature, editorText())

    private fun editorText(): String {
        val ic = ime.currentInputConnection ?: return ""
        return "${ic.getTextBeforeCursor(MAX_TEXT, 0) ?: ""}${ic.getTextAfterCursor(MAX_TEXT, 0) ?: ""}"
    }

    private fun replaceEditorText(text: String) {
        val ic = ime.currentInputConnection ?: return
        ic.beginBatchEdit()
        ic.deleteSurroundingText(ic.getTextBeforeCursor(MAX_TEXT, 0)?.length ?: 0, ic.getTextAfterCursor(MAX_TEXT, 0)?.length ?: 0)
        ic.commitText(text, 1)
        ic.endBatchEdit()
    }

    private companion object {
        const val MAX_TEXT = 100_000
    }
}
