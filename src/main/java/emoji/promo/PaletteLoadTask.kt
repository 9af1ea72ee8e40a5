/*
 * Loads GIF and sticker data for a StickerOrGifPalettesView, with the branch chosen by taskType.
 * Type 0 reads recent items from ClipboardDatabase, type 1 loads the saved initial GIF category,
 * and any other value refreshes that category only when it is stale. Type 0 stores recent GIFs in
 * the KeyboardViewManager map and recent stickers on the view. The other two branches hand data
 * either to ProcessGifCategoriesCoroutine, launched on the Main dispatcher, or to a
 * GifCategoryCallback passed to StickerRepository.getGifItems. Staleness is judged against the
 * interval from the LatinIME's ApiFetchIntervalData, or a default when that is missing.
 */
package emoji.promo

import android.text.TextUtils
import app.ai.StickerRepository
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import com.android.inputmethod.latin.settings.PrefStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import normeno.keyboard.model.ApiFetchIntervalData
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.EachGifCategory
import normeno.keyboard.model.EachRecentDbStoreDataItem
import normeno.keyboard.model.RecentDataItem

class PaletteLoadTask(
  @JvmField val palettesView: StickerOrGifPalettesView,
  @JvmField val taskType: Int,
) : Runnable {
  override fun run() {
    when (this.taskType) {
      0 -> {
        val paletteView: StickerOrGifPalettesView = this.palettesView
        val db: ClipboardDatabase = ClipboardDatabase.getInstance(paletteView.context)
        // In GIF mode the list goes into the shared map in KeyboardViewManager and the view is
        // left untouched; in sticker mode the result is kept on the view.
        if (paletteView.isGifMode) {
          val listOfRecentGifs = db.getListOfRecentGifs(db.getReadableDatabase())
          // "-1" is the key of the recent GIFs
          KeyboardViewManager.getInstance().putIntoHashMapOfGifItems("-1", listOfRecentGifs)
        } else {
          val recentDataItem = paletteView.recentDataItem
          if (recentDataItem != null) {
            // An existing recent item keeps its object and its type; only its list is replaced. A
            // signed-out user is looked up under "not_logged_in_id".
            recentDataItem.listOfDataItem = db.getEachRecentDbDataPackItemList(db.getReadableDatabase(),
                                                                              paletteView.recentDataItem?.type,
                                                                              FirebaseAuth.getInstance().uid ?: "not_logged_in_id")
          } else {
            // When the view has no recent item yet, the "sticker" type is assumed and a new
            // RecentDataItem is built and stored on the view.
            val recentList: List<EachRecentDbStoreDataItem> = db.getEachRecentDbDataPackItemList(db.getReadableDatabase(),
                                                                        "sticker",
                                                                        FirebaseAuth.getInstance().uid ?: "not_logged_in_id")
            paletteView.recentDataItem = RecentDataItem(recentList, "sticker")
          }
        }
      }
      1 -> {
        val latinIme = KeyboardViewManager.getInstance().getmLatinIME()
        val apiFetchIntervalData: ApiFetchIntervalData? = latinIme?.apiFetchIntervalData
        val paletteView: StickerOrGifPalettesView = this.palettesView
        val cDb = ClipboardDatabase.getInstance(paletteView.context)
        val keyInitialGifCategoryId = PrefStore.getStringFromPref(paletteView.context,
                                                                   "initial_gif_category_id",
                                                                   null)
        var gifItems: List<EachApiGifItem>? = null
        var gifCategories: List<EachGifCategory>? = null
        val recentGifs: List<EachApiGifItem>? = cDb.getListOfRecentGifs(cDb.getReadableDatabase())
        // Stays true unless the saved category exists in the database, the category list and its
        // item list are both non-empty, and its last fetch lies within the interval.
        var shouldFetch = true
        if (!TextUtils.isEmpty(keyInitialGifCategoryId)) {
          val matchingGifCategory: EachGifCategory? = cDb.getAGIFCategory(cDb.getReadableDatabase(), keyInitialGifCategoryId)
          if (matchingGifCategory != null) {
            val categories: List<EachGifCategory> = cDb.getListOfGIFCategory(cDb.getWritableDatabase())
            gifCategories = categories
            if (categories.isNotEmpty()) {
              val itemsOfCategory: List<EachApiGifItem> = cDb.getListOfGIFItemOfACategory(cDb.getWritableDatabase(), keyInitialGifCategoryId)
              gifItems = itemsOfCategory
              if (itemsOfCategory.isNotEmpty()) {
                // A null lastFetchTime counts as 0, so the elapsed time equals the current epoch
                // time and exceeds any normal interval. With a last fetch 2 hours ago and the
                // default of one day, 7200000 < 86400000, so no fetch happens.
                val current = System.currentTimeMillis() - (matchingGifCategory.lastFetchTime ?: 0L)
                // One day unless the server gives another interval
                val maxDefaultTimeInMills = apiFetchIntervalData?.let { it.calculatedToMillis(it.gifCategoryApi) } ?: 86400000L
                if (current < maxDefaultTimeInMills) {
                  shouldFetch = false
                }
                // The cached data is shown whenever it exists, even when stale, so the view first
                // gets the cache while the fetch below still runs.
                CoroutineScope(Dispatchers.Main).launch(
                  block = ProcessGifCategoriesCoroutine(paletteView, Ref.ObjectRef<List<EachGifCategory>?>().apply { element = categories },
                                                        Ref.ObjectRef<List<EachApiGifItem>?>().apply { element = itemsOfCategory }, recentGifs))
              }
            }
          }
        }
        // Lists that were never loaded are passed as empty lists, so the callback receives
        // non-null categories and items.
        if (shouldFetch) {
          val gifItemList: List<EachApiGifItem> = gifItems ?: ArrayList()
          val categoryList: List<EachGifCategory> = gifCategories ?: ArrayList()
          StickerRepository.getGifItems("0",
                                        GifCategoryCallback(gifItemList, paletteView, categoryList,
                                                            recentGifs!!))
        }
      }
      else -> {
        val latinIme = KeyboardViewManager.getInstance().getmLatinIME()
        val apiFetchIntervalData: ApiFetchIntervalData? = latinIme?.apiFetchIntervalData
        val paletteView: StickerOrGifPalettesView = this.palettesView
        val categoryId = PrefStore.getStringFromPref(paletteView.context, "initial_gif_category_id", null)
        // This branch does nothing when no initial category is saved or when the manager holds no
        // items under that id.
        if (!TextUtils.isEmpty(categoryId)) {
          val keyboardViewManager = KeyboardViewManager.getInstance()
          if (keyboardViewManager != null) {
            val listOfGifItem: List<EachApiGifItem>? =
              keyboardViewManager.getGifItemFromHashMapOfGifItems(categoryId)?.listOfGifItem
            val recentGifItems: List<EachApiGifItem> =
              keyboardViewManager.getGifItemFromHashMapOfGifItems("-1")?.listOfGifItem ?: ArrayList()
            if (listOfGifItem != null) {
              // Only the first category is examined
              val iterator = paletteView.gifCategories.iterator()
              if (iterator.hasNext()) {
                val category: EachGifCategory = iterator.next()
                // A refresh needs the first category to match the saved id and to carry a positive
                // fetch time. With a one-day interval and a last fetch 25 hours ago, 90000000 >=
                // 86400000, so items are requested again.
                if (category.id == categoryId && category.lastFetchTime != null
                  && category.lastFetchTime!! > 0L) {
                  val current = System.currentTimeMillis() - category.lastFetchTime!!
                  val maxDefaultTimeInMills = apiFetchIntervalData?.let { it.calculatedToMillis(it.gifCategoryApi) } ?: 86400000L
                  if (current >= maxDefaultTimeInMills) {
                    StickerRepository.getGifItems("0",
                                                  GifCategoryCallback(listOfGifItem, paletteView, paletteView.gifCategories, recentGifItems))
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
