/*
 * Exercises the keyboard's emoji, sticker and GIF palettes end to end under Robolectric. startIme
 * brings LatinIme up in an EditText whose content listener collects every committed image URI in
 * received; CODE_EMOJI opens the palettes, and taps on laid-out cells send emoji, stickers or
 * GIFs. Local packs are seeded as files plus ClipboardDatabase rows, while store packs, GIF
 * categories and GIF search come from StandInServer through system properties. waitFor alternates
 * main-looper idling with real sleeps for background work, and @Before and @After reset process
 * singletons, properties and sign-in between tests.
 */
package com.android.inputmethod.keyboard.emoji

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.ClipboardDatabase
import app.ui.nameNetworks
import com.android.inputmethod.keyboard.Keyboard
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.google.firebase.auth.FirebaseAuth
import emoji.SearchResultsAdapter
import normeno.keyboard.R
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EmojiBannerInfo
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PalettesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new PalettesTest for each test method, so every test gets its own editor,
     * received list and server slot.
     */
    private val editText = EditText(app)
    private val received = ArrayList<Uri>()
    private var server: StandInServer? = null

    /** Singletons of the app's process, made anew as for a fresh process: the database, FileProvider's roots. */
    @Before
    fun freshProcess() {
        // sCache is private and static, so reflection reads it with a null receiver and clears the
        // map in place; the cast throws if the field is not a HashMap.
        ClipboardDatabase.instance = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() {
        // server is null in tests that never start one; the two system properties would otherwise
        // stay set for later tests in the same JVM.
        server?.close()
        System.clearProperty("store.api.base")
        System.clearProperty("klipy.api.base")
        FirebaseAuth.getInstance().signInWithUid(null)
    }

    /** The stand-in server as the GIF server and the Klipy API. */
    private fun startServer(): StandInServer = StandInServer.start().also {
        server = it
        System.setProperty("store.api.base", it.baseUrl)
        System.setProperty("klipy.api.base", it.baseUrl)
    }

    /** The service with input started in editText, an editor of package com.example.chat taking the given content types. */
    private fun startIme(vararg mimeTypes: String): LatinIme {
        val ime = Robolectric.setupService(LatinIme::class.java)
        ime.setInputView(ime.onCreateInputView())
        val editorInfo = EditorInfo()
        // The connection is made from editText first; packageName and the content MIME types then
        // go into the same EditorInfo that startInput hands to the keyboard.
        val ic = editText.onCreateInputConnection(editorInfo)
        editorInfo.packageName = "com.example.chat"
        EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf(*mimeTypes))
        // Every image the keyboard commits ends here: the listener keeps the URI of the payload's
        // first item and returns null, which tells the framework the whole payload was consumed.
        ViewCompat.setOnReceiveContentListener(editText, arrayOf("image/*")) { _, payload: ContentInfoCompat ->
            received += payload.clip.getItemAt(0).uri
            null
        }
        nameNetworks(ime)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(ic, editorInfo)
        ime.onStartInputView(editorInfo, false)
        // The keyboard's window, as Robolectric can show one: its views get attached.
        val inputView = palettes().parent.parent as View
        (inputView.parent as ViewGroup).removeView(inputView)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(inputView)
        return ime
    }

    private fun palettes() = KeyboardViewManager.getInstance().emojiStickerPalettesView

    /** The stand-in server for the app's calls, and the palette of the tab (sticker or GIF) open in an editor taking GIFs. */
    private fun openPaletteWithServer(tab: Int): Pair<LatinIme, StickerOrGifPalettesView> {
        startServer()
        val ime = startIme("image/gif")
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        palettes().findViewById<View>(tab).performClick()
        return ime to palettes().stickerOrGifPalettesView
    }

    /** Lays the view out at a phone's size, as the keyboard's window would. */
    private fun layout(view: View) {
        // EXACTLY specs fix the size whatever the layout params say, and a RecyclerView creates
        // its child views only when laid out, so tests call this before getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 900)
    }

    /** Runs the main looper (and lets the palettes' worker threads go on) until done says so. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of 10 ms of main-looper time, a check, then 40 ms of real sleep: about
        // 12 seconds of sleeping before it throws; done is first checked after one idle, not
        // before.
        repeat(300) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(40)
        }
        throw AssertionError("timed out")
    }

    /**
     * Pages carry the tag gif_view plus their position; the result is null while the pager has not
     * created that page.
     */
    private fun page(position: Int): StickerKeyboardPage? =
        palettes().stickerOrGifPalettesView.viewPager.findViewWithTag("gif_view$position")

    /**
     * -1 stands for no page, grid or adapter yet, so a wait such as itemCount(0) == 1 stays false
     * instead of throwing.
     */
    private fun itemCount(position: Int) = page(position)?.recyclerView?.adapter?.itemCount ?: -1

    @Test
    fun banglaKeywordListsMatchingEmojiWithFullMatchesFirstAndAPickGoesToTheApp() {
        val ime = startIme()
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        assertEquals(View.VISIBLE, palettes().visibility)
        val emojiView = palettes().emojiPalettesView
        emojiView.findViewById<View>(R.id.emoji_search_button).performClick()
        "চাঁদ".codePoints().forEach { ime.onCodeInput(it) } // typed on the keys: goes to the search field
        assertEquals("চাঁদ", emojiView.findViewById<EditText>(R.id.emoji_search_field).text.toString())
        val results = emojiView.searchResultsAdapter
        // "চাঁদ" is a keyword of crescent_moon and star_and_crescent; waxing_/waning_crescent_moon
        // match the first in part and stand before both in the emoji order.
        waitFor { results.itemCount == 4 }
        assertEquals(listOf("🌙", "☪\uFE0F", "🌒", "🌘"), (0 until 4).map { results.getItem(it) })
        val row = emojiView.findViewById<RecyclerView>(R.id.emoji_search_results)
        layout(row)
        // One pick both commits the emoji to the editor and puts it at the head of the recent
        // page.
        row.getChildAt(0).performClick()
        assertEquals("🌙", editText.text.toString())
        assertEquals("🌙", recentPage(emojiView).getItem(0))
    }

    /**
     * The recent list uses the same adapter type as the search results, so getItem gives back the
     * emoji string.
     */
    private fun recentPage(view: EmojiPalettesView) =
        view.findViewById<RecyclerView>(R.id.emoji_recent_list).adapter as SearchResultsAdapter

    @Test
    fun aSentEmojiKeyHeadsTheKeptRecentPage() {
        val ime = startIme()
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        assertEquals("\uD83C\uDDE7\uD83C\uDDE9", recentPage(palettes().emojiPalettesView).getItem(0)) // the starting list
        // An emoji's code point on the key path commits it to the editor like a letter.
        ime.onCodeInput("🔥".codePointAt(0))
        assertEquals("🔥", editText.text.toString())
        ime.setInputView(ime.onCreateInputView()) // a new input view reads the kept page
        val recent = recentPage(palettes().emojiPalettesView)
        // The sent emoji heads the page and the former first entry moves to second.
        assertEquals(listOf("🔥", "\uD83C\uDDE7\uD83C\uDDE9"), (0..1).map { recent.getItem(it) })
    }

    @Test
    fun aPacksStickerGoesToTheEditorAndShowsAsRecent() {
        // One pack p1 whose single sticker is 4 px wide, listed as Smiles.
        addStickerPack("p1", 4, "Smiles")
        val db = ClipboardDatabase.getInstance(app)
        // An editor that takes only GIFs: the sticker goes as one (not to the share sheet).
        val ime = startIme("image/gif")
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        palettes().findViewById<View>(R.id.palettes_tab_sticker).performClick()
        val view = palettes().stickerOrGifPalettesView
        // The pager holds the recent page plus one page per pack: 1 + 1 = 2 here, 1 + 2 = 3 with
        // two packs.
        waitFor { view.viewPager.adapter?.count == 2 }
        layout(view)
        val strip = view.findViewById<LinearLayout>(R.id.sticker_or_gif_category_strip)
        // Strip child 0 belongs to the recent page, so the pack's name is at index 1.
        assertEquals("Smiles", (strip.getChildAt(1) as TextView).text)
        // 0, not -1: the recent page's grid exists but holds nothing before any sticker is sent.
        assertEquals(0, itemCount(0))
        layout(page(1)!!)
        page(1)!!.recyclerView!!.getChildAt(0).performClick()
        // The editor receives a JPEG copy under others_root, not the pack's smile.png.
        assertTrue(received.single().path!!.endsWith("/others_root/smile.jpg"))
        // Sending also records the sticker as recent, which the recent page shows once it reloads.
        waitFor { itemCount(0) == 1 }
        val recent = db.getEachRecentDbDataPackItemList(db.readableDatabase, "sticker", "not_logged_in_id").single()
        // The recent row keeps the pack folder and the original file name, not the copy's path.
        assertEquals("stickers_ not_logged_in_id_p1/smile.png", recent.image)
    }

    @Test
    fun aStickerOfASecondPackWithTheSameFileNameGoesAsItself() {
        addStickerPack("p1", 4, "Smiles p1")
        addStickerPack("p2", 8, "Smiles p2")
        val ime = startIme("image/gif")
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        palettes().findViewById<View>(R.id.palettes_tab_sticker).performClick()
        val view = palettes().stickerOrGifPalettesView
        waitFor { view.viewPager.adapter?.count == 3 }
        // Both packs' stickers are sent through this one path, so its width is read right after
        // each click, before the next send overwrites it.
        val sent = File(app.filesDir, "others_root/smile.jpg")
        // each pack's smile.png, as the one image the editor takes
        val widths = listOf(1, 2).map { position ->
            view.viewPager.currentItem = position
            layout(view)
            layout(page(position)!!)
            page(position)!!.recyclerView!!.getChildAt(0).performClick()
            BitmapFactory.decodeFile(sent.path).width
        }
        // Widths 4 and 8 show that each pack sent its own image although both files are named
        // smile.png; comparing sets keeps the pages' order out of it.
        assertEquals(setOf(4, 8), widths.toSet())
        assertEquals(2, received.size)
    }

    /** A downloaded pack of the signed-out user holding one size x size "smile.png", as the database lists it. */
    private fun addStickerPack(pack: String, size: Int, name: String) {
        // This folder string must match the folder given to the database row below and the prefix
        // of recent image paths.
        val dir = File(app.filesDir, "stickers_ not_logged_in_id_$pack").apply { mkdirs() }
        // The same size x size bitmap is saved twice: as the pack's one sticker and under
        // stickers_root with the file name the row lists; PNG ignores the quality of 100.
        val png = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        File(dir, "smile.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(app.filesDir, "stickers_root").mkdirs()
        File(app.filesDir, "stickers_root/not_logged_in_id_$pack.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val db = ClipboardDatabase.getInstance(app)
        db.addDataPack(DataPackDbItem(0, pack, "not_logged_in_id", "not_logged_in_id_$pack.png", "sticker",
            "stickers_ not_logged_in_id_$pack", 1, name, 1, System.currentTimeMillis(), 1), db.writableDatabase)
    }

    /** Taps the recent page's one store pack (the free one; the paid one isn't listed) and waits for its page. */
    private fun downloadTheStorePack(view: StickerOrGifPalettesView) {
        val storePacks = { page(0)?.findViewById<RecyclerView>(R.id.sticker_page_branded_stickers) }
        waitFor { storePacks()?.adapter?.itemCount == 1 } // the free pack; the paid one isn't listed
        layout(storePacks()!!)
        storePacks()!!.getChildAt(0).performClick()
        // The download adds the pack's page: recent plus one makes 2.
        waitFor { view.viewPager.adapter?.count == 2 }
        val strip = view.findViewById<LinearLayout>(R.id.sticker_or_gif_category_strip)
        assertEquals("Happy faces", (strip.getChildAt(1) as TextView).text)
    }

    @Test
    fun aFreeStorePackOnTheRecentPageDownloadsOnATapAndItsStickerGoesToTheEditor() {
        val view = openPaletteWithServer(R.id.palettes_tab_sticker).second
        downloadTheStorePack(view)
        layout(view)
        // Page 1 is the downloaded pack, holding 3 stickers; its first goes out as heart.jpg
        // below.
        assertEquals(3, itemCount(1))
        layout(page(1)!!)
        page(1)!!.recyclerView!!.getChildAt(0).performClick()
        assertTrue(received.single().path!!.endsWith("/others_root/heart.jpg"))
    }

    @Test
    fun aSignedInUserGetsTheStorePackWithTheirTokenAndKeepsItAsTheirs() {
        // Signed in before the palette opens, so the store download runs for u1.
        FirebaseAuth.getInstance().signInWithUid("u1")
        val (ime, view) = openPaletteWithServer(R.id.palettes_tab_sticker)
        downloadTheStorePack(view)
        assertEquals("u1", ime.validFirebaseIdToken) // fetched for the details call, kept for the next
        val db = ClipboardDatabase.getInstance(app)
        // The row is kept under the uid u1 rather than not_logged_in_id, with pack id p1.
        assertEquals(listOf("p1"), db.getDataPackDbItemList(db.readableDatabase, "sticker", "u1", false).map { it.packId })
    }

    @Test
    fun theStickerPagesStorePackCellHasASizeAndItsDownloadShowsAPercentage() {
        val view = openPaletteWithServer(R.id.palettes_tab_sticker).second
        val storePacks = { page(0)?.findViewById<RecyclerView>(R.id.sticker_page_branded_stickers) }
        waitFor { storePacks()?.adapter?.itemCount == 1 }
        // The cell is sized once its picture has loaded: the strip's height at the picture's ratio (8x8).
        waitFor { layout(storePacks()!!); (storePacks()!!.getChildAt(0)?.width ?: 0) > 0 }
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.branded_sticker_image_height), storePacks()!!.getChildAt(0).width)
        val shown = ArrayList<String>()
        // Records every text the empty view shows during the download, so a passing 100% step is
        // caught even if a later text replaces it.
        page(0)!!.emptyView!!.doAfterTextChanged { shown += it.toString() }
        downloadTheStorePack(view)
        assertTrue(shown.toString(), app.getString(R.string.downloading_with_dots) + " 100%" in shown)
    }

    @Test
    fun gifPaletteListsTheServersCategoriesAndSendsAGif() {
        val view = openPaletteWithServer(R.id.palettes_tab_gif).second
        val strip = view.findViewById<LinearLayout>(R.id.sticker_or_gif_category_strip)
        // Four strip entries: Recent plus the server's three categories.
        waitFor { strip.childCount == 4 }
        assertEquals(listOf("Recent", "হ্যালো", "ভালোবাসা", "হাসি"), (0 until 4).map { (strip.getChildAt(it) as TextView).text.toString() })
        layout(view)
        // Page 1 is the first category; 2 GIFs are expected in it.
        waitFor { itemCount(1) == 2 }
        layout(page(1)!!)
        // The first commit's cell (GifViewHolder): the GIF is downloaded into gifs_root, then sent.
        page(1)!!.recyclerView!!.getChildAt(0).performClick()
        // The download happens off the main thread, so delivery is awaited.
        waitFor { received.isNotEmpty() }
        assertTrue(received.single().path!!.let { it.contains("/gifs_root/") && it.endsWith("_1.gif") })
        val db = ClipboardDatabase.getInstance(app)
        // The sent GIF, id 101, becomes the only recent GIF; the database write is awaited as
        // well.
        waitFor { db.getListOfRecentGifs(db.readableDatabase).map { it.id } == listOf("101") }
    }

    /** The GIF palette's search, opened, with the query typed on the keys (of the English keyboard); its page. */
    private fun searchGifs(ime: LatinIme, query: String): StickerKeyboardPage {
        ime.onCodeInput(Keyboard.CODE_LANGUAGE_SWITCH) // from Phonetic
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        palettes().findViewById<View>(R.id.palettes_tab_gif).performClick()
        val view = palettes().stickerOrGifPalettesView
        view.findViewById<View>(R.id.gif_search_button).performClick()
        // Each code point goes through the key path, which types into the GIF search field while
        // it is open.
        query.codePoints().forEach { ime.onCodeInput(it) }
        assertEquals(query, view.findViewById<EditText>(R.id.gif_search_field).text.toString())
        layout(view)
        return view.findViewById(R.id.gif_search_page)
    }

    @Test
    fun gifSearchShowsTheGifsTaggedWithTheWordAndSendsOne() {
        startServer()
        val ime = startIme("image/gif")
        val page = searchGifs(ime, "love") // a tag of Heart (201) and Hug (202)
        // Two GIFs match love; the count is polled as results arrive.
        waitFor { page.recyclerView!!.adapter!!.itemCount == 2 }
        layout(page)
        // The second cell is the GIF that ends up recorded as recent with id 202.
        page.recyclerView!!.getChildAt(1).performClick()
        waitFor { received.isNotEmpty() }
        assertTrue(received.single().path!!.contains("/gifs_root/"))
        val db = ClipboardDatabase.getInstance(app)
        waitFor { db.getListOfRecentGifs(db.readableDatabase).map { it.id } == listOf("202") }
    }

    /** The grid, laid out lower than its row, scrolled down to its end. */
    private fun scrollToItsEnd(grid: RecyclerView) {
        // At 20 px tall the grid shows a sliver of its rows, so a 1000 px scroll reaches its end
        // and the page asks for more.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 20)
        grid.scrollBy(0, 1000)
    }

    @Test
    fun gifSearchPagesThroughTheFindsAsTheGridScrollsToItsEnd() {
        // Three results per page: the five matches of l come as 3, then 2.
        startServer().gifs.perPage = 3
        val page = searchGifs(startIme("image/gif"), "l") // in the names or tags of all five GIFs
        val grid = page.recyclerView!!
        waitFor { grid.adapter!!.itemCount == 3 && !page.isLoading }
        // After the first page of 3, more remain, so endOfPage is still false.
        assertEquals(false, page.endOfPage)
        scrollToItsEnd(grid) // the next page comes
        waitFor { grid.adapter!!.itemCount == 5 && !page.isLoading }
        assertEquals(true, page.endOfPage) // that was the last page
        // -1 is the cursor left after the last page, once 3 + 2 = 5 have come.
        assertEquals("-1", page.nextCursor)
    }

    @Test
    fun aLatePageOfTheLastSearchStaysOutOfTheNewSearchsGrid() {
        val server = startServer()
        server.gifs.perPage = 3
        val ime = startIme("image/gif")
        val page = searchGifs(ime, "l")
        val grid = page.recyclerView!!
        waitFor { grid.adapter!!.itemCount == 3 && !page.isLoading }
        // From here on, later pages answer 1500 ms late.
        server.gifs.laterPageDelay = 1500
        scrollToItsEnd(grid) // the next page of "l" is asked for, and answers late
        "ove".codePoints().forEach { ime.onCodeInput(it) }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the field's pause before it searches
        // The new query's results replace the grid with 2 items while the late page of l is still
        // out.
        waitFor { grid.adapter!!.itemCount == 2 && !page.isLoading } // Heart and Hug
        // 40 rounds of 50 ms real sleep give 2000 ms, past the 1500 ms delay, so the late page has
        // answered before the count is read again.
        repeat(40) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(50) } // past the late page
        // Still 2: the late page of l was not appended.
        assertEquals(2, grid.adapter!!.itemCount)
    }

    @Test
    fun gifSearchThatFindsNothingShowsTheEmptyPage() {
        startServer()
        val page = searchGifs(startIme("image/gif"), "zebra")
        waitFor { page.emptyView!!.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.gif_page_empty), page.emptyView!!.text.toString())
        assertEquals(0, page.recyclerView!!.adapter!!.itemCount)
        assertEquals(View.GONE, palettes().findViewById<View>(R.id.gif_search_loading).visibility)
    }

    @Test
    fun promotionShowsInTheEmojiPaletteUntilClosedWhileTheAdDoesNotFill() {
        // commit writes the setting before startIme runs; false for emoji_recent_tab leaves the
        // slot to the promotion.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("admob_ad_show_status", """{"emoji_recent_tab": false}""").commit()
        val ime = startIme()
        // The promotion to show the next time the emoji palette opens.
        ime.currentShowingEmojiBannerInfo = EmojiBannerInfo(id = "plus", title = "Normeno Plus", subtitle = "Try it",
            enabled = true, showAll = null, width = null, height = null, fullImagePercentHeight = null,
            fitFullImageWidth = null, openInWebView = null)
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        val banners = palettes().emojiPalettesView.findViewById<RecyclerView>(R.id.emoji_banner_list)
        layout(banners)
        assertEquals("Normeno Plus", banners.findViewById<TextView>(R.id.tvTitleInEmojiPromotionView).text)
        assertNull(ime.currentShowingEmojiBannerInfo) // shown once
        // Closing the promotion removes it: the banner list lays out with no children.
        banners.findViewById<View>(R.id.tvCrossBanner).performClick()
        layout(banners)
        assertEquals(0, banners.childCount)

        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("admob_ad_show_status", """{"emoji_recent_tab": true}""").commit()
        // Back to the letters and into the emoji palette again, now with the ad switched on.
        ime.onCodeInput(Keyboard.CODE_ALPHA_FROM_EMOJI)
        ime.onCodeInput(Keyboard.CODE_EMOJI)
        // Runs the ad load; the test expects it to fail, leaving no banner ad kept on the service.
        ShadowLooper.idleMainLooper()
        assertTrue(ime.isLastRecentNativeAdLoadFailed)
        assertNull(ime.emojiRecentTabBannerAd)
    }
}
