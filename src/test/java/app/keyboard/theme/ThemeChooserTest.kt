/*
 * Exercises the theme chooser reached from Home's Themes card. Compose lists and dialogs are
 * driven through click and composeTexts, while theme details and the applied-theme status screen
 * are fragments driven through their views and the FragmentManager. store inserts rows into the
 * shared ClipboardDatabase, each test under its own id. Tests check the resulting rows, files, the
 * light_mode_theme preference and the screens shown.
 */
package app.keyboard.theme

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.clipboard.ClipboardDatabase
import app.ui.StickerDownloadFragment
import app.ui.ThemeDetailsFragment
import app.ui.ThemeDetailsFragment2
import java.io.File
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.model.CustomThemeModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import ui.FragmentNavigator

// Tall enough for the whole chooser list to be composed
@Config(qualifiers = "w411dp-h3200dp")
@RunWith(RobolectricTestRunner::class)
class ThemeChooserTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = ClipboardDatabase.getInstance(app)

    /** The view models' factory keeps the first test's Application in a static field: forget it. */
    @Before
    fun forgetFactory() {
        // The null receiver in set(null, null) works because the field is static; isAccessible is
        // needed since it is private.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Closes the activity: an open details screen would leave its preview theme on the keyboard. */
    @After
    fun close() {
        // Destroys the activity, then runs frames so its teardown finishes before the next test.
        controller?.pause()?.stop()?.destroy()
        idleFrames(200)
    }

    /**
     * A stored theme: user-made, a free store theme when apiId is given, a colour theme with a grey
     * suggestion bar at barBrightness percent when colour.
     */
    private fun store(id: Int, name: String, background: String? = null, apiId: String? = null, colour: Boolean = false, barBrightness: Int = 100) =
        db.addCustomTheme(
            CustomThemeModel(
                id, 600, background, null, -1, -1, -1, if (colour) 0xFFEEEEEE.toInt() else -1, -1, 100, -1, name, -1, -1, -1,
                255, 255, barBrightness, apiId, 0, null, 1, null, -1, -1, -1, -1, if (colour) 1 else 0, 0, 0,
            ),
            db.writableDatabase,
        )

    /** Home, then its Themes card. */
    private fun openChooser(): MainActivity {
        // The controller is kept so close can destroy this activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        idleFrames()
        activity.click("Themes")
        return activity
    }

    @Test
    fun chooserListsBuiltInColourAndStoredCustomThemes() {
        store(602, "My Sunset")
        val texts = openChooser().composeTexts()
        for (text in listOf("Themes", "Create theme", "My Sunset", "Dark Night", "Keyboard Themes", "Light", "Green", "Dark", "Black")) {
            assertTrue("$text in $texts", text in texts)
        }
        // Nothing is locked in this test, so no applied-theme entry is listed.
        assertFalse("Applied theme" in texts)
    }

    @Test
    fun lockingABuiltInThemeShowsTheAppliedScreenSavesItsIdAndTheChooserShowsItApplied() {
        val activity = openChooser()
        activity.click("Green")
        // The details screen's apply button is a View, so it is clicked with performClick rather
        // than through semantics.
        activity.findViewById<View>(R.id.tvDownloadAndApply).performClick()
        idleFrames()
        activity.click("Lock this theme")
        // The preference holds the locked theme's id as a string.
        assertEquals("101", PreferenceManager.getDefaultSharedPreferences(app).getString("light_mode_theme", null))
        // (the click ran 2 s of frames: past the screen's 1.5 s delay)
        val status = activity.supportFragmentManager.fragments.last() as StickerDownloadFragment
        val screen = status.requireView()
        assertEquals("Theme applied", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Open the keyboard to type with it", screen.findViewById<TextView>(R.id.subTitle).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.imagePlace).visibility)
        val toolbar = screen.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idleFrames()
        assertTrue(activity.supportFragmentManager.fragments.last() is ThemeDetailsFragment2)
        assertFalse(status.isAdded)
        // Popping the details returns to the chooser, which now lists the applied theme under
        // Light mode.
        activity.supportFragmentManager.popBackStack()
        idleFrames()
        val texts = activity.composeTexts()
        assertTrue("Applied theme" in texts && "Light mode" in texts)
    }

    @Test
    fun backFromTheAppliedScreenWhileItIsStillLoadingLeavesTheAppRunning() {
        val activity = openChooser()
        val status = StickerDownloadFragment()
        FragmentNavigator.showFragment(activity, status)
        // Too few frames for the screen's delay to end, so it is still loading when back is
        // pressed.
        idleFrames(500)
        val toolbar = status.requireView().findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // past the screen's 1.5 s delay
        idleFrames()
        // Back removed the screen, and the later delay did not stop the app: the chooser is still
        // shown.
        assertFalse(status.isAdded)
        assertTrue("Keyboard Themes" in activity.composeTexts())
    }

    @Test
    fun backFromAThemesDetailsReturnsToTheChooser() {
        val activity = openChooser()
        activity.click("Green")
        assertTrue(activity.supportFragmentManager.fragments.last() is ThemeDetailsFragment2)
        // System back pops the details fragment, leaving no fragment over the Compose chooser.
        activity.onBackPressedDispatcher.onBackPressed()
        idleFrames()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertTrue("Keyboard Themes" in activity.composeTexts())
    }

    @Test
    fun deletingACustomThemeAsksThenRemovesItsRowAndBackground() {
        val background = File(app.filesDir, "kbd_bg_603.png").apply { writeBytes(byteArrayOf(1)) }
        store(603, "Old Theme", background.path)
        val activity = openChooser()
        // The first Delete opens the confirmation and the second, with the same label, confirms
        // it.
        activity.click("Delete")
        activity.click("Delete")
        // getCurrentThemeFromDb returns null once the row is gone.
        assertNull(db.getCurrentThemeFromDb(db.readableDatabase, 603))
        assertFalse(background.exists())
        assertFalse("Old Theme" in activity.composeTexts())
    }

    @Test
    fun aStoreThemeOpensTheStoreDetailsWhichShowTheErrorWithoutAServer() {
        // A non-null apiId makes the row a store theme, which opens ThemeDetailsFragment instead
        // of ThemeDetailsFragment2.
        store(604, "Neon", apiId = "kb-7")
        val activity = openChooser()
        activity.click("Neon")
        idleFrames()
        val details = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("KeyboardDetailsFragment")
        assertTrue(details is ThemeDetailsFragment)
        // (the failed load answers from a background thread)
        repeat(100) { if (activity.findViewById<View>(R.id.tvRetry)?.visibility == View.VISIBLE) return; Thread.sleep(50); idleFrames(50) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvRetry)?.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAppliedColourThemesDetailsDimTheSuggestionBarByItsBrightness() {
        store(505, "Grey", colour = true, barBrightness = 75)
        // commit writes synchronously, so the applied theme is set before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("light_mode_theme", "505").commit()
        val activity = openChooser()
        activity.click("Light mode")
        val bar = activity.findViewById<View>(R.id.preview_holder).findViewById<View>(R.id.suggestion_strip_view)
        // Pixel (0, 0) of the strip's background bitmap carries the dimmed bar colour.
        val pixel = (bar.background as BitmapDrawable).bitmap.getPixel(0, 0)
        // 0xEE at 75 %: 238 * 0.75 + 1, rounded
        assertEquals(180, Color.red(pixel))
    }
}
