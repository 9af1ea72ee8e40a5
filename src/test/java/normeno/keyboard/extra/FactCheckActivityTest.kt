/*
 * Starts FactCheckActivity with its extras and checks that the toolbar, title and message show
 * those extras and that the page-view analytics event was logged. It then checks that the id is
 * loaded into the article WebView and that a click on the photo opens a dialog.
 */
package normeno.keyboard.extra

import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.keyboard.composeUi.idleFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FactCheckActivityTest {
    @Test
    fun showsTheTextsTheImageAndTheArticle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FactCheckActivity::class.java)
            .putExtra("toolbar_title", "Fact check").putExtra("title", "A claim").putExtra("message", "It is false")
            .putExtra("image_url", "").putExtra("id", "https://example.org/article/7")
        val activity = Robolectric.buildActivity(FactCheckActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        assertEquals("Fact check", binding.toolbar.toolbarTitle.text.toString())
        assertEquals("A claim", binding.factCheckTitle.text.toString())
        assertEquals("It is false", binding.factCheckedMessage.text.toString())
        assertTrue(FirebaseAnalytics.events.any { it.name == "view_fact_check_page" })

        // The id reaches the WebView only after an IO-thread flow, so the test waits on real time
        // and not only on looper idling.
        val deadline = System.currentTimeMillis() + 5000 // the id passes through an IO-thread flow
        // Runs 16 ms frames until the WebView records a loaded URL or five seconds pass; on a
        // timeout, the assertion below fails on a null URL.
        while (shadowOf(binding.articleView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) idleFrames(16)
        assertEquals("https://example.org/article/7", shadowOf(binding.articleView).lastLoadedUrl)

        binding.photoView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
