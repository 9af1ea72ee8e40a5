/*
 * Runs the AI screens in MainActivity under Robolectric against a local StandInServer reached
 * through the ai.api.base system property. start installs a recomposer factory with an
 * infinite-animation policy and starts the server, and stop undoes both. Screens open either
 * through setContent with a MainScaffold start route or through MainActivity's navigation flags.
 * Server replies and delays run on other threads in real time, so awaitThat alternates frames with
 * short sleeps.
 */
package app.screens

import android.app.Activity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.preference.PreferenceManager
import kotlinx.coroutines.awaitCancellation
import app.compose.nav.AISubsRoute
import app.compose.nav.AiOnboardingRoute
import app.compose.nav.MainScaffold
import billing.SubscriptionChecker
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.auth.FirebaseAuth
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Request
import server.StandInServer

// The AI screens through MainActivity's routes, against the stand-in AI server.
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class AiScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // The onboarding ring and the win confetti animate forever; Robolectric's paused main
        // looper then never runs out of frames. Like Compose's own test rule, the windows' recomposers
        // get an infinite-animation policy that holds such animations at their first frame (for
        // the tests only: the app's code is unchanged).
        WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(HoldInfiniteAnimations) }
        server = StandInServer.start()
        // Set only after start, since baseUrl exists once the server is running.
        System.setProperty("ai.api.base", server.baseUrl)
    }

    @After
    fun stop() {
        // Frames run out before sign-out and server shutdown; then the default lifecycle-aware
        // factory is restored for later tests.
        idleFrames(200)
        FirebaseAuth.getInstance().signInWithUid(null)
        server.close()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    private object HoldInfiniteAnimations : InfiniteAnimationPolicy {
        /**
         * awaitCancellation never returns normally, so block is never called and the caller stays
         * suspended until its coroutine is cancelled.
         */
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleFrames() }

    /** Runs frames until [done] (the server and the spin's delay work on other threads, in real time). */
    private fun awaitThat(done: () -> Boolean) {
        // A 20 s real-time limit; on timeout the loop just ends and the caller's own check reports
        // it.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idleFrames(160)
            Thread.sleep(20)
        }
    }

    private fun Activity.await(text: String): List<String> {
        awaitThat { text in composeTexts() }
        // check throws IllegalStateException listing the texts shown, so a timeout names what was
        // on screen.
        check(text in composeTexts()) { "'$text' not shown in ${composeTexts()}" }
        return composeTexts()
    }

    private fun openSpin(user: String?): MainActivity {
        FirebaseAuth.getInstance().signInWithUid(user)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("spin_disclaimer_shown", true).commit()
        // Setting navigateToSpinWheel after launch sends MainActivity to the spin wheel route.
        return launch().also { it.navigateToSpinWheel.value = true }
    }

    // Nothing in the app navigates to the onboarding route, so it opens as the shell's start route.
    @Test
    fun onboardingPagesForwardToTheFinish() {
        val activity = launch()
        activity.setContent { MainScaffold(AiOnboardingRoute) }
        idleFrames()
        assertTrue(activity.composeTexts().toString(), "১. কিবোর্ড খুলুন" in activity.composeTexts())
        // Three clicks on the same label step from the first page to the last.
        repeat(3) { activity.click("পরবর্তী") }
        assertTrue("৪. ফলাফল বসিয়ে দিন" in activity.composeTexts())
        // Finishing pops the route; as the start route it has nothing under it and stays.
        activity.click("শুরু করি →")
        assertTrue("৪. ফলাফল বসিয়ে দিন" in activity.composeTexts())
    }

    // The screen reads the subscription from the signed-in user's token claims (SubscriptionTokenCallback).
    @Test
    fun aiSubscriptionScreenTakesTheSubscriptionFromTheTokenClaims() {
        FirebaseAuth.getInstance().signInWithUid("claimed")
        // An expiry claim far in the future marks the subscription active; the claims are cleared
        // after the check.
        FirebaseAuth.getInstance().setCustomUserClaims("claimed", mapOf("ai_expires" to "2999-01-01T00:00:00Z"))
        val activity = launch()
        activity.setContent { MainScaffold(AISubsRoute) }
        activity.await("Your AI subscription is active.")
        FirebaseAuth.getInstance().setCustomUserClaims("claimed", null)
    }

    @Test
    fun premiumUnlockListsTheServersTiersAndASubscribeStaysUnpaid() {
        FirebaseAuth.getInstance().signInWithUid("buyer")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AiSettingsCache.PREF_AI_FEATURE_ENABLED, true).commit()
        val activity = launch()
        activity.click("AI Keyboard")
        // AI Max is awaited because the tiers arrive from the server after the screen opens.
        val texts = activity.await("AI Max")
        assertTrue(texts.toString(), texts.containsAll(listOf("AI Premium", "AI Lite", "AI Plus")))
        activity.click("Upgrade")
        idleFrames()
        // Upgrade completes no purchase here, so SubscriptionChecker still reports no
        // subscription.
        assertFalse(SubscriptionChecker.isAIGooglePlaySubscribed(app))
    }

    @Test
    fun aSpinConsumesATryAndShowsTheServersResult() {
        val activity = openSpin("spinner")
        activity.await("3 tries left")
        activity.click("SPIN")
        val spins = server.ai.spinsOf("spinner")
        awaitThat { spins.triesUsed > 0 }
        // For example, wonCredits of 5 expects You won 5 credits!, and 0 expects Better luck next
        // time.
        val title = if (spins.wonCredits > 0) "You won ${spins.wonCredits} credits!" else "Better luck next time"
        activity.await(title)
        assertEquals(1, spins.triesUsed)
    }

    @Test
    fun noTriesLeftShowsTheCard() {
        // Three spin requests sent straight to the server's handler with this user's token header
        // use up the tries before the app opens.
        repeat(3) { server.ai.handle(Request("POST", "/ai/spin", "ID_TOKEN tired", "")) }
        val won = server.ai.spinsOf("tired").wonCredits > 0
        val activity = openSpin("tired")
        activity.await(if (won) "You already won this month" else "No tries left")
        assertFalse("SPIN" in activity.composeTexts())
    }

    @Test
    fun aServerErrorShowsRetryWhichLoadsTheStatus() {
        // With no user signed in, the status load fails and the screen offers Try again.
        val activity = openSpin(null)
        activity.await("Try again")
        FirebaseAuth.getInstance().signInWithUid("late")
        activity.click("Try again")
        // After signing in, Try again reloads the status for the new user.
        activity.await("3 tries left")
    }
}
