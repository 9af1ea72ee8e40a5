package normeno.keyboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clipboard.ClipboardDatabase
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.OrientationUtils
import androidx.work.Configuration
import androidx.lifecycle.ViewModelProvider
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
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        System.setProperty("store.api.base", server.baseUrl)
        // WorkManager as the app's manifest starts it (androidx.startup's provider isn't run here)
        val app = RuntimeEnvironment.getApplication()
        // (anew for each test's application: an earlier test's WorkManager would run on its own app)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        ClipboardDatabase.instance = null // a fresh database in this test's app
        // and view models of this test's app (the factory keeps an earlier test's in a static field)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        FirebaseAuth.getInstance().signInWithUid(null)
        server.close()
    }

    /** Runs the main looper until check holds (background work goes on meanwhile). */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun store() = Robolectric.buildActivity(StoreActivity::class.java).setup().get()

    private fun details(activity: StoreActivity, id: String): TextView {
        OrientationUtils.inflateStoreItemDetails("sticker", id, null, activity)
        val button = { activity.supportFragmentManager.findFragmentByTag("StickerDetailsFragment")?.view?.findViewById<TextView>(R.id.tvBuyNow) }
        waitUntil("the details of $id") { button()?.visibility == View.VISIBLE }
        return button()!!
    }

    @Test
    fun storeListsTheServersSections() {
        val activity = store()
        waitUntil("the sections") { activity.rvContents.adapter!!.itemCount == 2 && activity.rvContents.childCount == 2 }
        val shown = texts(activity.rvContents)
        assertTrue(shown.toString(), shown.containsAll(listOf("স্টিকার প্যাক", "Themes and subscription", "Happy faces", "Love pack", "৳ 150")))
    }

    @Test
    fun freePackDownloadsAndShowsInMyStickers() {
        val button = details(store(), "p1")
        assertEquals("Download", button.text.toString())
        button.performClick()
        waitUntil("the download") { button.text.toString() == "Downloaded" }
        val db = ClipboardDatabase.getInstance(button.context)
        assertTrue(db.dataPackItemExists(db.readableDatabase, "p1", "not_logged_in_id", 0))

        val mine = Robolectric.buildActivity(MyStickerActivity::class.java).setup().get()
        waitUntil("my stickers") { mine.rvDownloadedStickers.childCount == 1 }
        assertTrue(texts(mine.rvDownloadedStickers).containsAll(listOf("Happy faces", "3 stickers")))
    }

    @Test
    fun buyingAPaidPackStaysUnpaid() {
        FirebaseAuth.getInstance().signInWithUid("buyer")
        val activity = store()
        activity.validFirebaseIdToken = "buyer"
        val button = details(activity, "p2")
        assertEquals("Buy now", button.text.toString())
        button.performClick()
        waitUntil("the purchase's end") { ShadowToast.getLatestToast() != null }
        assertEquals("Buy now", button.text.toString())
        assertTrue(button.isEnabled)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The purchase was not completed."))
        assertEquals(emptyList<String>(), server.store.holdingsOf("buyer"))
    }
}
