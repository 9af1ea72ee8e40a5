/*
 * Starts the phonetic test activity under Robolectric and checks what it shows through its Compose
 * texts. Every case passes, the Failed and Passed filters hide and bring back the case rows, and
 * roman text typed into the input field appears transliterated.
 */
package normeno.keyboard.test

import android.content.Intent
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.composeUi.typeText
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AvroPhoneticTestActivityTest {
    @After
    fun settle() = idleFrames(200)

    @Test
    fun runsTheCasesFiltersThemAndTransliteratesTheInput() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvroPhoneticTestActivity::class.java)
        val activity = Robolectric.buildActivity(AvroPhoneticTestActivity::class.java, intent).setup().get()
        idleFrames()
        var texts = activity.composeTexts()
        // Joining the texts into the message shows the whole screen when the check fails. kolotan
        // with কলতান is one of the 38 case rows.
        assertTrue(texts.toString(), listOf("Total: 38", "Passed: 38", "Failed: 0", "Phonetic: kolotan", "Actual: কলতান", "PASS").all { it in texts })

        activity.click("Failed")
        texts = activity.composeTexts()
        // No case failed, so the Failed filter leaves no row with a Phonetic: line.
        assertFalse(texts.toString(), texts.any { it.startsWith("Phonetic:") })
        activity.click("Passed")
        assertTrue("Phonetic: kolotan" in activity.composeTexts())

        activity.typeText("Enter roman phonetic (e.g. bangla, tin)", "amar")
        assertTrue("আমার" in activity.composeTexts())
    }
}
