package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class BanglaDateUtilsTest {
    @Test
    fun formatsADateTimeInBangla() {
        assertEquals("৫শে মার্চ ২০২৪, ১:০৭ অপরাহ্ন", formatDateTime("2024-03-05T13:07:00Z", true))
    }
}
