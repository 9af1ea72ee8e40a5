package com.android.inputmethod.latin.setup

import android.provider.Settings
import android.view.View
import androidx.preference.PreferenceManager
import app.ui.ErrorRetryLambda
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R
import normeno.keyboard.composeUi.idleFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupWizardActivityTest {
    @Test
    fun firstStepOpensTheSystemKeyboardSettings() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.setup_step1_action)!!.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.hasOpenedImeSettings)
    }

    @Test
    fun afterEnableAndPickItsStepsGoFromTheNumberRowToKeyboardHeightAndSaveIt() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setup_step1_action)!!.performClick()
        activity.findViewById<View>(R.id.setup_step2_action)!!.performClick()
        idleFrames()
        val steps = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ErrorRetryLambda
        assertNotNull(steps.childFragmentManager.findFragmentByTag("SetupNumRow"))
        activity.findViewById<View>(R.id.setupNext)!!.performClick()
        idleFrames()
        val height = steps.childFragmentManager.findFragmentByTag("KeyboardHeightSetup")!!
        height.requireView().findViewById<SwitchMaterial>(R.id.addNumToggle).performClick()
        assertEquals(1.2f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat(AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE, 0f))
    }
}
