package app.ads

import android.widget.TextView

/** Makes [textView] run [onClick] when tapped. */
class TextViewClickHandler(textView: TextView, onClick: () -> Unit) {
    init {
        textView.setOnClickListener { onClick() }
    }
}
