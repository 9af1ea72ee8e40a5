package keyboard.media

/** An ad's web content and its size in dp, as GIFWebView.loadContent shows it. */
class PellevexContent(val content: String, val width: Int, val height: Int, val backgroundColor: Int)
