/*
 * Runs LatinIme under Robolectric, typing into an EditText, and checks the clip preview its
 * clipController shows over the input view. Each test saves a clip to a fresh clipboard database
 * and builds a ClipItem with the row's id. It then calls preview, which connects the IME to the
 * editor, lays the root out at 480x320 and grows the preview from a 100x40 row. Tests tap paste or
 * delete and run the main looper for a second so the shrink finishes. Only then do they check the
 * editor text, the container visibility and the database. preview must run before ime is read,
 * because preview assigns it.
 */
package com.android.inputmethod.keyboard

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import app.clipboard.ClipItem
import app.clipboard.ClipboardDatabase
import app.ui.ThemeHelper
import com.android.inputmethod.latin.LatinIme
import normeno.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KeyboardClipControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val editText = EditText(app)
    private lateinit var ime: LatinIme

    @Before
    fun freshDatabase() { ClipboardDatabase.instance = null }

    /** The keyboard typing into editText, its input view laid out; the preview of [clip] grown from a 100x40 row. */
    private fun preview(clip: ClipItem): View {
        ime = Robolectric.setupService(LatinIme::class.java)
        ime.setInputView(ime.onCreateInputView())
        val editorInfo = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editText.onCreateInputConnection(editorInfo), editorInfo)
        ime.onStartInputView(editorInfo, false)
        // The system shows the input area when it shows the keyboard (here: its window, 480x320)
        val inputView = ime.mKeyboardSwitcher.mainKeyboardView.parent.parent as View
        (inputView.parent as View).visibility = View.VISIBLE
        val root = inputView.rootView
        // Measured and laid out at exactly 480x320, so the preview has real bounds to grow into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 320)
        val row = View(app).apply { layout(0, 0, 100, 40) }
        ime.clipController.showClipPreview(clip, row)
        ShadowLooper.idleMainLooper()
        return root
    }

    private fun clip(text: String?, imagePath: String? = null): ClipItem {
        val db = ClipboardDatabase.getInstance(app)
        if (text != null) db.saveClip(text, false) else db.saveImageClip(imagePath!!, false)
        // Takes the _id of the cursor's first row for the ClipItem.
        val id = cursor().use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow("_id")) }
        // A ClipItem built by hand with the same id, text and image path as the saved row.
        return ClipItem().also { it.id = id; it.text = text; it.imagePath = imagePath }
    }

    private fun cursor() = ThemeHelper.getCursorForAllClipExTips(ClipboardDatabase.getInstance(app))

    @Test
    fun pastePutsTheClipsTextInTheEditor() {
        val root = preview(clip(" hello "))
        // The preview shows the text trimmed, while the paste below must insert it untrimmed.
        assertEquals("hello", root.findViewById<TextView>(R.id.tvClipText).text.toString())
        assertEquals("Pin", root.findViewById<TextView>(R.id.tvPin).text.toString())
        root.findViewById<View>(R.id.pasteBg).performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the shrink back to the row
        assertEquals(" hello ", editText.text.toString())
        // Once the shrink ends, the container is hidden.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.container).visibility)
    }

    @Test
    fun aLongPressDuringTheShrinkPastesOnceAndShowsTheNewPreview() {
        val root = preview(clip(" hello "))
        root.findViewById<View>(R.id.pasteBg).performClick()
        // another clip long-pressed before the shrink back to the row ends
        ime.clipController.showClipPreview(clip("bye"), View(app).apply { layout(0, 0, 100, 40) })
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The first clip is pasted only once, and the container stays shown with the new clip.
        assertEquals(" hello ", editText.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.container).visibility)
        assertEquals("bye", root.findViewById<TextView>(R.id.tvClipText).text.toString())
    }

    @Test
    fun deleteRemovesTheImageClipAndItsFile() {
        val image = File(app.filesDir, "clip.png").apply { writeText("png") }
        val root = preview(clip(null, image.path))
        root.findViewById<View>(R.id.deleteBg).performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The clip's row is gone from the cursor, and the image file is deleted with it.
        assertEquals(0, cursor().use { it.count })
        assertFalse(image.exists())
    }
}
