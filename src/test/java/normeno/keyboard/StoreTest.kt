/*
 * Drives the store screens under Robolectric against a local StandInServer. Its base URL goes into
 * the "store.api.base" system property before any activity is built. Before each test,
 * WorkManager, the clipboard database singleton, nameNetworks and the view-model factory's cached
 * instance are all reset to the current test's application. After each test, both sign-ins are
 * cleared and the server is closed. The details helpers open an item's details fragment and wait
 * for its buy button to become visible, and texts gathers the visible text that most assertions
 * check. The purchase tests expect every purchase to end unpaid, with nothing held on the server
 * and nothing stored on the device.
 */
package normeno.keyboard

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.StoreGridItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.HomeContentCallback
import app.ai.StoreViewModel
import app.clipboard.ClipboardDatabase
import com.google.gson.JsonParser
import network.ApiClient2
import app.ui.nameNetworks
import app.ui.waitUntil
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.OrientationUtils
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachStoreItemInGrid
import normeno.keyboard.model.StoreGridItem
import androidx.work.Configuration
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.ui.SubscriptionDetailsFragment
import sheet.LoginBottomSheet
import signin.GoogleSignIn
import signin.SignedInUser
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * Started anew before each test and closed after it; its store keeps per-user holdings, which
     * the purchase tests read back to show nothing was bought.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        // Set before nameNetworks runs and before any activity is built, so code that reads
        // "store.api.base" sees this test's server URL.
        System.setProperty("store.api.base", server.baseUrl)
        // WorkManager as the app's manifest starts it (androidx.startup's provider isn't run here)
        val app = RuntimeEnvironment.getApplication()
        // (anew for each test's application: an earlier test's WorkManager would run on its own app)
        WorkManagerImpl.setDelegate(null)
        // Must follow setDelegate(null), because WorkManager.initialize throws while an instance
        // is still set.
        WorkManager.initialize(app, Configuration.Builder().build())
        ClipboardDatabase.instance = null // a fresh database in this test's app
        nameNetworks(app)
        // and view models of this test's app (the factory keeps an earlier test's in a static field)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // Both the FirebaseAuth uid and the GoogleSignIn user are cleared, so the next test starts
        // signed out; the signed-out test depends on that.
        FirebaseAuth.getInstance().signInWithUid(null)
        GoogleSignIn.signInAs(null)
        GoogleSignIn.signOut()
        server.close()
    }

    /**
     * Walks the tree depth-first in child order. A view that isn't VISIBLE hides its whole
     * subtree, even children that are VISIBLE themselves, and only TextViews give text. For
     * example, a GONE card adds nothing, while a visible row with two TextViews adds two strings.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call builds a new StoreActivity through create, start, resume and visible.
     */
    private fun store() = Robolectric.buildActivity(StoreActivity::class.java).setup().get()

    private fun details(activity: StoreActivity, id: String): TextView {
        OrientationUtils.inflateStoreItemDetails("sticker", id, null, activity)
        // The lookup is a lambda so that each check finds the fragment anew, since the fragment
        // and its view may not exist yet when the wait starts.
        val button = { activity.supportFragmentManager.findFragmentByTag("StickerDetailsFragment")?.view?.findViewById<TextView>(R.id.tvBuyNow) }
        waitUntil("the details of $id") { button()?.visibility == View.VISIBLE }
        return button()!!
    }

    /** A store item's details page (type, id, its fragment's tag) and its buy button once loaded. */
    private fun details(activity: StoreActivity, type: String, id: String, tag: String): TextView {
        OrientationUtils.inflateStoreItemDetails(type, id, null, activity)
        // Same as the sticker-only form above, but the tag is passed in, because themes, stickers
        // and subscriptions each use their own details fragment.
        val button = { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<TextView>(R.id.tvBuyNow) }
        waitUntil("the details of $id") { button()?.visibility == View.VISIBLE }
        return button()!!
    }

    @Test
    fun buyingSignedOutAsksToSignInAndTheSheetSignsIn() {
        // Each item type gets its own fresh activity while signed out, and a click on its buy
        // button must bring up the LoginBottomSheet with its Google button.
        for ((type, id, tag) in listOf(Triple("theme", "t1", "KeyboardDetailsFragment"), Triple("sticker", "p2", "StickerDetailsFragment"), Triple("subscription", "s1", SubscriptionDetailsFragment.TAG))) {
            val activity = store()
            details(activity, type, id, tag).performClick()
            // Idling lets the transaction that adds the sheet commit before the sheet is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("LoginBottomSheet")
            // The type is the assertion message, so a failure names the item type that did not ask
            // to sign in.
            assertTrue(type, sheet is LoginBottomSheet)
            assertTrue(texts(sheet!!.requireView()).contains("Login with Google"))
        }
        // With this user preset, the test expects the sheet's Google button to finish a sign-in
        // that sets FirebaseAuth's uid to "reader".
        GoogleSignIn.signInAs(SignedInUser("reader", "reader@example.com", "Reader", "reader-token"))
        val activity = store()
        details(activity, "theme", "t1", "KeyboardDetailsFragment").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentByTag("LoginBottomSheet")!!.requireView().findViewById<View>(R.id.tvLoginWithGoogle).performClick()
        waitUntil("the sign-in") { FirebaseAuth.getInstance().uid == "reader" }
    }

    @Test
    fun buyingAStoreThemeSignedInStaysUnpaidAndTheThemeIsNotOwned() {
        FirebaseAuth.getInstance().signInWithUid("buyer")
        // (no token kept yet: the details page fetches one)
        val button = details(store(), "theme", "t1", "KeyboardDetailsFragment")
        assertEquals("Buy now", button.text.toString())
        button.performClick()
        // The toast marks the end of the purchase. Together, its text, the unchanged button, the
        // empty holdings on the server, the theme lookup giving -1 and the unset light_mode_theme
        // preference show that nothing was bought or applied.
        waitUntil("the purchase's end") { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The purchase was not completed."))
        assertEquals("Buy now", button.text.toString())
        assertEquals(emptyList<String>(), server.store.holdingsOf("buyer"))
        val db = ClipboardDatabase.getInstance(button.context)
        assertEquals(-1, db.storeCustomThemeExists(db.readableDatabase, "t1", "buyer", 0).getThemeId())
        assertEquals(null, android.preference.PreferenceManager.getDefaultSharedPreferences(button.context).getString("light_mode_theme", null))
    }

    @Test
    fun storeListsTheServersSections() {
        val activity = store()
        // Both counts are checked: the adapter can hold two sections before two child views are
        // laid out, and texts reads only child views.
        waitUntil("the sections") { activity.rvContents.adapter!!.itemCount == 2 && activity.rvContents.childCount == 2 }
        val shown = texts(activity.rvContents)
        // The message prints every visible text on failure; containsAll ignores order and any
        // extra texts.
        assertTrue(shown.toString(), shown.containsAll(listOf("স্টিকার প্যাক", "Themes and subscription", "Happy faces", "Love pack", "৳ 150")))
    }

    @Test
    fun theStoresHomeArrivingAfterTheStoreClosedIsDropped() {
        // A ViewModelStore of its own lets the test clear the view model without an activity.
        val viewModels = ViewModelStore()
        val viewModel = ViewModelProvider(viewModels, ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication()))[StoreViewModel::class.java]
        viewModels.clear() // the store screen is closed before its home arrives
        // onResponse is called by hand with a successful response whose data is an empty array,
        // after the view model was already cleared.
        HomeContentCallback(viewModel).onResponse(ApiClient2.getAPIService().getStoreContent(), retrofit2.Response.success(JsonParser.parseString("{\"data\":[]}").asJsonObject))
        shadowOf(Looper.getMainLooper()).idle()
        // posLiveData staying null shows the late response was dropped instead of posted.
        assertEquals(null, viewModel.posLiveData.value)
    }

    @Test
    fun freePackDownloadsAndShowsInMyStickers() {
        // p1 is free, so its button reads Download and not Buy now.
        val button = details(store(), "p1")
        assertEquals("Download", button.text.toString())
        button.performClick()
        waitUntil("the download") { button.text.toString() == "Downloaded" }
        val db = ClipboardDatabase.getInstance(button.context)
        // Stored under "not_logged_in_id" because no user is signed in during this test.
        assertTrue(db.dataPackItemExists(db.readableDatabase, "p1", "not_logged_in_id", 0))

        val mine = Robolectric.buildActivity(MyStickerActivity::class.java).setup().get()
        // A separate activity reads the stored pack back and must show exactly one row with its
        // name and sticker count.
        waitUntil("my stickers") { mine.rvDownloadedStickers.childCount == 1 }
        assertTrue(texts(mine.rvDownloadedStickers).containsAll(listOf("Happy faces", "3 stickers")))
    }

    @Test
    fun leavingMyStickersRightAfterDeletingAPackDoesNotCrash() {
        val db = ClipboardDatabase.getInstance(RuntimeEnvironment.getApplication())
        // The pack is written straight to the database, so the screen has one pack to delete
        // without a download.
        val pack = DataPackDbItem(0, "p1", "not_logged_in_id", "", "sticker", "stickers/p1", 3, "Happy faces", 1, 0L, 1)
        db.addDataPack(pack, db.writableDatabase)
        val controller = Robolectric.buildActivity(MyStickerActivity::class.java).setup()
        // Deletion starts and the activity is destroyed at once, before the deletion can finish.
        controller.get().onStickerDelete(pack, "")
        controller.pause().stop().destroy()
        waitUntil("the deletion") { !db.dataPackItemExists(db.readableDatabase, "p1", "not_logged_in_id", 0) }
        // About 200 ms of idling lets any callbacks aimed at the destroyed activity run; the test
        // passes if none of them throws.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun buyingAPaidPackStaysUnpaid() {
        FirebaseAuth.getInstance().signInWithUid("buyer")
        val activity = store()
        // The token is set directly, so the purchase needs no token fetch, unlike the theme test.
        activity.validFirebaseIdToken = "buyer"
        val button = details(activity, "p2")
        assertEquals("Buy now", button.text.toString())
        button.performClick()
        waitUntil("the purchase's end") { ShadowToast.getLatestToast() != null }
        assertEquals("Buy now", button.text.toString())
        // The button must be enabled again, so the user can retry.
        assertTrue(button.isEnabled)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The purchase was not completed."))
        assertEquals(emptyList<String>(), server.store.holdingsOf("buyer"))
    }

    @Test
    fun aRecycledCardReboundToOneWithoutAnImageKeepsTheWhitePlaceholder() {
        // A plain Activity hosts the grid, so only StoreGridItemAdapter is exercised.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = StoreGridItemAdapter()
        grid.adapter = adapter
        activity.setContentView(grid)
        fun card(image: String?) = StoreGridItem(null, null, null, null, null, listOf(EachStoreItemInGrid(
            "p1", "Happy faces", image, null, "sticker", 0, null, null, null, null, true, null, null, null)))
        // The first card's image is a file on the server, so its load is still in flight when the
        // holder is rebound.
        adapter.setData(card("${server.baseUrl}/store/files/p1/smile.png"), 2)
        shadowOf(Looper.getMainLooper()).idle()
        val image = grid.getChildAt(0).findViewById<ImageView>(R.id.ivImage)
        // the same holder is bound again, before the picture of its first card has come
        adapter.setData(card(null), 2)
        // Measuring and laying out by hand rebinds the holder now, without waiting for a frame.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // The identity check proves the same recycled ImageView was rebound; without it, the test
        // would not be about recycling.
        assertTrue(grid.getChildAt(0).findViewById<ImageView>(R.id.ivImage) === image)
        // About two seconds of idling gives the first card's image load time to arrive; it must
        // not replace the white placeholder of the card that has no image.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40) }
        assertEquals(Color.WHITE, (image.drawable as? ColorDrawable)?.color)
    }
}
