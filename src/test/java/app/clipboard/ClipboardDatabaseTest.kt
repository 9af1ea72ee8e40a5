/*
 * Robolectric tests of ClipboardDatabase on a fresh instance for each test. The singleton is reset
 * before getInstance and closed afterwards. Helpers add clips through addClip and read the non-tip
 * rows back in display order with raw SQL. The tests cover duplicate texts, clearing by age,
 * reordering, pinning and deleting, a failed insert, custom theme rows, and moving an old
 * background preference into theme 102.
 */
package app.clipboard

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.preference.PreferenceManager
import keyboard.media.StickerMediaUtils
import normeno.keyboard.model.CustomThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClipboardDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var clips: ClipboardDatabase

    @Before
    fun open() {
        // Without this reset, getInstance would return the instance the previous test closed.
        ClipboardDatabase.instance = null
        clips = ClipboardDatabase.getInstance(context)
    }

    @After
    fun close() = clips.close()

    private fun db(): SQLiteDatabase = clips.writableDatabase

    /**
     * The date defaults to now; tests pass an earlier time to make a clip old.
     */
    private fun clip(text: String, pinned: Boolean, date: Long = System.currentTimeMillis()): Long =
        clips.addClip(ClipItem().also { it.text = text; it.pinned = pinned; it.date = date })

    /** (text, pinned) of the rows that are not tips, by position then id. */
    private fun rows(): List<Pair<String, Boolean>> =
        db().rawQuery("SELECT text, pinned FROM clips WHERE is_tips = 0 ORDER BY position, _id", null).use {
            // Reads until the cursor runs out; pinned is stored as an integer, where 1 means
            // pinned.
            generateSequence { if (it.moveToNext()) it.getString(0) to (it.getInt(1) == 1) else null }.toList()
        }

    @Test
    fun keepsOneRowPerTextAndPinnedFlag() {
        // The two unpinned saves of the same text leave one row; the pinned save adds a separate
        // row.
        clips.saveClip("hello", false)
        clips.saveClip("hello", false)
        clips.saveClip("hello", true)
        assertEquals(listOf("hello" to false, "hello" to true), rows())
    }

    @Test
    fun clearingOldClipsKeepsPinnedTipsAndRecent() {
        // 7,200,000 ms is two hours, twice the one-hour limit passed below. So the unpinned old
        // clip goes, while the pinned old clip and the new one stay.
        val twoHoursAgo = System.currentTimeMillis() - 7_200_000
        clip("old", false, twoHoursAgo)
        clip("old pinned", true, twoHoursAgo)
        clip("new", false)
        clips.deleteRecentClipsIfTimeExceeds(3_600_000)
        assertEquals(listOf("old pinned" to true, "new" to false), rows())
        // The four tip rows survive the clearing.
        assertEquals(4, db().rawQuery("SELECT * FROM clips WHERE is_tips = 1", null).use { it.count })
    }

    @Test
    fun reordersPinsAndDeletes() {
        val a = clip("a", false)
        val b = clip("b", true)
        val c = clip("c", false)
        // The map gives each clip id its display position: c first, a second, b third.
        clips.updateClipPositions(mapOf(c to 1, a to 2, b to 3))
        assertEquals(listOf("c" to false, "a" to false, "b" to true), rows())
        // A selection holding an unpinned clip is pinned as a whole.
        clips.multipleClipsUpdate(hashMapOf(a to ClipItem(), b to ClipItem().also { it.pinned = true }))
        assertEquals(listOf("c" to false, "a" to true, "b" to true), rows())
        // deleteClip removes a and c; deleteClipItem on b reports one row deleted, which leaves no
        // rows.
        clips.deleteClip(hashMapOf(a to ClipItem(), c to ClipItem()))
        assertEquals(1, clips.deleteClipItem(b))
        assertEquals(emptyList<Pair<String, Boolean>>(), rows())
    }

    @Test
    fun failedInsertEndsItsTransaction() {
        // A trigger that aborts every insert into clips makes addClip fail.
        db().execSQL("CREATE TRIGGER refuse BEFORE INSERT ON clips BEGIN SELECT RAISE(ABORT, 'refused'); END")
        // The failure surfaces with the message "Unable to save!" and leaves no transaction open.
        assertEquals("Unable to save!", runCatching { clip("x", false) }.exceptionOrNull()?.message)
        assertFalse(db().inTransaction())
    }

    @Test
    fun storesAndReadsCustomTheme() {
        clips.addCustomTheme(theme(105, "Sea", Color.BLUE), db())
        val read = clips.getCurrentThemeFromDb(db(), 105)
        assertEquals("Sea", read.themeName)
        assertEquals(Color.BLUE, read.themeKeyTextColor)
        assertEquals("/bg/105.png", read.themeBackgroundPath)
        // 105 is the highest theme id once this one is stored.
        assertEquals(105, clips.getMaxValueOfExistingTheme(db()))
        // The name is unique: another theme under it is refused, the same theme saved again replaces its row.
        assertTrue(runCatching { clips.addCustomTheme(theme(106, "Sea", Color.RED), db()) }.exceptionOrNull() is SQLiteConstraintException)
        clips.addCustomTheme(theme(105, "Sea", Color.RED), db())
        assertEquals(Color.RED, clips.getCurrentThemeFromDb(db(), 105).themeKeyTextColor)
        // The refused insert left no row for 106.
        assertNull(clips.getCurrentThemeFromDb(db(), 106))
    }

    @Test
    fun movesTheOldBackgroundPreferenceIntoTheme102() {
        // A real 4x4 PNG is written on disk for the old preference to point at.
        val png = File(context.filesDir, "old_bg.png")
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().putString("background_path", png.path).apply()

        // After theme 102 is read, it uses base theme 100 and is the light mode theme, the old key
        // is gone, and the image has been copied to kbd_bg_102.png.
        val theme = clips.getCurrentThemeFromDb(db(), 102)
        assertEquals(100, theme.baseThemeId)
        assertEquals("102", prefs.getString("light_mode_theme", null))
        assertFalse(prefs.contains("background_path"))
        assertTrue(File(StickerMediaUtils.getExternalDirForKBBg(context, "kbd_bg_102.png"), "kbd_bg_102.png").exists())
    }

    /**
     * A theme with the given id, name and key text colour; every other field is a fixed value.
     */
    private fun theme(id: Int, name: String, keyText: Int) = CustomThemeModel(
        id, 100, "/bg/$id.png", null, -1, keyText, -1, -1, -1, 100, -1, name, -1, -1, -1,
        255, 255, 100, null, 0, "not_logged_in_id", 1, null, -1, -1, -1, -1, 0, 0, 1,
    )
}
