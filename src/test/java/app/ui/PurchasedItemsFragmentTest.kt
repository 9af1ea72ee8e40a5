/*
 * Checks the purchased items list that MainActivity opens from the Profile tab, for a user who is
 * already signed in when the activity starts. purchasedItemsOf points the app at a local test
 * server, signs in with a uid, opens Profile and then Purchased items, and waits while the
 * progress bar shows. One test reads the rows and the broadcast sent when a row is tapped. The
 * other checks that a user with no purchases gets an empty list with the progress bar gone.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PurchasedItemsFragmentTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        idleFrames(200)
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    /** Opens the user's purchased items from the Profile tab and waits for the first page. */
    private fun purchasedItemsOf(uid: String): MainActivity {
        // Set before the activity is built so its calls reach this test's server.
        System.setProperty("app.api.base", server.baseUrl)
        // Signed in from an earlier visit: the activity takes the user's token as it starts
        FirebaseAuth.getInstance().signInWithUid(uid)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames()
        activity.click("Profile")
        activity.click("Purchased items")
        val progress = activity.findViewById<View>(R.id.progressBar)!!
        // Polls at most 100 rounds while the progress bar is visible; if the bar is not visible at
        // the first check, the loop ends at once.
        repeat(100) { if (progress.visibility == View.VISIBLE) { Thread.sleep(50); idleFrames(32) } }
        return activity
    }

    @Test
    fun listsWhatTheServerHoldsForTheUserAndATapBroadcastsTheItem() {
        val activity = purchasedItemsOf("subscriber")
        val list = activity.findViewById<RecyclerView>(R.id.rvPurchasedItems)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows are expected in the order the server returns them.
        assertEquals(listOf("Mango Stickers", "Yearly Subscription"), rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })

        val sent = mutableListOf<Intent>()
        // Captures every intent sent with the move-to-detail action, so the test can check that
        // exactly one arrives.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent }
        }, IntentFilter(BroadcastIntentAction.ACTION_MOVE_TO_PURCHASED_ITEM_DETAIL))
        rows[0].performClick()
        idleFrames(100)
        assertEquals("stk_mango", sent.single().getStringExtra(BroadcastIntentAction.KEY_STORE_ID))
        // The default of true makes this check fail unless the extra is present and set to false.
        assertFalse(sent.single().getBooleanExtra(BroadcastIntentAction.KEY_IS_SUBSCRIPTION_PURCHASE, true))
    }

    @Test
    fun anEmptyPageShowsAnEmptyList() {
        val activity = purchasedItemsOf("crowded")
        // With nothing to load, the progress bar ends gone and the adapter holds no items.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvPurchasedItems)!!.adapter!!.itemCount)
    }
}
