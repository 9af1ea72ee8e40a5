package app.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.clipboard.ClipboardDatabase
import app.ui.ThemeHelper
import java.io.File
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeRoots
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h900dp")
@RunWith(RobolectricTestRunner::class)
class ClipboardScreenTest {
    private val clips = listOf("alpha", "beta", "gamma")

    /** A database of this test's app (the singleton outlives a test). */
    @Before
    fun freshDatabase() { ClipboardDatabase.instance = null }

    @After
    fun settle() = idleFrames(200)

    /** MainActivity asked for its clipboard route, as the keyboard's clipboard button asks. */
    private fun openClipboard(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigateToClipboard.value = true
        idleFrames()
        return activity
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (n.layoutInfo.isPlaced) all += n; n.children.forEach(::walk) }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun Activity.textNode(text: String) =
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /** The clips shown, top to bottom. */
    private fun Activity.shownClips() = clips.filter { it in composeTexts() }.sortedBy { textNode(it).boundsInRoot.top }

    /** Clicks an unlabelled clickable (icon button, text field), counted from the last one shown. */
    private fun Activity.clickIcon(fromEnd: Int) {
        fun labelled(x: SemanticsNode): Boolean = SemanticsProperties.Text in x.config ||
            SemanticsProperties.ContentDescription in x.config || x.children.any(::labelled)
        nodes().filter { SemanticsActions.OnClick in it.config && !labelled(it) }.reversed()[fromEnd]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleFrames()
    }

    private fun Activity.enterText(text: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idleFrames(300)
    }

    /** Lets the database tasks (IO threads) and the reload run until [done]. */
    private fun Activity.waitFor(done: (List<String>) -> Boolean) {
        repeat(100) { if (done(composeTexts())) return; Thread.sleep(20); idleFrames(100) }
        error("never: ${composeTexts()}")
    }

    /** Long-presses the clip [label] and drags it by [dy] px (the long-press timeout runs on real time). */
    private fun Activity.drag(label: String, dy: Float) {
        val node = textNode(label)
        val view = composeRoots().first { it.semanticsOwner.rootSemanticsNode.id == node.root!!.semanticsOwner.rootSemanticsNode.id } as View
        val p = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.x, y, 0))
        send(MotionEvent.ACTION_DOWN, p.y)
        repeat(30) { Thread.sleep(50); idleFrames(16) }
        for (i in 1..20) { send(MotionEvent.ACTION_MOVE, p.y + dy * i / 20); idleFrames(32) }
        send(MotionEvent.ACTION_UP, p.y + dy)
        idleFrames()
    }

    @Test
    @Config(qualifiers = "w411dp-h1200dp") // the whole home list
    fun homesClipboardCardOpensTheClipboard() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames()
        activity.click("Clipboard")
        activity.waitFor { "No clips yet" in it }
    }

    @Test
    fun clipsAddedPinnedDeletedAndReorderedReadBackOnANewScreen() {
        val activity = openClipboard()
        for (text in clips) {
            activity.clickIcon(0) // add
            activity.enterText(text)
            activity.click("OK")
            activity.waitFor { text in it }
        }
        idleFrames() // the rows' placement animations
        // Clips added here are pinned; dragging the lowest to the top saves the new order
        val (top, middle, bottom) = activity.shownClips()
        activity.drag(bottom, activity.textNode(top).boundsInRoot.top - activity.textNode(bottom).boundsInRoot.top - 40)
        assertEquals(listOf(bottom, top, middle), activity.shownClips())
        // The long press also selected the dragged clip; back leaves selection mode
        assertTrue("1" in activity.composeTexts())
        activity.onBackPressedDispatcher.onBackPressed()
        idleFrames()
        // Unpinning moves a clip to the recent ones; then it is deleted
        activity.click("gamma")
        activity.clickIcon(0) // pin
        activity.waitFor { "RECENT" in it }
        activity.click("gamma")
        activity.clickIcon(1) // delete
        activity.click("OK")
        activity.waitFor { "gamma" !in it }
        val again = openClipboard()
        again.waitFor { "alpha" in it }
        assertEquals(listOf(bottom, top, middle) - "gamma", again.shownClips())
        assertFalse("RECENT" in again.composeTexts())
    }

    @Test
    fun sameTextPinnedAndRecentBothListedThenAllSelectedAndDeleted() {
        // The keyboard stores a copied text unpinned; the same text may be pinned too (UNIQUE(text, pinned))
        val db = ClipboardDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.saveClip("same", true)
        db.saveClip("same", false)
        val activity = openClipboard()
        activity.waitFor { it.count { t -> t == "same" } == 2 && "RECENT" in it }
        activity.drag("same", 0f) // long press
        activity.clickIcon(2) // select all (then pin, delete)
        assertTrue("2" in activity.composeTexts())
        activity.clickIcon(0)
        activity.click("OK")
        activity.waitFor { "No clips yet" in it }
    }

    @Test
    fun pickedImageIsCopiedIntoAppStorageAsAClip() {
        val app = RuntimeEnvironment.getApplication()
        val picked = File(app.cacheDir, "photo.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = openClipboard()
        activity.clickIcon(0) // add
        activity.clickIcon(0) // the new clip's image button
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        activity.waitFor { "Image" in it }
        val stored = ThemeHelper.getCursorForAllClipExTips(ClipboardDatabase.getInstance(app))
            .use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow("image_path")) }
        assertNotEquals(picked.path, stored)
        assertTrue(File(stored).exists())
    }
}
