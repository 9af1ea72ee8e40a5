/*
 * Drives the Profile tab of MainActivity under Robolectric against a local test server. It covers
 * sign-in, subscription status, the device-limit sheet, logout, account deletion and purchased
 * items. Each test builds the activity through profileTab or signedIn and signs in by handing the
 * sign-in helper a user and tapping the login button. It then polls statusAfterSignIn until
 * background work has saved a nonzero status: the assertions expect 1 for subscriber, 2 for lapsed
 * and 3 for crowded. Because auth state and system properties are process-wide, pointAtServer must
 * run before any activity is built, and stop resets auth only after the UI has settled.
 */
package app.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.SubscriptionManager
import app.ui.SubscriptionDetailsFragment
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.OrientationUtils
import normeno.keyboard.AdvancedActivity
import normeno.keyboard.DeleteAccountActivity
import normeno.keyboard.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import signin.GoogleSignIn
import signin.SignedInUser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileScreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * stop closes.
     */
    private val server = StandInServer.start()

    @Before
    fun pointAtServer() {
        // These point the app's API, time and store calls at this test's server, so they must be
        // set before the activity is built; the time calls go under /time on the same server.
        System.setProperty("app.api.base", server.baseUrl)
        System.setProperty("time.api.base", server.baseUrl + "/time")
        System.setProperty("store.api.base", server.baseUrl)
        // Clears the cached AndroidViewModelFactory singleton by reflection, so a factory made for
        // an earlier test's application is not reused in this one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // Runs frames first so that pending UI and network work finishes before auth is reset and
        // the server is closed under it.
        idleFrames(200)
        // Firebase and the sign-in helper keep their state across tests, so both are signed out
        // and the prepared account is cleared before the next test.
        FirebaseAuth.getInstance().signOut()
        GoogleSignIn.signInAs(null)
        GoogleSignIn.signOut()
        server.close()
    }

    /**
     * Kept so a test can hand the running activity a new intent, as it does after account
     * deletion.
     */
    private var main: ActivityController<MainActivity>? = null

    /**
     * Builds MainActivity through its full lifecycle and stores its controller in main. It then
     * runs frames so the Compose tabs exist, and opens the Profile tab.
     */
    private fun profileTab() = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get().also {
        idleFrames()
        it.click("Profile")
    }

    private fun MainActivity.signInAs(uid: String) {
        // The uid is reused for the email, display name and token, so uid subscriber shows as User
        // subscriber in the assertions.
        GoogleSignIn.signInAs(SignedInUser(uid, "$uid@example.com", "User $uid", "token-$uid"))
        click("Login with Google")
    }

    /** Lets the sign-in's token, device registration and claims check run to the saved status. */
    private fun MainActivity.statusAfterSignIn(): Int {
        // Polls up to 100 times, each round running 32 frames and sleeping 50 ms, and returns the
        // first nonzero saved status. A result of 0 means nothing was saved in that time, which is
        // also what a signed-out user reads.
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
        // With no user prepared yet, tapping login leaves nobody signed in.
        activity.click("Login with Google")
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.signInAs("subscriber")
        val texts = activity.composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("User subscriber", "subscriber@example.com", "Purchased items", "Logout")))
        assertEquals(1, activity.statusAfterSignIn())
        // Leaving and reopening the tab composes Profile again after the status has been saved;
        // the AI subscription row is looked for only then.
        activity.click("Home")
        activity.click("Profile")
        assertTrue(activity.composeTexts().toString(), "AI subscription" in activity.composeTexts())

        // the subscription's details tell a subscriber until when it runs
        OrientationUtils.inflateStoreItemDetails("subscription", "s1", null, activity)
        // A lambda, so each use looks the fragment up again, since it may not have been added yet
        // when first asked for.
        val details = { activity.supportFragmentManager.findFragmentByTag(SubscriptionDetailsFragment.TAG) as SubscriptionDetailsFragment? }
        // Waits up to 100 rounds for the Buy now button to be visible, which is taken as the sign
        // that the details are bound; once it shows, the remaining rounds do nothing.
        repeat(100) { if (details()?.view?.findViewById<View>(R.id.tvBuyNow)?.visibility != View.VISIBLE) { idleFrames(32); Thread.sleep(50) } }
        assertTrue(details()!!.tvTitle.run { isShown && text.isNotEmpty() })
        val validity = details()!!.tvSubscriptionValidity
        assertEquals(View.VISIBLE, validity.visibility)
        // A substring check, so the wording around the end date can change without failing the
        // test.
        assertTrue(validity.text.toString(), "৩১ December, ২০৯৯" in validity.text.toString())
    }

    @Test
    fun anExpiredSubscriptionIsStatusTwoWithoutTheAiRow() {
        val activity = profileTab()
        activity.signInAs("lapsed")
        assertEquals(2, activity.statusAfterSignIn())
        activity.click("Home")
        activity.click("Profile")
        // With status 2, the reopened tab has no AI subscription row.
        assertFalse("AI subscription" in activity.composeTexts())
    }

    @Test
    fun aSubscriptionWithAllItsDevicesTakenIsStatusThree() {
        val activity = profileTab()
        activity.signInAs("crowded")
        assertEquals(3, activity.statusAfterSignIn())
        // The device-limit check must agree with status 3.
        assertTrue(SubscriptionManager.isDeviceLimitExceededV2(activity))
        // After sign-in, the server holds two devices for the account.
        assertEquals(2, server.accounts.accounts.getValue("crowded").devices.size)

        // registering where the sheet may show (not the silent sign-in) tells of the limit
        SubscriptionManager.getSubscription(activity, silently = false)
        // Polls until any dialog has been created; getLatestDialog stays null until then.
        repeat(100) { if (ShadowDialog.getLatestDialog() == null) { idleFrames(32); Thread.sleep(50) } }
        val sheet = ShadowDialog.getLatestDialog()!!
        assertTrue(sheet.isShowing)
        // The sheet's message must equal the after-login quota warning string exactly.
        assertEquals(activity.getString(R.string.device_quota_warning_after_login), sheet.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun signInWithAFreshTokenKeepsThatToken() {
        val activity = profileTab()
        // A token whose fetch time is now counts as fresh, so sign-in is expected to keep it
        // rather than fetch another.
        activity.userIdToken = "fresh-token"
        activity.setLastTokenFetchedTime(System.currentTimeMillis())
        activity.signInAs("lapsed")
        assertEquals("fresh-token", activity.idToken)
        assertTrue("User lapsed" in activity.composeTexts())
    }

    @Test
    fun signOutAsksFirstThenClearsTheAccountAndBroadcasts() {
        val activity = profileTab()
        activity.signInAs("subscriber")
        assertEquals(1, activity.statusAfterSignIn())
        // Counts user_logged_out local broadcasts; the receiver stays registered for the rest of
        // the test.
        var broadcasts = 0
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("user_logged_out"))

        activity.click("Logout")
        assertTrue(activity.composeTexts().toString(), "Log out?" in activity.composeTexts())
        activity.click("Cancel")
        // Cancel on the confirmation leaves the user signed in.
        assertEquals("subscriber", FirebaseAuth.getInstance().uid)
        activity.click("Logout")
        activity.click("Log out")
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Exactly one broadcast, because the cancelled attempt sent none.
        assertEquals(1, broadcasts)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Logout must drop both the registration flag and this uid's AI settings key.
        assertFalse(prefs.contains("logged_in_user_registration_complete") || prefs.contains(AiSettingsCache.USER_KEY_PREFIX + "subscriber"))
        assertEquals(0, SubscriptionManager.getCurrentUserSubscriptionStatus(activity))
        assertTrue("Login with Google" in activity.composeTexts())
    }

    /** The Profile tab of [uid] signed in, once the sign-in has saved its subscription [status]. */
    private fun signedIn(uid: String, status: Int) = profileTab().also {
        it.signInAs(uid)
        assertEquals(status, it.statusAfterSignIn())
    }

    /** Advanced, then Delete account confirmed; the delete screen once it has signed out. */
    private fun MainActivity.deleteAccount(): DeleteAccountActivity {
        click("Advanced")
        // Robolectric records started activities instead of launching them, so each next screen is
        // built from the intent the previous one started.
        val advanced = Robolectric.buildActivity(AdvancedActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        advanced.findViewById<View>(R.id.btnDelete).performClick()
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(advanced).nextStartedActivity).setup().get()
        delete.findViewById<View>(R.id.deleteBtn).performClick()
        // Polls until Firebase reports no current user, since deletion ends by signing out.
        repeat(100) { if (FirebaseAuth.getInstance().currentUser != null) { idleFrames(32); Thread.sleep(50) } }
        return delete
    }

    /** Opens Purchased items and reads the titles of its rows once loaded. */
    private fun MainActivity.purchasedItems(): List<String> {
        click("Purchased items")
        val list = { findViewById<RecyclerView>(R.id.rvPurchasedItems) }
        // Waits until the adapter has items, then reads only the rows laid out as children, so
        // rows outside the visible area would not be listed.
        repeat(100) { if ((list()?.adapter?.itemCount ?: 0) == 0) { idleFrames(32); Thread.sleep(50) } }
        return (0 until list()!!.childCount).map { list()!!.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun advancedDeleteConfirmedDeletesTheAccountAndSignsOut() {
        val activity = signedIn("lapsed", 2)
        val delete = activity.deleteAccount()
        assertFalse("lapsed" in server.accounts.accounts)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The delete screen's next started activity is MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(delete).nextStartedActivity.component!!.className)
        assertTrue("Login with Google" in activity.composeTexts())
    }

    @Test
    fun afterSignOutAnotherAccountSeesItsOwnPurchasesAndBackClosesThem() {
        val activity = signedIn("subscriber", 1)
        activity.click("Logout")
        activity.click("Log out")
        activity.signInAs("lapsed")
        assertEquals(2, activity.statusAfterSignIn())
        // Lapsed sees only its own item, with none of subscriber's left over from before the
        // logout.
        assertEquals(listOf("River Theme"), activity.purchasedItems())

        // Back closes the purchased items list, so its RecyclerView leaves the hierarchy and
        // Profile shows again.
        activity.onBackPressedDispatcher.onBackPressed()
        idleFrames()
        assertNull(activity.findViewById<RecyclerView>(R.id.rvPurchasedItems))
        assertTrue("Logout" in activity.composeTexts())
    }

    @Test
    fun afterDeletingTheAccountAnotherAccountSeesItsOwnPurchases() {
        val activity = signedIn("subscriber", 1)
        val delete = activity.deleteAccount()
        // the delete screen brings the main screen back (clear top, single top)
        main!!.newIntent(shadowOf(delete).nextStartedActivity)
        activity.signInAs("lapsed")
        assertEquals(2, activity.statusAfterSignIn())
        assertEquals(listOf("River Theme"), activity.purchasedItems())
    }
}
