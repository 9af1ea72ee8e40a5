package normeno.keyboard.composeUi

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// From the build recipe's ComposeTestUtil.kt (no ui-test library needed), plus clicks.

/**
 * The activity's Compose roots, measured and laid out as a frame's draw would (no draw runs here):
 * its own, then those of the windows it opened over itself (a dialog or bottom sheet).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Activity.composeRoots(): List<RootForTest> {
    val roots = mutableListOf<RootForTest>()
    fun walk(v: View) {
        if (v is RootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    fun Context.activity(): Context = if (this is ContextWrapper && this !is Activity) baseContext.activity() else this
    val windows = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.mapNotNull { g.getRootView(it) } }
    // (an activity's own decor view has a context of its own, a dialog's is the activity's)
    walk(window.decorView)
    windows.filter { it !== window.decorView && it.context.activity() === this }.forEach(::walk)
    roots.forEach { it.measureAndLayoutForTest() }
    return roots
}

private fun SemanticsNode.shown() = layoutInfo.isPlaced && size.width > 0 && size.height > 0

/** Texts of all placed, non-empty Compose semantics nodes of this activity. */
fun Activity.composeTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        if (node.shown()) node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::collect)
    }
    composeRoots().forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
    return texts
}

/** Clicks the nearest clickable node around the shown node whose text or content description is [label]. */
fun Activity.click(label: String) {
    fun find(node: SemanticsNode): SemanticsNode? {
        val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (node.shown() && label in labels) return node
        return node.children.firstNotNullOfOrNull(::find)
    }
    // the topmost window first, as a finger would reach it
    var node = composeRoots().reversed().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        ?: error("'$label' not shown in ${composeTexts()}")
    while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("'$label' is not clickable")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idleFrames()
}

/** Let the main looper run frames (recomposition, navigation transitions). */
fun idleFrames(millis: Long = 2000) {
    val looper = shadowOf(Looper.getMainLooper())
    var t = 0L
    while (t < millis) { looper.idleFor(Duration.ofMillis(16)); t += 16 }
}

/** Types [text] into the text field around the shown node whose text is [label] (e.g. its label). */
fun Activity.typeText(label: String, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.shown() && label in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) node
        else node.children.firstNotNullOfOrNull(::find)
    // the topmost window first, as a finger would reach it
    var node = composeRoots().reversed().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        ?: error("'$label' not shown in ${composeTexts()}")
    while (SemanticsActions.SetText !in node.config) node = node.parent ?: error("'$label' is not in a text field")
    node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idleFrames()
}
