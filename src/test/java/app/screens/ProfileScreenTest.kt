package app.screens

import app.ads.SubscriptionManager
import com.google.firebase.auth.FirebaseAuth
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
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
import org.robolectric.annotation.Config
import server.StandInServer
import signin.GoogleSignIn
import signin.SignedInUser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileScreenTest {
    private val server = StandInServer.start()

    @Before
    fun pointAtServer() {
        System.setProperty("app.api.base", server.baseUrl)
        System.setProperty("time.api.base", server.baseUrl + "/time")
    }

    @After
    fun stop() {
        idleFrames(200)
        FirebaseAuth.getInstance().signOut()
        GoogleSignIn.signInAs(null)
        GoogleSignIn.signOut()
        server.close()
    }

    private fun profileTab() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        idleFrames()
        it.click("Profile")
    }

    private fun MainActivity.signInAs(uid: String) {
        GoogleSignIn.signInAs(SignedInUser(uid, "$uid@example.com", "User $uid", "token-$uid"))
        click("Login with Google")
    }

    /** Lets the sign-in's token, device registration and claims check run to the saved status. */
    private fun MainActivity.statusAfterSignIn(): Int {
        repeat(100) {
            idleFrames(32)
            Thread.sleep(50)
            val status = SubscriptionManager.getCurrentUserSubscriptionStatus(this)
            if (status != 0) return status
        }
        return 0
    }

    @Test
    fun signedOutShowsLoginThenTheSignedInUserWithTheAiSubscription() {
        val activity = profileTab()
        assertTrue(activity.composeTexts().toString(), "Login with Google" in activity.composeTexts())
        activity.click("Login with Google")
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.signInAs("subscriber")
        val texts = activity.composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("User subscriber", "subscriber@example.com", "Purchased items", "Logout")))
        assertEquals(1, activity.statusAfterSignIn())
        activity.click("Home")
        activity.click("Profile")
        assertTrue(activity.composeTexts().toString(), "AI subscription" in activity.composeTexts())
    }
}
