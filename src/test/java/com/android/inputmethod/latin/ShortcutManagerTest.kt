/*
 * Gives ShortcutManager.loadShortcuts a Resources whose string array holds three shortcut
 * declarations and checks that only the well-formed one becomes a shortcut.
 */
package com.android.inputmethod.latin

import android.content.res.Resources
import android.util.Pair
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutManagerTest {
    @Test
    fun malformedDeclarationsAreSkipped() {
        val base = RuntimeEnvironment.getApplication().resources
        @Suppress("DEPRECATION")
        val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // "33" has only one field and "x,1" does not start with a number, so only "62,4097,5"
            // yields a pair: key code 62 with its meta state normalised.
            override fun getStringArray(id: Int) = arrayOf("33", "x,1", "62,4097,5")
            override fun getResourceEntryName(id: Int) = "shortcuts"
        }
        val shortcuts = ShortcutManager.loadShortcuts(resources, 1)
        assertEquals(setOf(Pair.create(62, KeyEvent.normalizeMetaState(4097))), shortcuts)
    }
}
