/*
 * Robolectric tests of the emoji search watcher Keyboard, with its background work held back. The
 * executor only queues each Runnable, so the test decides when searches run. The index records
 * each query or keyword list it is asked for and returns a partial match before the full one.
 * Results handed to the callback are collected in results, where order and filtering can be
 * checked.
 */
package app.emoji

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EmojiSearchTest {
    /**
     * Work is queued instead of run; shutdown only sets the flag the uninstall test checks.
     */
    private val queued = ArrayList<Runnable>()
    private val executor = object : AbstractExecutorService() {
        var down = false
        override fun execute(r: Runnable) { queued += r }
        override fun shutdown() { down = true }
        override fun shutdownNow(): List<Runnable> { down = true; return emptyList() }
        override fun isShutdown() = down
        override fun isTerminated() = down
        override fun awaitTermination(t: Long, u: TimeUnit) = true
    }
    private val asked = ArrayList<Any>()
    // Lists a partial match ("<name>s") before the full one.
    private val index = object : SearchIndex {
        override fun search(query: String) = hits(listOf(query)).also { asked.add(query) }
        override fun search(keys: List<String>) = hits(keys).also { asked.add(keys) }
        // Each name yields name+"s" and then the name itself, both matched over the name's length.
        fun hits(names: List<String>) = names.map { Match(it + "s", 0 until it.length) } + names.map { Match(it, 0 until it.length) }
    }
    private val results = ArrayList<List<Match>>()
    private val handler = Handler(Looper.getMainLooper())
    private val edit = EditText(RuntimeEnvironment.getApplication())
    /**
     * Receives the recording index, a main-looper handler for delivering results and the queuing
     * executor.
     */
    private val watcher = Keyboard(index, handler, executor) { results += it }

    @Test
    fun newerQueryDropsOlderResultsAndFullMatchesComeFirst() {
        edit.addTextChangedListener(watcher)
        edit.setText("মসজিদ") // a keyword of mosque
        edit.setText("qqq") // no keyword: the text itself is searched
        // Both queued searches run, then the main looper delivers results; only the newer query's
        // results arrive, with the full match moved ahead of the partial one.
        queued.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("mosque"), "qqq"), asked)
        assertEquals(listOf(listOf("qqq", "qqqs")), results.map { r -> r.map { it.text } })
    }

    @Test
    fun uninstallStopsSearching() {
        edit.addTextChangedListener(watcher)
        TextSearchDisposable(edit, watcher, handler, executor).uninstall()
        edit.setText("car")
        // Uninstalling shut the executor down, so the later text change queued nothing.
        assertTrue(queued.isEmpty() && executor.isShutdown)
    }
}
