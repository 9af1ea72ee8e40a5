package com.android.inputmethod.keyboard.emoji

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GifAdapter
import app.ai.StickerRepository
import app.clipboard.ClipboardDatabase
import app.ui.ReloadTabsListener
import app.ui.TaskRunnable
import callbacks.ContentCallback
import callbacks.GifLoadCallback
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.settings.PrefStore
import com.google.gson.Gson
import emoji.promo.ApplyGifResponseCoroutine
import emoji.promo.ApplyGifsCoroutine
import emoji.promo.DispatchFunction
import emoji.promo.FetchAdsCoroutine
import emoji.promo.SearchQueryFilter
import emoji.promo.ShowEmptyGifOneCoroutine
import emoji.promo.ShowEmptyGifTwoCoroutine
import emoji.promo.StickerKeyboardPageClickListener
import emoji.promo.StickerScrollListener
import emoji.promo.StickerSelectClickListener
import emoji.promo.StickerSpanSizeLookup
import emoji.promo.StoreItemCallback
import io.github.reactivecircus.cache4k.Cache
import keyboard.media.StickerMediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import listener.BrandedStickerListener
import measurement.ScreenMeasurementsProviderImpl
import model.MediaType
import network.ApiClient2
import normeno.keyboard.NormenoApp
import normeno.keyboard.R
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.BrandedStickerItem
import normeno.keyboard.model.BrandedStickersData
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.GifApiResponse
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.RecentDataItem
import normeno.keyboard.model.SingleAdsResponse
import normeno.keyboard.model.StoreItemDetails
import pellevex.PellevexMediaUiModel
import pellevex.PellevexMediaViewModel
import repository.KlipyRepository
import store.BrandedStickerHolder
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * One page of the sticker / GIF pager (StickerGifPagerAdapter): the recent stickers, a downloaded
 * pack's stickers, the recent GIFs or a GIF category's GIFs, in a grid. A tap sends the sticker or
 * GIF to the app being typed in (StickerMediaUtils), which records it as recent.
 *
 * A GIF page's grid shows the state of its PellevexMediaViewModel: the recent GIFs with the
 * Pellevex ad slot (FetchAdsCoroutine), the category's GIFs from the database and the GIF server
 * (ApplyGifResponseCoroutine, ApplyGifsCoroutine), or the GIF search's finds (searchGifs), of which
 * the Klipy search pages more as the grid scrolls (StickerScrollListener) while nextCursor isn't "-1".
 * The grid is GifAdapter's (GifViewHolder cells).
 *
 * The recent sticker page shows a strip of the store's free packs not yet downloaded; a tap on one
 * fetches its details (StoreItemCallback) and downloads it (TaskRunnable 15), then the palette
 * reloads its pages with the new pack.
 */
class StickerKeyboardPage(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), BrandedStickerListener {
    companion object {
        @JvmField
        var STATIC_FLAG = 0
        private const val STICKER_SPAN_COUNT = 4
        private const val GIF_SPAN_COUNT = 3

        /** The retry of a failed load. */
        @JvmStatic
        fun onRetryClick(page: StickerKeyboardPage) {
            page.retryView?.visibility = View.GONE
            page.refreshPage()
        }

        @JvmStatic
        fun onRefreshClick(page: StickerKeyboardPage) {
            page.refreshPage()
        }
    }

    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var emptyView: TextView? = null
    private var retryView: View? = null

    @JvmField
    var isLoading = false
    @JvmField
    var isLoaded = false
    @JvmField
    var isDetached = false
    @JvmField
    var endOfPage = false
    @JvmField
    var pageIndex = 0
    /** The next page's cursor; "-1": no more pages. */
    @JvmField
    var nextCursor: String? = null
    /** The grid's first cell is a header over the whole row (a GIF category's name). */
    @JvmField
    var hasHeaderSpan = false
    @JvmField
    var reloadTabsListener: ReloadTabsListener? = null
    /** This install's id at the Klipy (Pellevex) API. */
    @JvmField
    var customerId = ""

    private val klipyRepository by lazy { KlipyRepository(customerId) }
    val pellevexGifManager: PellevexMediaViewModel by lazy {
        PellevexMediaViewModel(klipyRepository, ScreenMeasurementsProviderImpl())
    }

    private var gif = false
    private var recentTab = false
    private var contentListener: ContentCallback? = null
    private var dataPack: DataPackDbItem? = null
    private var recentDataItem: RecentDataItem? = null
    private var gifData: GifCategoryKeyboardData? = null
    private var categoryId = ""
    private var categoryName = ""
    private var gifCache: Cache<String, GifCategoryKeyboardData>? = null
    private lateinit var pageAdapter: GifAdapter
    private val brandedAdapter = BrandedAdapter()
    private var brandedView: RecyclerView? = null
    /** The store pack downloading from the strip. */
    private var downloadingPack: StoreItemDetails? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var stateJob: Job? = null
    /** The GIF search's query, on the search page; its found GIFs by id, kept while it shows. */
    private var searchQuery: String? = null
    private val foundGifs = HashMap<String, EachApiGifItem>()

    fun setGif(isGif: Boolean) {
        gif = isGif
    }

    fun isGif(): Boolean = gif

    fun isLoading(): Boolean = isLoading

    fun isLoaded(): Boolean = isLoaded

    fun setRecentTab(isRecentTab: Boolean) {
        recentTab = isRecentTab
    }

    fun setReloadStickerOrGifTabs(listener: ReloadTabsListener?) {
        reloadTabsListener = listener
    }

    /**
     * Whether this (the recent sticker page) shows the store's packs: it fetches the store's sticker
     * packs and shows the free ones that aren't among the downloaded packs.
     */
    fun setIfHasBrandedStickers(packs: MutableList<DataPackDbItem>?): Boolean {
        if (gif) return false
        val downloaded = packs.orEmpty().map { it.packId }.toSet()
        CoroutineScope(Dispatchers.IO).launch {
            val sections = try {
                ApiClient2.getAPIService().getStoreList("sticker").execute().body()?.getAsJsonArray("data")
            } catch (e: Exception) {
                null
            }
            val gson = Gson()
            val items = sections?.flatMap { it.asJsonObject.getAsJsonArray("items") }.orEmpty()
                .map { gson.fromJson(it, BrandedStickerItem::class.java) }
            val free = StickerMediaUtils.filterFreeBrandedStickers(BrandedStickersData(true, items.toMutableList()))
            val shown = free?.items.orEmpty().filter { it.id !in downloaded }
            mainHandler.post { brandedAdapter.show(shown) }
        }
        return true
    }

    /** A store pack of the strip was tapped. */
    override fun onClick(item: BrandedStickerItem) {
        loadStickers(item.id, brandedAdapter.items)
    }

    /** Fetches the store pack's details (with the user's token where signed in), to download it. */
    fun loadStickers(id: String?, items: List<*>) {
        id ?: return
        retryView?.visibility = View.GONE
        showEmpty(R.string.downloading_with_dots)
        StickerRepository.getStickerItemDetailsWithToken(id, StoreItemCallback(this, id, items))
    }

    /** The pack's details came: it downloads (TaskRunnable 15); the strip shows the other packs. */
    fun setDataInRvBrandedStickers(details: StoreItemDetails, list: List<*>) = onMain {
        downloadingPack = details
        brandedAdapter.show(list.filterIsInstance<BrandedStickerItem>().filter { it.id != details.id })
        Executors.newSingleThreadExecutor().also { it.execute(TaskRunnable(15, this, details)); it.shutdown() }
    }

    /** Shows the strip's pack's download progress; once it no longer downloads, hides it. */
    fun updateUIOnStickerDownloadProgressChange() = onMain {
        val pack = downloadingPack ?: return@onMain
        val app = context.applicationContext as NormenoApp
        if (!app.isDownloadingStickerPack(pack.id)) {
            downloadingPack = null
            showEmpty(0)
            return@onMain
        }
        emptyView?.text = context.getString(R.string.downloading_with_dots) + " " + app.getProgressOfADownloadingStickerPack(pack.id) + "%"
        emptyView?.visibility = View.VISIBLE
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** Finds the page's views; the pager calls this once, after setGif. */
    fun init() {
        emptyView = findViewById(R.id.sticker_page_empty_view)
        retryView = findViewById<View>(R.id.sticker_page_retry).apply {
            setOnClickListener(StickerKeyboardPageClickListener(this@StickerKeyboardPage, 0))
        }
        val spanCount = if (gif) GIF_SPAN_COUNT else STICKER_SPAN_COUNT
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = StickerSpanSizeLookup(this, spanCount)
        pageAdapter = GifAdapter(spanCount)
        brandedView = findViewById<RecyclerView>(R.id.sticker_page_branded_stickers).apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = brandedAdapter
        }
        recyclerView = findViewById<RecyclerView>(R.id.sticker_page_recycler_view).apply {
            this.layoutManager = layoutManager
            adapter = pageAdapter
        }
        if (gif) {
            customerId = PrefStore.getStringFromPref(context, "pellevex_customer_id", null)
                ?: UUID.randomUUID().toString().also { PrefStore.setStringIntoPref(context, "pellevex_customer_id", it) }
            recyclerView?.addOnScrollListener(StickerScrollListener(this, layoutManager))
            collectGifState()
        }
    }

    private fun collectGifState() {
        stateJob = CoroutineScope(Dispatchers.Main).launch {
            pellevexGifManager.viewState.collect { showGifItems(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
        // A page moved to another window goes on showing its state.
        if (gif && stateJob?.isActive == false) collectGifState()
    }

    override fun onDetachedFromWindow() {
        isDetached = true
        stateJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setData(recent: RecentDataItem?, listener: ContentCallback?) {
        setData(recent, listener, false)
    }

    /** The recent stickers; noPacks: the user has no pack yet (the empty page says so). */
    fun setData(recent: RecentDataItem?, listener: ContentCallback?, noPacks: Boolean) {
        recentDataItem = recent
        contentListener = listener
        val recents = recent?.listOfDataItem.orEmpty()
        val paths = recents.map { StickerMediaUtils.getFullPathFromFromRelativePathAppendingFileDirectory(context, it.image) }
        pageAdapter.setStickers(paths, recents, listener)
        showEmpty(if (paths.isNotEmpty()) 0 else if (noPacks) R.string.sticker_page_empty else R.string.sticker_page_no_recent)
        isLoaded = true
    }

    /** A downloaded pack's stickers: the files in its folder. */
    fun setData(pack: DataPackDbItem?, listener: ContentCallback?) {
        dataPack = pack
        contentListener = listener
        pack ?: return
        val paths = StickerMediaUtils.getAllFilesFromDirectory(
            StickerMediaUtils.getFullPathFromFromRelativePathAppendingFileDirectory(context, pack.rootPath)
        ).sorted()
        pageAdapter.setStickers(paths, paths.map { pack }, listener)
        showEmpty(if (paths.isEmpty()) R.string.sticker_page_empty else 0)
        isLoaded = true
    }

    /**
     * A GIF page's data: the recent GIFs (categoryId "-1", with the ad slot), or a category's GIFs
     * as loaded before (data, else the shared cache), else from the database and the GIF server.
     */
    fun setDataForGif(
        data: GifCategoryKeyboardData?, categoryId: String, listener: ContentCallback?, fromPager: Boolean,
        categoryName: String, cache: Cache<String, GifCategoryKeyboardData>?
    ) {
        this.categoryId = categoryId
        this.categoryName = categoryName
        contentListener = listener
        if (cache != null) gifCache = cache
        // The GIF server gives a category's GIFs at once.
        nextCursor = "-1"
        endOfPage = true
        isLoading = true
        if (categoryId == "-1") {
            CoroutineScope(Dispatchers.IO).launch(
                block = FetchAdsCoroutine(this, Handler(Looper.getMainLooper()), DispatchFunction(0, this, data))
            )
            return
        }
        val known = data ?: gifCache?.get(categoryId)
        if (known != null) {
            setGifDataWithAd(known, null)
            return
        }
        val db = ClipboardDatabase.getInstance(context)
        val dbGifs = Ref.ObjectRef<List<EachApiGifItem>?>()
        val page = this
        CoroutineScope(Dispatchers.IO).launch {
            dbGifs.element = db.getListOfGIFItemOfACategory(db.readableDatabase, categoryId)
            if (dbGifs.element!!.isNotEmpty()) {
                CoroutineScope(Dispatchers.Main).launch(block = ApplyGifResponseCoroutine(page, dbGifs))
            }
            StickerRepository.getGifItems(categoryId, object : GifLoadCallback {
                override fun loaded(gifApiResponse: GifApiResponse) {
                    CoroutineScope(Dispatchers.Main).launch(block = ApplyGifsCoroutine(page, gifApiResponse, dbGifs))
                }

                override fun error(apiGenericError: ApiGenericError) {
                    CoroutineScope(Dispatchers.Main).launch(block = ShowEmptyGifOneCoroutine(page, shownGifs()))
                }

                override fun failed() {
                    CoroutineScope(Dispatchers.Main).launch(block = ShowEmptyGifTwoCoroutine(page, shownGifs()))
                }
            })
        }
    }

    private fun shownGifs() = Ref.ObjectRef<List<*>?>().apply { element = gifData?.listOfGifItem }

    /** Shows a GIF response's GIFs. */
    fun setData(response: GifApiResponse) {
        setGifDataWithAd(GifCategoryKeyboardData(response.gifs.orEmpty().toMutableList()), null)
    }

    /**
     * The category's GIFs are shown: fetched ones (fromDb false) keep what the database knew of
     * them (recent, file) and are stored; then they are the category's in the shared map and cache.
     */
    fun processGifCategoryAfterFetch(fromDb: Boolean, gifs: List<EachApiGifItem>?, dbGifs: List<EachApiGifItem>) {
        isLoading = false
        gifs ?: return
        if (!fromDb) {
            StickerMediaUtils.processAGifCategoryFromApiAccordingToDBItem(gifs, dbGifs)
            val db = ClipboardDatabase.getInstance(context)
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                gifs.forEach { db.addAGIFItemOfACategory(db.writableDatabase, it) }
            }
            executor.shutdown()
        }
        KeyboardViewManager.getInstance().putIntoHashMapOfGifItems(categoryId, gifs)
        KeyboardViewManager.getInstance().getGifItemFromHashMapOfGifItems(categoryId)?.let { gifCache?.put(categoryId, it) }
        isLoaded = true
    }

    /** The grid shows the GIFs (with the ad, if one came, in the third cell). */
    fun setGifDataWithAd(data: GifCategoryKeyboardData?, ad: SingleAdsResponse?) {
        gifData = data
        isLoading = false
        isLoaded = true
        pellevexGifManager.convertRecentGifItemsToPellevexItem(data, ad)
    }

    /**
     * The grid shows the GIFs of the state: the page's own, or (search page) the found ones as GIF
     * items, sent as a page's GIF is. After the search's last page its paging ends.
     */
    private fun showGifItems(state: PellevexMediaUiModel) {
        val gifs = state.mediaItems.filter { it.type == MediaType.GIF }.mapNotNull { item ->
            if (searchQuery == null) gifData?.listOfGifItem?.firstOrNull { it.id == item.id && it.category == item.category }
            else foundGifs.getOrPut(item.id) {
                val media = item.fullMedia ?: item.previewMedia
                EachApiGifItem(id = (item.parentId ?: item.id).toString(), image = "${media?.url}|${media?.width}|${media?.height}",
                    weight = null, name = null, namBn = null, category = item.category, isRecent = 0, path = null, lastModifiedTime = null)
            }
        }
        pageAdapter.setGifs(GifCategoryKeyboardData(gifs.toMutableList()), contentListener)
        val query = searchQuery
        if (query != null && !state.isLoading) {
            if (!klipyRepository.hasMore(query)) {
                nextCursor = "-1"
                endOfPage = true
            }
            isLoading = false
            isLoaded = true
            KeyboardViewManager.getInstance().showGifSearchLoading(false, false)
        }
        showEmpty(if (gifs.isEmpty() && isLoaded && !state.isLoading) R.string.gif_page_empty else 0)
    }

    /** The search page: the GIFs that the Klipy search finds for the query, page by page. */
    fun searchGifs(query: String) {
        val state = pellevexGifManager.viewState.value
        searchQuery = query
        // Found before (the field was emptied and typed again): shown again.
        if (state.chosenCategoryName == query && !state.isLoading) return showGifItems(state)
        foundGifs.clear()
        nextCursor = null
        endOfPage = false
        isLoading = true
        isLoaded = false
        KeyboardViewManager.getInstance().showGifSearchLoading(true, false)
        pellevexGifManager.fetchInitialData(query)
    }

    /** The search page searches what is typed into the field, after a pause (an empty query searches nothing). */
    @OptIn(FlowPreview::class)
    fun searchAsTypedIn(field: EditText): Job {
        val queries = MutableStateFlow("")
        val watcher = field.doAfterTextChanged { queries.value = it.toString().trim() }
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                queries.debounce(300).collect(SearchQueryFilter(FlowCollector { searchGifs(it) }))
            } finally {
                field.removeTextChangedListener(watcher)
            }
        }
    }

    /** The search page's GIFs go (an empty query). */
    fun clearSearch() {
        searchQuery = null
        isLoading = false
        pageAdapter.setGifs(GifCategoryKeyboardData(mutableListOf()), contentListener)
        showEmpty(0)
    }

    /**
     * Nothing to show: code 1 (the server's error or no GIFs) or 2 (no answer: a retry shows). With
     * firstObject, the store pack of that id had no details; its retry asks again.
     */
    fun showNoStickerPageData(code: Int, firstObject: String?, list: List<*>?) = onMain {
        isLoading = false
        if (firstObject != null) {
            showEmpty(if (code == 2) R.string.no_internet else R.string.something_went_wrong)
            retryView?.setOnClickListener(StickerSelectClickListener(this, code, firstObject, list))
            retryView?.visibility = View.VISIBLE
            return@onMain
        }
        showEmpty(if (code == 2) R.string.gif_load_failed else R.string.gif_page_empty)
        retryView?.visibility = if (code == 2) View.VISIBLE else View.GONE
    }

    private fun showEmpty(textRes: Int) {
        if (textRes != 0) emptyView?.setText(textRes)
        emptyView?.visibility = if (textRes != 0) View.VISIBLE else View.GONE
    }

    fun clearItems() {
        pageAdapter.setStickers(emptyList(), emptyList(), contentListener)
    }

    /** Loads the page's data anew (a GIF category from the server again). */
    fun refreshPage() {
        isLoaded = false
        if (gif) {
            gifCache?.invalidate(categoryId)
            val data = if (categoryId == "-1") KeyboardViewManager.getInstance().getGifItemFromHashMapOfGifItems("-1") else null
            setDataForGif(data, categoryId, contentListener, true, categoryName, gifCache)
        } else if (dataPack != null) {
            setData(dataPack, contentListener)
        } else {
            setData(recentDataItem, contentListener)
        }
    }

    /** The strip of the store's packs. */
    private inner class BrandedAdapter : RecyclerView.Adapter<BrandedStickerHolder>() {
        var items: List<BrandedStickerItem> = emptyList()

        fun show(items: List<BrandedStickerItem>) {
            this.items = items
            notifyDataSetChanged()
            brandedView?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BrandedStickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.branded_sticker_item, parent, false))

        override fun onBindViewHolder(holder: BrandedStickerHolder, position: Int) =
            holder.customBind(items[position], this@StickerKeyboardPage)
    }
}
