package tasks

import android.os.Handler
import android.os.Looper
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import com.android.inputmethod.latin.settings.PrefStore
import keyboard.media.StickerMediaUtils
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.EachGifCategory
import normeno.keyboard.model.GifApiResponse

/**
 * Kind 8: the GIF server's categories (and the first category's GIFs) arrived. Off the main
 * thread they are stored: the categories with their fetch time, the first one as the initial
 * category, its GIFs keeping what the database knew of them (recent, file); then the palette
 * shows them. dbItems, dbCategories and recents are what the database held before.
 */
class GifResponseTask(
    private val response: GifApiResponse,
    private val dbItems: List<*>,
    private val view: StickerOrGifPalettesView,
    private val dbCategories: List<*>,
    private val recents: List<*>,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind != 8) return
        val categories: List<EachGifCategory> = response.categories ?: return
        val gifs: List<EachApiGifItem> = response.gifs ?: emptyList()
        val db = ClipboardDatabase.getInstance(view.context)
        val now = System.currentTimeMillis()
        categories.forEachIndexed { index, category ->
            category.lastFetchTime = now
            if (category.weight == null) category.weight = index + 1
            db.addIntoGIFCategoryTable(db.writableDatabase, category)
        }
        PrefStore.setStringIntoPref(view.context, "initial_gif_category_id", categories[0].id)
        StickerMediaUtils.processAGifCategoryFromApiAccordingToDBItem(gifs, dbItems as List<EachApiGifItem>)
        gifs.forEach { db.addAGIFItemOfACategory(db.writableDatabase, it) }
        Handler(Looper.getMainLooper()).post {
            view.processGifCategoryAfterFetch(false, categories, dbCategories, gifs, dbItems, recents)
        }
    }
}
