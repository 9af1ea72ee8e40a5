/*
 * Exercises the content provider at the bitprovider URI. A "typing" query returns the stored bit
 * count, and any other selection argument gets no cursor. An insert resets the count and sets the
 * reset flag only when resetBitsCount is among its values.
 */
package normeno.keyboard.helper

import android.content.ContentValues
import android.net.Uri
import android.preference.PreferenceManager
import com.android.inputmethod.keyboard.KeyboardSwitcher
import com.android.inputmethod.latin.settings.SettingsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyboardBitReadWriteProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("content://normeno.keyboard.bitprovider")

    private fun typingBits(): Int? = app.contentResolver.query(uri, null, null, arrayOf("typing"), null)
        ?.use { it.moveToFirst(); it.getInt(it.getColumnIndexOrThrow("pref_bit_count_for_typing_in_keyboard_only")) }

    @Test
    fun queryGivesTheStoredBitsFromHalfTheLimitAndInsertResetsThem() {
        KeyboardSwitcher.init(null) // the keyboard isn't running: the stored count answers
        SettingsUtils.saveBitCount(app, 100, 1L)
        assertEquals(100, typingBits())
        SettingsUtils.saveBitCount(app, 99, 1L)
        // 100 is returned as stored but 99 reads as 0, so the query reports the stored bits only
        // from a threshold above 99.
        assertEquals(0, typingBits())
        assertNull(app.contentResolver.query(uri, null, null, arrayOf("other"), null))

        // Empty values leave the stored 99 untouched.
        app.contentResolver.insert(uri, ContentValues()) // no resetBitsCount: nothing is reset
        assertEquals(99L, SettingsUtils.getBitCount(app))
        val result = app.contentResolver.insert(uri, ContentValues().apply { put("resetBitsCount", true) })
        // The reset insert answers with the provider URI plus "/totalBitCount", sets the count to
        // 0 and sets PREF_BITS_RESET_FLAG in the default preferences.
        assertEquals("$uri/totalBitCount", result.toString())
        assertEquals(0L, SettingsUtils.getBitCount(app))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(SettingsUtils.PREF_BITS_RESET_FLAG, false))
    }
}
