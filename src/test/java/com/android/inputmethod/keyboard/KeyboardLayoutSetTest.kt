/*
 * Builds the alphabet keyboard of a layout set at a fixed 1000 by 475 geometry, with the fifth row
 * on or off and in its large form or not, and checks the first key's label and the keys' heights.
 */
package com.android.inputmethod.keyboard

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyboardLayoutSetTest {
    private fun build(fifthRow: Boolean, largeRow: Boolean) =
        KeyboardLayoutSet.Builder(RuntimeEnvironment.getApplication(), null)
            .setKeyboardGeometry(1000, 475)
            .set5thRowEnabled(fifthRow)
            .set5thRowEnabledWithLargeRow(largeRow)
            .setKeyboardLayoutSetName("chakma") // no such layout: qwerty
            .build().getKeyboard(Keyboard.ELEMENT_ALPHABET).keys

    @Test
    fun theNumberRowIsShortUnlessLarge() {
        assertEquals("q", build(fifthRow = false, largeRow = false)[0].label)
        val keys = build(fifthRow = true, largeRow = false)
        assertEquals("1", keys[0].label)
        // Index 10 is expected to lie past the short number row, so it keeps the full 100 while
        // the number row gets 75.
        assertEquals(75, keys[0].height)
        assertEquals(100, keys[10].height)
        assertEquals(95, build(fifthRow = true, largeRow = true)[0].height)
    }
}
