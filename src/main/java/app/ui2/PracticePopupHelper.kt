package app.ui2

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import normeno.keyboard.R

/** The hint or answer bubble of a practice page, one at a time. */
object PracticePopupHelper {
    private var popup: PopupWindow? = null

    /** Shows [text] under [anchor] (within [parent]'s window); [onDismiss] runs when it goes away. */
    fun showPopup(parent: View?, anchor: View, text: String, onDismiss: () -> Unit) {
        dismissPopUp()
        if (parent == null) return
        val context = anchor.context
        val message = TextView(context).apply {
            this.text = text
            setPadding(32, 24, 32, 24)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, R.color.typography_primary_text_color))
        }
        popup = PopupWindow(message, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener {
                popup = null
                onDismiss()
            }
            showAsDropDown(anchor)
        }
    }

    fun dismissPopUp() {
        popup?.dismiss()
    }
}
