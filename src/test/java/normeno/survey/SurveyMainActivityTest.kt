/*
 * Launches the survey main activity with a user token, and optionally a survey id, in its extras.
 * It runs against a StandInServer whose address is put in a system property, and it steps through
 * the screens by label. It checks the survey list, a full run through five question kinds with the
 * answers read back from the server, a survey already answered, and an expired one.
 */
package normeno.survey

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SurveyMainActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Android creates the resources library's context provider from the manifest; Robolectric
        // leaves that to the test.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        server = StandInServer.start()
        System.setProperty("survey.api.base", server.baseUrl)
    }

    @After
    fun stopServer() = server.close()

    private fun launch(token: String?, surveyId: String? = null, splashDone: Boolean = true): MainActivity {
        // commit() writes at once, so the activity reads the splash flag as set here.
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("survey_preferences", 0).edit().putBoolean("is_finished", splashDone).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("param_user_token", token).putExtra("param_survey_id", surveyId)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun withTokenListsTheServersSurveys() {
        val activity = launch("user-a", splashDone = false)
        // With the splash not done, its button has to be passed first.
        activity.click("let's Get Started")
        val texts = activity.waitForTexts("Typing habits survey", "Emoji and sticker use", "Old feedback survey", "Voice typing survey")
        // Labels for an upcoming survey and an ended one both appear, the latter followed by more
        // text after Ended.
        assertTrue(texts.contains("Upcoming Survey"))
        assertTrue(texts.any { it.startsWith("Ended ") })
    }

    @Test
    fun answeringEveryQuestionTypeStoresTheAnswersOnTheServer() {
        val activity = launch("user-a", surveyId = "101")
        activity.waitForTexts("Tell us how you type every day.")
        activity.click("Continue")
        activity.waitForTexts("Which layout do you use most?", "1/5")
        activity.click("Fixed"); activity.click("Next")
        activity.waitForTexts("Where do you type Bangla?", "2/5")
        activity.click("Chats"); activity.click("Email"); activity.click("Next")
        activity.waitForTexts("How do you like the suggestions?")
        // Stars are found by their content description, which labels() includes.
        activity.click("Star 4"); activity.click("Next")
        activity.waitForTexts("How likely are you to recommend us?")
        activity.click("7"); activity.click("Next")
        activity.waitForTexts("What should we add next?", "5/5")
        activity.typeText("Voice typing"); activity.click("Save & Next")
        activity.waitForTexts("Thank you!", "Your answers help us improve the keyboard.", "See what is next")

        // Each stored answer's answer and answerText are printed with their quotes stripped and
        // joined by a bar. q2 gives m1,m3|Chats, Email, and an answer without answerText prints
        // null after the bar, as in q3 and q5.
        val stored = server.surveys.answersOf("user-a", 101)!!.mapValues { (_, a) ->
            a["answer"].toString().trim('"') + "|" + a["answerText"].toString().trim('"')
        }
        assertEquals(
            mapOf("q1" to "c2|Fixed", "q2" to "m1,m3|Chats, Email", "q3" to "4|null", "q4" to "7|7/10", "q5" to "Voice typing|null"),
            stored
        )
    }

    @Test
    fun aSurveyAlreadyCompletedShowsAsSuch() {
        val activity = launch("user-with-history")
        activity.waitForTexts("Emoji and sticker use", "Completed", "View Details")
        // View Details opens the answered survey, and Continue then leads to its thank-you screen.
        activity.click("View Details")
        activity.click("Continue")
        activity.waitForTexts("Thank you!", "Thanks, we saved your emoji answers.")
    }

    @Test
    fun anExpiredSurveyShowsTheToast() {
        val activity = launch("user-a", surveyId = "103")
        activity.waitForTexts("Old feedback survey", "Feedback on last year's release.", "Continue") // it has no image
        activity.click("Continue")
        assertEquals("This survey is no longer active", ShadowToast.getTextOfLatestToast())
        // The toast shows instead of the questions, and nothing is stored for this user and
        // survey.
        assertEquals(null, server.surveys.answersOf("user-a", 103))
    }
}
