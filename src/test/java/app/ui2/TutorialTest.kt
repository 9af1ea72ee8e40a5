/*
 * Exercises MainActivity's Tutorial tab against a tutorial server set through the
 * tutorial.api.base property. startServer runs before each test, so openTutorialTab can build the
 * activity and switch tabs with the property already set. One test reads the listed levels. One
 * plays the Vowels level by typing each word, checks the hint and the tick, and verifies the
 * stored completion and a single server fetch. The last points the property at a socket that never
 * answers and expects the no-internet page.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import app.ui.shownText
import app.ui.tap
import app.ui.waitFor
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.database.AppRoomDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    /**
     * Started in startServer rather than at construction, so it is lateinit.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        System.setProperty("tutorial.api.base", server.baseUrl)
    }

    @After
    fun stop() {
        idleFrames(200)
        server.close()
    }

    private fun openTutorialTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames()
        activity.click("Tutorial")
        return activity
    }

    @Test
    fun tutorialTabShowsTheServersLevels() {
        val activity = openTutorialTab()
        val content = activity.window.decorView
        activity.waitFor("the levels") { content.shownText("Vowels") }
        assertNotNull(content.shownText("Consonants"))
        assertNotNull(content.shownText("Level ২"))
    }

    @Test
    fun typingTheRightWordsCompletesTheLevel() {
        val activity = openTutorialTab()
        val content = activity.window.decorView
        // Taps the level, and then the Start button on its page.
        activity.waitFor("the levels") { content.shownText("Vowels") }.tap()
        activity.waitFor("the level's start page") { content.shownText("Start") }.tap()
        val practice = activity.waitFor("the practice") {
            activity.supportFragmentManager.fragments.filterIsInstance<PracticeFragment>().firstOrNull()
        }
        for (word in listOf("আমি", "এক")) {
            // Other pages may exist without being resumed, so only the resumed page for this word
            // is used.
            val page = activity.waitFor("the page of $word") {
                practice.childFragmentManager.fragments.filterIsInstance<TypingPracticeFragment>()
                    .firstOrNull { it.practiceData?.word == word && it.isResumed }
            }
            val binding = page.binding!!
            // No reward ad fills here, so the hint opens at once: how to type the word
            binding.practice.rulesTv.performClick()
            // The hint popup's text must equal the word's solution; it is dismissed before typing
            // so it does not stay over the page.
            assertEquals(page.practiceData!!.solution, ((shadowOf(activity.application).latestPopupWindow.contentView) as TextView).text)
            PracticePopupHelper.dismissPopUp()
            // A wrong word hides the tick and keeps Next disabled, while the right word shows the
            // tick.
            binding.practice.typedEn.setText("ভুল")
            assertEquals(View.INVISIBLE, binding.practice.tikIcon.visibility)
            assertFalse(binding.nextBtn.isEnabled)
            binding.practice.typedEn.setText(word)
            assertEquals(View.VISIBLE, binding.practice.tikIcon.visibility)
            binding.nextBtn.performClick()
        }
        // Past the last page: stored, and back on the levels, the level ticked
        activity.waitFor("the level marked completed") { content.shownText("Completed") }
        val dao = AppRoomDatabase.getInstance(activity).typingPracticeStatDao()
        // The query runs on a pool thread and is joined with get.
        val stats = CompletableFuture.supplyAsync { dao.getCompletedLevelStats() }.get()
        assertEquals(listOf(11), stats.map { it.levelId })
        // The server served level 11 exactly once while it was played.
        assertEquals(1, server.tutorial.fetchesOf(11))
    }

    @Test
    fun aTutorialServerThatNeverAnswersShowsTheNoInternetPage() {
        // accepts the connection but never answers, as over a dead network: the client times out
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty("tutorial.api.base", "http://${silent.inetAddress.hostAddress}:${silent.localPort}")
            val activity = openTutorialTab()
            val content = activity.window.decorView
            // Waits up to 30 s for either error text, then requires the no-internet one, so a
            // generic error page fails this assertion rather than timing out.
            activity.waitFor("the error page", 30_000) { content.shownText("Something went wrong") ?: content.shownText("No internet") }
            assertNotNull(content.shownText("No internet"))
        }
    }
}
