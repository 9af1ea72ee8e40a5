/*
 * Tests ClipboardActivity's list against a clipboard database that is reset before each test and
 * seeded with two clips. The listed helper idles the main looper and measures and lays out the
 * list by hand, because clips load off the main thread and no frame runs here. It repeats until
 * the adapter holds the expected count. The row helper picks a laid-out row by its text. The tests
 * delete a clip by selection and through its sheet, and add clips through the same sheet.
 */
package normeno.keyboard.clipboard

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.ClipboardDatabase
import normeno.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClipboardActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clips() {
        ClipboardDatabase.instance = null
        ClipboardDatabase.getInstance(app).apply { saveClip("first", true); saveClip("second", false) }
    }

    /** The clip texts listed, once the background load (AsyncTask) has [n] of them. */
    private fun ClipboardActivity.listed(n: Int): List<String> {
        // Up to 100 rounds of roughly 20 ms each, about two seconds, before error fails the test
        // with the count it never reached.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            clipList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            clipList.layout(0, 0, 480, 800)
            // Texts come from laid-out child views in screen order; callers compare sets wherever
            // order does not matter.
            if (clipList.adapter!!.itemCount == n) return (0 until clipList.childCount).map { clipList.getChildAt(it).findViewById<TextView>(R.id.tvClipText).text.toString() }
            Thread.sleep(20)
        }
        error("never $n clips")
    }

    /**
     * first throws if no laid-out row shows the text.
     */
    private fun ClipboardActivity.row(text: String) = (0 until clipList.childCount).map { clipList.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvClipText).text == text }

    @Test
    fun listsClipsAndDeletesTheSelectedOneThenOneFromItsSheet() {
        val activity = Robolectric.buildActivity(ClipboardActivity::class.java, Intent(app, ClipboardActivity::class.java)).setup().get()
        assertEquals(setOf("first", "second"), activity.listed(2).toSet())
        // A long press selects; the delete button deletes the selection
        activity.row("first").performLongClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDelete).visibility)
        activity.findViewById<View>(R.id.tvDelete).performClick()
        // The delete button must hide once the selection is gone.
        assertEquals(listOf("second"), activity.listed(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDelete).visibility)
        // A click opens the clip's sheet; its delete answers through the fragment result
        activity.row("second").performClick()
        ShadowLooper.idleMainLooper()
        // Adding and editing share the "EditOrAddClipBottomSheet" tag; the cast fails the test if
        // another fragment holds it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditOrAddClipBottomSheet") as EditClipBottomSheet
        sheet.requireView().findViewById<View>(R.id.tvDeleteClip).performClick()
        assertEquals(emptyList<String>(), activity.listed(0))
    }

    @Test
    fun theAddSheetSavesNoBlankClip() {
        val activity = Robolectric.buildActivity(ClipboardActivity::class.java, Intent(app, ClipboardActivity::class.java)).setup().get()
        activity.listed(2)
        activity.findViewById<View>(R.id.tvEdit).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("EditOrAddClipBottomSheet") as EditClipBottomSheet
        // Only whitespace, which must count as blank.
        sheet.requireView().findViewById<EditText>(R.id.etClipText).setText("  ")
        sheet.requireView().findViewById<View>(R.id.tvSaveClip).performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is still added, so the blank save neither closed it nor added a clip.
        assertTrue(sheet.isAdded)
        sheet.requireView().findViewById<EditText>(R.id.etClipText).setText("third")
        sheet.requireView().findViewById<View>(R.id.tvSaveClip).performClick()
        assertEquals(setOf("first", "second", "third"), activity.listed(3).toSet())
    }
}
