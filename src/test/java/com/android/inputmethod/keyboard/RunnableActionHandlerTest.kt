/*
 * Calls RunnableActionHandler.run on the test thread for two kinds of action, 5 and 4, given as
 * its last argument, and checks the state each leaves behind: the saved subscription status in one
 * test, and MyStickerActivity's list, title and download marks in the other. Each test points an
 * API base system property at its own StandInServer and signs in through FirebaseAuth; @After
 * signs out and closes that server.
 */
package com.android.inputmethod.keyboard

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.SubscriptionManager
import app.clipboard.ClipboardDatabase
import app.ui.waitUntil
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import normeno.keyboard.MyStickerActivity
import normeno.keyboard.NormenoApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RunnableActionHandlerTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private val server = StandInServer.start()

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    @Test
    fun claimsCheckOfATokenWithoutClaimsSavesNothing() {
        System.setProperty("time.api.base", server.baseUrl + "/time")
        FirebaseAuth.getInstance().signInWithUid("no-claims")
        val context = RuntimeEnvironment.getApplication()
        // RegistrationClaimsCallback hands on null claims for a token that carries none
        RunnableActionHandler(null, context, true, 5).run()
        // 0 is what the test expects when a token without claims leaves the status unsaved.
        assertEquals(0, SubscriptionManager.getCurrentUserSubscriptionStatus(context))
    }

    @Test
    fun signOutBroadcastListsMyStickersAgainWithoutTheAccountsPurchases() {
        System.setProperty("app.api.base", server.baseUrl)
        // Clears singletons an earlier test may have built around its own application: the
        // clipboard database and, by reflection on its private static _instance field, the shared
        // AndroidViewModelFactory.
        ClipboardDatabase.instance = null
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        FirebaseAuth.getInstance().signInWithUid("subscriber")
        val mine = Robolectric.buildActivity(MyStickerActivity::class.java).setup().get()
        // The activity fetches the id token itself; the broadcast is held back until it has one.
        waitUntil("the user's token") { mine.validFirebaseIdToken != null }
        // (as after a sign-in: the screen lists the packs again, now with the account's)
        LocalBroadcastManager.getInstance(mine).sendBroadcast(Intent("user_logged_in"))
        waitUntil("the bought pack") { mine.purchasedItemsLoaded && mine.purchasedItemsAdapter.itemCount == 1 }
        val app = mine.application as NormenoApp
        // Marked as downloading so the sign-out step can be seen to clear the mark.
        app.addToDownloadingStickerPack("stk_mango")

        // the Profile tab's sign-out: Firebase first, then the account's state (kind 4)
        FirebaseAuth.getInstance().signOut()
        RunnableActionHandler(mine, "subscriber", false, 4).run()
        waitUntil("the list without the account") { mine.purchasedItemsAdapter.itemCount == 0 }
        assertEquals(View.GONE, mine.tvOtherStickerTitle.visibility)
        assertFalse(app.isDownloadingStickerPack("stk_mango"))
    }
}
