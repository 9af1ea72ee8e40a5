/*
 * Launches MainActivity through the package's launcher intent on a tall screen and checks its
 * Compose home with the composeTexts and click helpers. Preferences are seeded before launch, so
 * the suggested-apps section and the AI banner appear only when their settings allow, and
 * malformed JSON hides the section. Other tests follow started activities through the shadow's
 * next started intent, check the layout sheet's limit of two layouts, and check that
 * handleActivityResult is set only while the shell is composed. After each test, pending frames
 * are run so Compose does not stall the next test.
 */
package normeno.keyboard.composeUi

import android.provider.Settings
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import normeno.keyboard.NormenoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Tall enough for the whole home list to be composed
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the frames the last reads scheduled: a frame left pending stalls Compose in the next test. */
    @After
    fun settle() = idleFrames(200)

    /** Starts what the launcher starts: the package's MAIN/LAUNCHER activity. */
    private fun launch(): MainActivity {
        // The intent comes from the manifest's MAIN/LAUNCHER entry; the assertion below checks
        // that it names MainActivity itself.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The default two seconds of 16 ms frames let the home finish composing before its texts
        // are read.
        idleFrames()
        return activity
    }

    @Test
    fun launcherIntentShowsHomeWithItsThreeTabs() {
        val activity = launch()
        assertTrue(activity.application is NormenoApp)
        val texts = activity.composeTexts()
        // Each text is checked on its own, so a failure names the missing text along with all the
        // texts shown.
        for (text in listOf("Home", "Tutorial", "Profile", "Keyboard is not active", "Custom theme", "Spin & Win", "Quick access", "Key map")) {
            assertTrue("$text in $texts", text in texts)
        }
        // Off until the settings switch the AI feature on; no suggested apps stored, no ad filled
        assertFalse("AI Keyboard" in texts)
        assertFalse("Suggested apps" in texts)
    }

    @Test
    fun shellTakesActivityResultsOnlyWhileComposed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleFrames()
        // The test expects the handler to be set after setup and cleared once the activity is
        // destroyed and the shell leaves composition.
        assertNotNull(controller.get().handleActivityResult)
        controller.pause().stop().destroy()
        idleFrames()
        assertNull(controller.get().handleActivityResult)
    }

    @Test
    fun homeTabClickStaysOnOneHome() {
        val activity = launch()
        // Clicking the tab that is already selected must not push a second home; the home content
        // stays shown.
        activity.click("Home")
        assertTrue("Quick access" in activity.composeTexts())
    }

    @Test
    fun activateCardOpensTheSystemKeyboardSettings() {
        val activity = launch()
        activity.click("Activate")
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun settingsBringSuggestedAppsAndTheAiBanner() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AiSettingsCache.PREF_OTHER_APPS_JSON, """[{"title":"Sample Dictionary","package":"com.example.dict"},null]""")
            .putBoolean(AiSettingsCache.PREF_AI_FEATURE_ENABLED, true)
            .commit()
        val texts = launch().composeTexts()
        assertTrue(texts.toString(), "Sample Dictionary" in texts && "Suggested apps" in texts)
        assertTrue("AI Keyboard" in texts)
    }

    @Test
    fun suggestedAppNotInstalledOpensItsStorePageAndALinkOpensTheLink() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AiSettingsCache.PREF_OTHER_APPS_JSON,
                """[{"id":"d","title":"Sample Dictionary","package":"com.example.dict&ref=home"},{"title":"Site","link":"https://example.com/a"}]""")
            .commit()
        val activity = launch()
        // No app with that package is installed here, so the click opens the market URL with the
        // whole package text, "&ref=home" included.
        activity.click("Sample Dictionary")
        // Not installed: the store page of the whole package text
        assertEquals("market://details?id=com.example.dict&ref=home", shadowOf(activity).nextStartedActivity.dataString)
        activity.click("Site")
        assertEquals("https://example.com/a", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun malformedSuggestedAppsJsonShowsNoSection() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AiSettingsCache.PREF_OTHER_APPS_JSON, "{not a list").commit()
        assertFalse("Suggested apps" in launch().composeTexts())
    }

    @Test
    fun layoutSheetRefusesAThirdLayoutAndSavesTwo() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val activity = launch()
        // Setting the flag opens the layout sheet.
        activity.navigateToLayoutSwitch.value = true
        idleFrames()
        activity.click("Provat")
        assertEquals("bangla_provat", AiSettingsCache.readActiveKeyboardLayoutSetSuffix(prefs))
        assertTrue(AiSettingsCache.readPhoneticEnabled(prefs))
        // With Provat on, Sohoj would be a third layout, so it is refused with a toast and its
        // preference stays off.
        activity.click("Sohoj")
        assertEquals("At most two layouts can be on at once", ShadowToast.getTextOfLatestToast())
        assertFalse(AiSettingsCache.readEnabledSohoj(prefs))
        // Back on the sheet's dialog closes it; the flag must reset to false and the layout names
        // must leave the screen.
        ShadowDialog.getLatestDialog().onBackPressed()
        idleFrames()
        assertFalse(activity.navigateToLayoutSwitch.value)
        assertFalse("Provat" in activity.composeTexts())
    }
}
