/*
 * Robolectric tests of the daily quiz in the keyboard's more panel, played against a server
 * started for each test. The server's base URL is passed through the app.api.base system property.
 * openQuiz starts LatinIme in an editor, selects the server day whose question has the wanted id,
 * opens the panel and polls until the quiz controller exists. tapChip sends a real down/up touch
 * pair, texts reads what a list shows after a forced layout, and played collects the status of
 * each quiz-played analytics event. Each test answers wrongly, undoes the answer and then answers
 * correctly.
 */
package app.ads

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DailyQuizTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, which stop
     * closes.
     */
    private val server = StandInServer.start()
    private lateinit var root: View
    /**
     * The toast text expected after a wrong answer.
     */
    private val wrong = "\u0989\u09a4\u09cd\u09a4\u09b0\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09b9\u09df\u09a8\u09bf!"

    @Before
    fun pointAtServer() {
        // Set before openQuiz runs, so the keyboard it starts reads this server's address.
        System.setProperty("app.api.base", server.baseUrl)
        synchronized(FirebaseAnalytics.events) { FirebaseAnalytics.events.clear() }
    }

    @After
    fun stop() = server.close()

    /** The keyboard started in an editor, its "more" panel opened from the strip with the day's question. */
    private fun openQuiz(questionId: String): LatinIme {
        // Picks day 0 or 1, whichever the server maps to the id; first throws if neither does.
        server.quiz.day = (0L..1L).first { server.quiz.idOf(it) == questionId }
        val ime = Robolectric.setupService(LatinIme::class.java)
        root = ime.onCreateInputView()
        ime.setInputView(root)
        val editorInfo = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(EditText(app).onCreateInputConnection(editorInfo), editorInfo)
        ime.onStartInputView(editorInfo, false)
        // The quiz controller appears only after this click, and the loop below waits for it.
        root.findViewById<View>(R.id.suggestions_strip_more).performClick()
        // Polls for up to 10 seconds, idling the main looper 50 ms at a time and sleeping briefly
        // between rounds. On timeout, check fails the test with "no question".
        val end = System.currentTimeMillis() + 10_000
        while (KeyboardViewManager.getInstance().dailyQuestionController == null) {
            check(System.currentTimeMillis() < end) { "no question" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return ime
    }

    private fun layout() {
        // Exact width 1080 and unbounded height, so the lists lay out every row; the child-index
        // reads below rely on this.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        ShadowLooper.idleMainLooper()
    }

    private fun list(id: Int): RecyclerView = root.findViewById(id)

    private fun texts(id: Int): List<String> {
        layout()
        val list = list(id)
        // Rows that are plain TextViews are read directly; other rows are read through their
        // text_gap view.
        return (0 until list.childCount).map { (list.getChildAt(it) as? TextView ?: list.getChildAt(it).findViewById<TextView>(R.id.text_gap)).text.toString() }
    }

    /** A finger's tap on the chip of the list, as the selection tracker sees it. */
    private fun tapChip(id: Int, label: String) {
        layout()
        val list = list(id)
        // Fails if no chip shows the label; the cast expects every row of a chip list to be a
        // TextView.
        val chip = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == label }
        // A down and an up at the chip's centre, 10 ms apart, go through the list's touch
        // handling, which performClick would skip.
        val x = chip.left + chip.width / 2f
        val y = chip.top + chip.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun played(): List<String?> = synchronized(FirebaseAnalytics.events) {
        // The status params appear in the order the answers were judged.
        FirebaseAnalytics.events.filter { it.name == "dovashi_learning_quiz_played" }.map { it.params?.getString("status") }
    }

    private fun resultShown(): Boolean = root.findViewById<View>(R.id.dailyLearningResultView)?.visibility == View.VISIBLE

    @Test
    fun fillTheGapsMarksAWrongThenARightAnswer() {
        openQuiz("q-gaps-1")
        assertEquals(1, server.quiz.servedOf("q-gaps-1"))
        assertEquals("Fill in the gaps", root.findViewById<TextView>(R.id.question_name).text)
        tapChip(R.id.gap_select_list, "go")
        tapChip(R.id.gap_select_list, "all")
        tapChip(R.id.gap_select_list, "goes") // two gaps: a third hint is refused (the gaps empty below)
        assertEquals(wrong, ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("wrong"), played())
        // The gap list shows the sentence pieces with both gaps filled.
        assertEquals(listOf("She", "go", "to school", "all", "day."), texts(R.id.gap_list))

        // A tap on a filled gap gives its hint back; the other hint moves up to the first gap.
        list(R.id.gap_list).getChildAt(1).findViewById<View>(R.id.text_gap).performClick()
        assertEquals("all", texts(R.id.gap_list)[1])
        list(R.id.gap_list).getChildAt(1).findViewById<View>(R.id.text_gap).performClick()
        // Positions 1 and 3 are the two gaps, and both are empty after the two taps.
        assertEquals(listOf("____", "____"), texts(R.id.gap_list).let { listOf(it[1], it[3]) })

        tapChip(R.id.gap_select_list, "goes")
        tapChip(R.id.gap_select_list, "every")
        assertEquals(listOf("wrong", "correct"), played())
        // A correct answer hides the quiz in the more panel, shows the result and stores the
        // question id as the last one played.
        assertEquals(View.GONE, root.findViewById<View>(R.id.dailyLearningInMoreOptions).visibility)
        assertTrue(resultShown())
        assertEquals("q-gaps-1", AiSettingsCache.getLastPlayedQuiz(app))

        // Opened again in a new input view, the answered question shows its result.
        openQuiz("q-gaps-1")
        assertTrue(resultShown())
    }

    @Test
    fun sentenceBuildingMarksAWrongThenARightAnswer() {
        openQuiz("q-sentence-1")
        assertEquals("আমি ভাত খাই।", root.findViewById<TextView>(R.id.questionTv).text.toString())
        tapChip(R.id.input_list, "I")
        tapChip(R.id.input_list, "eats")
        // No toast after two words: the answer is judged only once the third word is chosen.
        assertNull(ShadowToast.getTextOfLatestToast())
        tapChip(R.id.input_list, "rice")
        assertEquals(wrong, ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("I", "eats", "rice"), texts(R.id.output_list))
        // A wrong answer leaves the result hidden.
        assertFalse(resultShown())

        // A tap on a word of the answer takes it out again.
        tapChip(R.id.output_list, "eats")
        tapChip(R.id.output_list, "rice")
        assertEquals(listOf("I"), texts(R.id.output_list))
        tapChip(R.id.input_list, "eat")
        tapChip(R.id.input_list, "rice")
        // Both attempts were logged, the wrong one first.
        assertEquals(listOf("wrong", "correct"), played())
        assertTrue(resultShown())
    }
}
