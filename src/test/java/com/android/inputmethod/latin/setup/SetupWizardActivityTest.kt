/*
 * Walks SetupWizardActivity through its steps under Robolectric. Step 1 starts the system input
 * method settings and sets hasOpenedImeSettings. After step 2's action, SetupStepsFragment fills
 * the content view with a number-row child fragment, and setupNext moves on to the keyboard height
 * child. idleFrames follows each click, so the fragment changes have taken place before the next
 * lookup.
 */
package com.android.inputmethod.latin.setup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import app.ui.SetupStepsFragment
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R
import normeno.keyboard.composeUi.idleFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SetupWizardActivityTest {
    @Test
    fun firstStepOpensTheSystemKeyboardSettings() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.setup_step1_action)!!.performClick()
        // The intent must carry the system's input method settings action.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.hasOpenedImeSettings)
    }

    @Test
    fun afterEnableAndPickItsStepsGoFromTheNumberRowToKeyboardHeightAndSaveIt() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setup_step1_action)!!.performClick()
        // Step 2 is clicked after step 1; idleFrames then lets the swap to SetupStepsFragment take
        // place before it is looked up.
        activity.findViewById<View>(R.id.setup_step2_action)!!.performClick()
        idleFrames()
        val steps = activity.supportFragmentManager.findFragmentById(android.R.id.content) as SetupStepsFragment
        assertNotNull(steps.childFragmentManager.findFragmentByTag("SetupNumRow"))
        activity.findViewById<View>(R.id.setupNext)!!.performClick()
        idleFrames()
        val height = steps.childFragmentManager.findFragmentByTag("KeyboardHeightSetup")!!
        // The height step's addNumToggle must store a scale of 1.2; the 0f default makes a missing
        // write fail.
        height.requireView().findViewById<SwitchMaterial>(R.id.addNumToggle).performClick()
        assertEquals(1.2f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat(AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE, 0f))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHeightStepShowsAloneOverTheNumberRowAndTakesItsOwnTouches() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setup_step1_action)!!.performClick()
        activity.findViewById<View>(R.id.setup_step2_action)!!.performClick()
        idleFrames()
        activity.findViewById<View>(R.id.setupNext)!!.performClick()
        idleFrames()
        val steps = activity.supportFragmentManager.findFragmentById(android.R.id.content) as SetupStepsFragment
        val height = steps.childFragmentManager.findFragmentByTag("KeyboardHeightSetup")!!.requireView()
        fun picture(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // the number row's texts lie under the height step's: drawn whole, the steps show the height step alone
        assertTrue(picture(height).sameAs(picture(steps.requireView().findViewById(R.id.contentView))))

        // a tap on the step's blank part, over the wizard's hidden "Select the keyboard", starts no second flow
        val at = IntArray(2).also { activity.findViewById<View>(R.id.setup_step2_action)!!.getLocationInWindow(it) }
        // The tap enters through the window's decor view, 5 px inside where step 2's button lies,
        // so whichever view is on top at that point receives it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5f, at[1] + 5f, 0))
        }
        idleFrames()
        // The same steps fragment still fills the content: the hidden button underneath did not
        // react.
        assertSame(steps, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
