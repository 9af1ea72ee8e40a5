/*
 * Opens the Key map item from MainActivity's home screen and taps one key map. It checks that a
 * dialog shows that key map's page in a WebView loaded from the app's assets. It then checks that
 * back closes the dialog and leaves the list showing. Each wait goes through waitFor, because the
 * list and the dialog appear only after frames have run.
 */
package app.ui

import android.webkit.WebView
import androidx.activity.ComponentDialog
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Tall enough for home's Key map item to be composed
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class KeyMapFragmentTest {
    @After
    fun settle() = idleFrames(200)

    @Test
    fun keyMapOpensItsPageAndBackReturns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames()
        activity.click("Key map")
        val content = activity.window.decorView
        // Waits until a known key map title is shown, meaning the list has loaded.
        activity.waitFor("the key maps") { content.shownText("সহজ") }
        // tap climbs from the title to the nearest ancestor that has a click listener.
        content.shownText("অভ্র")!!.tap()
        val dialog = activity.waitFor("the page") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as ComponentDialog
        val page = dialog.window!!.decorView
        assertNotNull(page.shownText("অভ্র"))
        assertEquals("file:///android_asset/keymapview.html", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Back goes to the dialog's own dispatcher rather than the activity's.
        dialog.onBackPressedDispatcher.onBackPressed()
        idleFrames()
        assertFalse(dialog.isShowing)
        assertNotNull(activity.waitFor("the key maps again") { content.shownText("অভ্র") })
    }
}
