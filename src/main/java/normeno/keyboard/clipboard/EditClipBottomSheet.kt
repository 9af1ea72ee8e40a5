package normeno.keyboard.clipboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import normeno.keyboard.R

/**
 * ClipboardActivity's sheet to add a clip (new) or to edit one: its text, pin or unpin, delete.
 * It answers with the fragment result "clip_request": "clip_action" (new_clip_save, clip_save,
 * clip_pin, clip_un_pin or clip_delete) and "clip_text".
 */
class EditClipBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val isNew = args.getBoolean(ARG_NEW)
        val pinned = args.getBoolean(ARG_PINNED)
        val view = inflater.inflate(R.layout.sheet_edit_clip, container, false)
        val text = view.findViewById<EditText>(R.id.etClipText)
        if (savedInstanceState == null) text.setText(args.getString(ARG_TEXT))
        val pin = view.findViewById<TextView>(R.id.tvPinClip)
        val delete = view.findViewById<TextView>(R.id.tvDeleteClip)
        // A new clip has nothing to pin or delete yet
        pin.visibility = if (isNew) View.GONE else View.VISIBLE
        delete.visibility = pin.visibility
        pin.setText(if (pinned) R.string.un_pin_clip else R.string.pin_clip)
        // A blank clip is not saved, as in the Compose clipboard's sheet
        view.findViewById<View>(R.id.tvSaveClip).setOnClickListener {
            if (text.text.isNotBlank()) answer(if (isNew) "new_clip_save" else "clip_save", text.text.toString())
        }
        pin.setOnClickListener { answer(if (pinned) "clip_un_pin" else "clip_pin", null) }
        delete.setOnClickListener { answer("clip_delete", null) }
        return view
    }

    private fun answer(action: String, text: String?) {
        parentFragmentManager.setFragmentResult("clip_request", bundleOf("clip_action" to action, "clip_text" to text))
        dismiss()
    }

    companion object {
        private const val ARG_NEW = "is_new"
        private const val ARG_TEXT = "text"
        private const val ARG_PINNED = "pinned"

        fun getInstance(isNew: Boolean, text: String?, pinned: Boolean) = EditClipBottomSheet().apply {
            arguments = bundleOf(ARG_NEW to isNew, ARG_TEXT to text, ARG_PINNED to pinned)
        }
    }
}
