/*
 * Starts AppChangeLogActivity from an explicit intent, reads the texts its Compose UI shows and
 * checks the change log's heading, versions and a date, then presses Back.
 */
package normeno.keyboard

import android.content.Intent
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppChangeLogActivityTest {
    /**
     * Lets pending frames run after each test before Robolectric tears the activity down.
     */
    @After
    fun settle() = idleFrames(200)

    @Test
    fun showsTheChangeLogVersionsAndBackFinishes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppChangeLogActivity::class.java)
        val activity = Robolectric.buildActivity(AppChangeLogActivity::class.java, intent).setup().get()
        idleFrames()
        val texts = activity.composeTexts()
        for (text in listOf("আপডেট সমূহ", "ভার্সন 19.1.2", "৭ অক্টোবর, ২০২৬", "ভার্সন 19.0.0")) {
            // The message lists every text shown, so a missing one shows what was there instead.
            assertTrue("$text in $texts", text in texts)
        }
        // Back must finish the activity.
        activity.click("Back")
        assertTrue(activity.isFinishing)
    }
}
