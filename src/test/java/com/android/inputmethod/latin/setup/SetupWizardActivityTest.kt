package com.android.inputmethod.latin.setup

import android.provider.Settings
import normeno.keyboard.R
import org.junit.Assert.assertEquals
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
}
