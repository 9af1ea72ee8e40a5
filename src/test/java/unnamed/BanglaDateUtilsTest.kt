/*
 * Checks formatDateTime on ISO instants, in Bangla with Bangla digits and in English with the day
 * ordinals st, nd and th.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class BanglaDateUtilsTest {
    @Test
    fun formatsADateTimeInBangla() {
        assertEquals("৫শে মার্চ ২০২৪, ১:০৭ অপরাহ্ন", formatDateTime("2024-03-05T13:07:00Z", true))
    }

    @Test
    fun englishDatesGetTheDaysOrdinalSuffix() {
        assertEquals("March 1st 2024, 10:05 AM", formatDateTime("2024-03-01T10:05:00Z", false))
        assertEquals("March 22nd 2024, 1:00 PM", formatDateTime("2024-03-22T13:00:00Z", false))
        // Midnight reads as 12:00 AM.
        assertEquals("March 12th 2024, 12:00 AM", formatDateTime("2024-03-12T00:00:00Z", false))
    }
}
