/*
 * Supplies pages to a ViewPager that shows either sticker data packs or GIF categories, depending
 * on isGif. Position 0 is always the recent tab, and position n shows data pack or category n - 1.
 * Most setters only store state; setData is the only one that also notifies the pager. GIF pages
 * are filled through setGifDataToPage, which reads items from the KeyboardViewManager map. All
 * pages share one cache4k cache.
 */
package emoji.promo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.ReloadTabsListener
import callbacks.ContentCallback
import io.github.reactivecircus.cache4k.Cache
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import pager.StickerPagerAdapterBase
import normeno.keyboard.R
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachGifCategory
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.RecentDataItem
import kotlin.time.Duration.Companion.minutes

class StickerGifPagerAdapter : StickerPagerAdapterBase() {

    private var dataPackItems: MutableList<DataPackDbItem>? = null
    private var recentItem: RecentDataItem? = null
    private var isGif: Boolean = false
    private var gifCategories: MutableList<EachGifCategory>? = null
    private var reloadTabsListener: ReloadTabsListener? = null

    private var recentItemChangeListener: ContentCallback? = null

    private var initPageCheck: (() -> Boolean)? = null

    /**
     * One cache is shared by every page this adapter creates, and its entries expire 100 minutes
     * after they are written.
     */
    private val gifCache = Cache.Builder<String, GifCategoryKeyboardData>().expireAfterWrite(100.minutes).build()

    fun setOnCheckInitPage(callback: (() -> Boolean)?) {
        initPageCheck = callback
    }

    fun setInitialPos(position: Int) {}

    override fun destroyItem(pager: ViewGroup, i: Int, view: Any) {
        pager.removeView(view as View)
    }

    /**
     * A null list for the current mode gives 0 pages, so the recent tab is dropped too. With 3 GIF
     * categories the count is 4.
     */
    override fun getCount(): Int {
        val count = if(isGif) {
            (gifCategories?.size ?: return 0)
        } else {
            (dataPackItems?.size ?: return 0)
        }
        // The extra page is the recent tab at position 0
        return count + 1
    }

    override fun instantiateItem(pager: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(pager.context).inflate(R.layout.sticker_gif_keyboard_page, pager, false)

        val stickerKeyboardPage = view as StickerKeyboardPage

        // This tag is replaced by "gif_view" plus the position, for example "gif_view2", before
        // the page is returned.
        stickerKeyboardPage.tag = position.toString()

        stickerKeyboardPage.setGif(isGif)
        stickerKeyboardPage.init()

        // Only the sticker recent tab checks for branded stickers, and the reload listener is
        // attached only when that check returns true.
        if(position==0) {
            stickerKeyboardPage.setRecentTab(true)
            if(!stickerKeyboardPage.isGif()) {
                if(stickerKeyboardPage.setIfHasBrandedStickers(dataPackItems))
                    stickerKeyboardPage.setReloadStickerOrGifTabs(reloadTabsListener)
            }
        }

        pager.addView(stickerKeyboardPage)

        if(isGif) {
            // A GIF page is filled here only when the check callback is set and returns true;
            // otherwise it stays empty until setGifDataToPage is called for it.
            if (initPageCheck?.invoke() == true) {
                setGifDataToPage(stickerKeyboardPage, position)
            }
        } else {
            // The recent tab passes true as the third argument whenever the data pack list is null
            // or empty.
            if(position==0) {
                if(dataPackItems!=null) {
                    if (dataPackItems?.isNotEmpty() == true) {
                        stickerKeyboardPage.setData(recentItem, recentItemChangeListener)
                    } else {
                        stickerKeyboardPage.setData(recentItem, recentItemChangeListener,true)
                    }
                } else {
                    stickerKeyboardPage.setData(recentItem, recentItemChangeListener, true)
                }
            } else {
                // Page n shows data pack n - 1, so position 2 reads index 1.
                val indexOfData = position - 1
                stickerKeyboardPage.setData(
                    dataPackItems?.get(indexOfData),
                    recentItemChangeListener
                )
            }
        }

        stickerKeyboardPage.tag = "gif_view$position"

        return stickerKeyboardPage
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    /**
     * Only this setter calls notifyDataSetChanged. After the other setters, the pager must be
     * notified separately before a change in count or content shows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        data: MutableList<DataPackDbItem>?,
        inRecentDataItem: RecentDataItem?,
        changeListener: ContentCallback?
    ) {
        dataPackItems = data
        recentItem = inRecentDataItem
        recentItemChangeListener = changeListener
        notifyDataSetChanged()
    }

    fun setListOfDataPackDbItem(inList: MutableList<DataPackDbItem>?) {
        dataPackItems = inList
    }

    fun setRecentDataItem(inRecentItem: RecentDataItem?) {
        recentItem = inRecentItem
    }

    fun setGif(gif: Boolean) {
        isGif = gif
    }

    fun setListOfGifCategory(inList: MutableList<EachGifCategory>?) {
        gifCategories = inList
    }

    fun setReloadStickerOrGifTabs(listener: ReloadTabsListener?) {
        reloadTabsListener = listener
    }

    fun setRecentItemChangeListener(listener: ContentCallback?) {
        recentItemChangeListener = listener
    }

    fun setGifDataToPage(view: StickerKeyboardPage, position: Int) {
        if (gifCategories != null) {
            // A page that is already loading or loaded is skipped, so repeated calls do not set
            // its data twice.
            val inListIsNull = view.isLoading() || view.isLoaded()
            if (!inListIsNull) {
                val keyboardViewManager = KeyboardViewManager.getInstance()

                val indexOfData = position - 1

                if (!gifCategories.isNullOrEmpty()) {
                    // At position 0 the index is -1, so getOrNull gives null and the recent tab
                    // gets an empty name. Position 3 reads category index 2.
                    val categoryName = (gifCategories?.getOrNull(indexOfData))?.nameBn ?: ""
                    // "-1" is the key of the recent GIFs
                    val categoryId =
                        if (position == 0) "-1" else (gifCategories?.get(
                            indexOfData
                        )?.id ?: "")

                    // The item may be null when the map has nothing stored under the id; it is
                    // passed on as it is.
                    val gifItem = keyboardViewManager.getGifItemFromHashMapOfGifItems(categoryId)

                    view.setDataForGif(
                        gifItem,
                        categoryId,
                        recentItemChangeListener,
                        true,
                        categoryName,
                        gifCache
                    )
                }
            }
        }
    }
}
