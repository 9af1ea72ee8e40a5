/*
 * Binds CustomPreference to a view inflated from its own layout and checks that a click on
 * tvCancel calls clickOnCross.
 */
package normeno.keyboard.helper

import android.view.LayoutInflater
import androidx.preference.PreferenceViewHolder
import normeno.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomPreferenceTest {
    @Test
    fun theCrossCallsClickOnCross() {
        val context = RuntimeEnvironment.getApplication()
        val preference = CustomPreference(context)
        // A count rather than a flag shows the callback ran exactly once for one click.
        var crossed = 0
        preference.clickOnCross = { crossed++ }
        val view = LayoutInflater.from(context).inflate(preference.layoutResource, null)
        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(view))
        view.findViewById<android.view.View>(R.id.tvCancel)!!.performClick()
        assertEquals(1, crossed)
    }
}
