/*
 * Runs the survey sign-in round trip under Robolectric. The survey list asks for login, and the
 * login activity fails while no Google user is set. Once a user is set, the login activity
 * finishes with RESULT_OK and the token. The result, fed back to the list, makes the surveys load
 * from the StandInServer.
 */
package normeno.survey

import android.app.Activity
import android.content.Intent
import normeno.keyboard.LoginForSurveyActivity
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import signin.GoogleSignIn
import signin.SignedInUser
import unnamed.userLoginToken

/**
 * A tall screen lets more of the Compose content be placed, and the text helpers only see placed
 * nodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SurveyLoginTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        server.close()
        // Clears the user set by signInAs, so the next test starts with nobody signed in.
        GoogleSignIn.signInAs(null)
        GoogleSignIn.signOut()
    }

    @Test
    fun withoutTokenTheLoginActivitySignsInAndTheListShows() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        System.setProperty("survey.api.base", server.baseUrl)
        // is_finished set to true skips the splash, so the list screen shows its Sign in button
        // straight away.
        RuntimeEnvironment.getApplication().getSharedPreferences("survey_preferences", 0).edit().putBoolean("is_finished", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click("Sign in")
        val loginIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LoginForSurveyActivity::class.java.name, loginIntent.component?.className)

        val login = Robolectric.buildActivity(LoginForSurveyActivity::class.java, loginIntent).setup().get()
        login.click("Sign in with Google")
        assertTrue(login.composeTexts().contains("Sign-in failed. Please try again."))
        GoogleSignIn.signInAs(SignedInUser("u1", "u1@example.com", "U One", "token-u1"))
        login.click("Sign in with Google")
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("token-u1", userLoginToken)

        // The activity's result is handed back by hand, and a null result intent becomes an empty
        // one.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).resultIntent ?: Intent())
        main.waitForTexts("Typing habits survey")
    }
}
