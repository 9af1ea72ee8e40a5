package keyboard.media

import android.webkit.WebViewClient
import normeno.keyboard.uihelper.GIFWebView

/** The WebViewClient GIFWebView sets on itself. */
class KeyboardLayoutHolder(val webView: GIFWebView) : WebViewClient()
