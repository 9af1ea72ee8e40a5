/*
 * Helpers that read and drive Compose screens in a Robolectric activity without the ui-test
 * library. nodes walks every view under the window for Compose roots and gathers their placed
 * semantics nodes. click, typeText and waitForTexts act on those nodes, and each follows up with
 * idleFrames to advance the main looper's clock.
 */
package normeno.survey

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Placed semantics nodes of the activity's Compose roots (no ui-test library needed). */
private fun Activity.nodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        if (v is RootForTest) {
            fun collect(n: SemanticsNode) {
                // Unplaced or zero-sized nodes are skipped, so content laid out of view can't be
                // matched or clicked.
                if (n.layoutInfo.isPlaced && n.size.width > 0 && n.size.height > 0) out += n
                n.children.forEach(::collect)
            }
            collect(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        // Compose roots can sit anywhere under the decor view, so the walk goes through every
        // child.
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

private fun SemanticsNode.labels(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/**
 * Unlike labels, only Text counts here, not content descriptions.
 */
fun Activity.composeTexts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

/** Clicks the nearest clickable node at or above the first enabled node labelled label. */
fun Activity.click(label: String) {
    val end = System.currentTimeMillis() + 10_000
    var node = nodes().firstOrNull { label in it.labels() }
    // The label may appear only after frames or server answers, so the lookup is retried for up to
    // 10 s.
    while (node == null && System.currentTimeMillis() < end) {
        idleFrames(64); Thread.sleep(20)
        node = nodes().firstOrNull { label in it.labels() }
    }
    if (node == null) error("no '$label' in ${composeTexts()}")
    var n: SemanticsNode? = node
    // The label often sits on a text node inside the clickable one, so the walk climbs parents
    // until it finds an OnClick action.
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "'$label' is not clickable" }.invoke()
    idleFrames(600)
}

/** Types text into the first text field. */
fun Activity.typeText(text: String) {
    val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idleFrames(300)
}

fun idleFrames(millis: Long = 1000) {
    val looper = shadowOf(Looper.getMainLooper())
    var t = 0L
    // Advances in 16 ms steps while under millis, so the default of 1000 takes 63 steps, or 1008
    // ms.
    while (t < millis) { looper.idleFor(Duration.ofMillis(16)); t += 16 }
}

/** Runs frames (letting the stand-in server answer) until the texts hold all of wanted. */
fun Activity.waitForTexts(vararg wanted: String, timeoutMillis: Long = 10_000): List<String> {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        idleFrames(64)
        val texts = composeTexts()
        if (wanted.all { it in texts }) return texts
        // The deadline is checked only after a look, so even a zero timeout gets one try.
        if (System.currentTimeMillis() > end) error("waited for ${wanted.toList()}, shown: $texts")
        Thread.sleep(20)
    }
}
