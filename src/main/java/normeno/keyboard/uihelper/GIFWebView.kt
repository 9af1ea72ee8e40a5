/*
 * Shows remote web content at a size given in density-independent units, and can open links
 * outside the keyboard. The init block sets up JavaScript, the viewport and DOM storage, and
 * installs a KeyboardLayoutHolder as the client. Each loadContent call then loads the URL and
 * resizes and recolours the view.
 */
package normeno.keyboard.uihelper

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import keyboard.media.KeyboardLayoutHolder
import keyboard.media.PellevexContent

class GIFWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    init {
        settings.apply {
            // ✅ Enable JavaScript
            javaScriptEnabled = true
            // ✅ Scale content properly
            loadWithOverviewMode  = true
            useWideViewPort = true
            domStorageEnabled = true
            // The qualified this is needed because plain this inside apply refers to the
            // WebSettings object, not the view.
            this@GIFWebView.webViewClient = KeyboardLayoutHolder(this@GIFWebView)
        }
    }

    // Opens the given link outside the keyboard in a new task
    fun openAds(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // This flag lets the activity start from a context that may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun loadContent(pellevexContent: PellevexContent) {
        loadUrl(pellevexContent.content)
        val density = Resources.getSystem().displayMetrics.density
        // Converts dp to pixels and rounds to the nearest pixel, so a width of 101 at density 1.5
        // gives 151.5 + 0.5 = 152.
        layoutParams = ViewGroup.LayoutParams((pellevexContent.width*density +0.5f).toInt(), (pellevexContent.height*density +0.5f).toInt())

        setBackgroundColor(pellevexContent.backgroundColor)

        invalidate()
    }
}
