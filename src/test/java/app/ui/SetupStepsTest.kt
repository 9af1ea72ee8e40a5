/*
 * Hosts setup fragments in a bare AppCompatActivity. It checks that the keyboard height toggle
 * stores and restores its scale. It also checks that Next steps through number row, keyboard
 * height and language, then leaves setup and offers the notification sheet. Fragments go into
 * android.R.id.content: show commits synchronously so views can be read at once, while the stepper
 * test commits to the back stack and runs frames to apply it.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R
import normeno.keyboard.composeUi.idleFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sheets.NotificationPermissionSheet

@RunWith(RobolectricTestRunner::class)
class SetupStepsTest {
    /**
     * A new test instance, and so a fresh activity, is made for each test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(fragment: Fragment) {
        // commitNow applies the replacement before returning, so the fragment's views can be found
        // on the next line.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun heightToggleStaysOffAfterTurningItOff() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        show(KeyboardHeightFragment.FACTORY.getInstance(true))
        var toggle = activity.findViewById<SwitchMaterial>(R.id.addNumToggle)
        // The default height reads as off
        assertFalse(toggle.isChecked)
        assertEquals("Default height", toggle.text)
        toggle.performClick()
        // A default of 0f stops a missing key from passing: turning the toggle on stores 1.2, and
        // turning it off stores 1.0 again.
        assertEquals(1.2f, prefs.getFloat(AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE, 0f))
        toggle.performClick()
        assertEquals(1.0f, prefs.getFloat(AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE, 0f))
        // A new fragment instance reads the stored 1.0 and shows the toggle off with the default
        // label.
        show(KeyboardHeightFragment.FACTORY.getInstance(true))
        toggle = activity.findViewById(R.id.addNumToggle)
        assertFalse(toggle.isChecked)
        assertEquals("Default height", toggle.text)
    }

    @Test
    fun nextGoesNumberRowHeightLanguageThenOffersNotifications() {
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SetupStepsFragment.FACTORY.getInstance(true)).addToBackStack("setup").commit()
        // commit is asynchronous, so frames are run before the host fragment is looked up.
        idleFrames()
        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as SetupStepsFragment
        val next = activity.findViewById<android.view.View>(R.id.setupNext)
        // Each pair is the child fragment tag and the title expected on that step before Next is
        // pressed.
        for ((tag, title) in listOf("SetupNumRow" to "Number row", "KeyboardHeightSetup" to "Keyboard height", "KeyboardLangSetup" to "Keyboard language")) {
            assertNotNull(tag, host.childFragmentManager.findFragmentByTag(tag))
            assertNotNull(title, activity.window.decorView.shownText(title))
            next.performClick()
            idleFrames()
        }
        // Past the language: setup is left and the notification sheet offered
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ShowNotificationPermissionSheet") is NotificationPermissionSheet)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After the language step, the content container holds no fragment.
        assertEquals(null, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
