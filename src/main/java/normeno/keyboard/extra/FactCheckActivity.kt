/*
 * Shows a fact-check screen built entirely from intent extras: a toolbar title, a heading, a
 * message, a tappable image and a WebView for the article page. onCreate inflates the binding
 * first, fills the views, configures the WebView and then starts a coroutine that feeds
 * fetchArticleData's output into loadUrl. fetchArticleData emits the "id" extra unchanged on the
 * IO dispatcher, so that string is the address the WebView opens. An analytics event is logged on
 * every creation.
 */
package normeno.keyboard.extra

import android.app.AlertDialog
import android.os.Bundle
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.FactCheckBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import normeno.keyboard.KeyboardSettings

class FactCheckActivity: KeyboardSettings() {

    /**
     * Assigned in onCreate and null before it; other classes can read it but only this class
     * replaces it.
     */
    var binding: FactCheckBinding? = null
        private set

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FactCheckBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.toolbar?.rootView?.apply {
            // A missing "toolbar_title" extra leaves the title empty rather than null.
            binding?.toolbar?.toolbarTitle?.text = intent.extras?.getString("toolbar_title") ?: ""
            setNavigationOnClickListener { onBackPressed() }
        }

        // Without extras none of the content or WebView setup below runs, and only the analytics
        // event is logged.
        intent.extras?.let {
            val title = it.getString("title") ?: ""
            val message = it.getString("message") ?: ""
            val imageUrl = it.getString("image_url") ?: ""
            // Unlike the other extras this one keeps null, which later makes the collector skip
            // loadUrl.
            val pageUrl = it.getString("id")

            binding?.factCheckTitle?.text = title
            binding?.factCheckedMessage?.text = message

            binding?.photoView?.let { photoView -> Glide.with(this).load(imageUrl).into(photoView) }

            // Shows the image enlarged in a dialog
            binding?.photoView?.setOnClickListener {
                // Each tap builds a fresh ImageView and loads the same URL into it again.
                val zoomView = ImageView(this)
                Glide.with(this).load(imageUrl).into(zoomView)
                AlertDialog.Builder(this).setView(zoomView).show()
            }

            // Set WebViewClient to handle redirects within the WebView
            binding?.articleView?.webViewClient = WebViewClient()

            // Enable JavaScript
            binding?.articleView?.settings?.javaScriptEnabled = true

            // Enable local file access if needed
            binding?.articleView?.settings?.allowFileAccess = true

            // Enable DOM storage (needed for some sites)
            binding?.articleView?.settings?.domStorageEnabled = true

            // Set caching behavior
            binding?.articleView?.settings?.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
            // Runs in lifecycleScope, so the collection is cancelled with the activity, and it
            // starts only after the WebView settings above are applied.
            lifecycleScope.launch { fetchArticleData(pageUrl).collect { url -> url?.let { binding?.articleView?.loadUrl(it) } } }
        }

        // Initialize Firebase Analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Sent with an empty parameter bundle, whether or not extras were present.
        firebaseAnalytics.logEvent("view_fact_check_page", bundleOf())
    }

    // Loads the article off the main thread; failures end the flow quietly
    private fun fetchArticleData(id: String?): Flow<String?> =
        flow<String?> { emit(id) }
            .catch { }
            .flowOn(Dispatchers.IO)
}
