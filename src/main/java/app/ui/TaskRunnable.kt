package app.ui

import android.content.Context
// joins with store: import android.database.sqlite.SQLiteDatabase
// joins with emoji: import android.os.Handler
// joins with emoji: import android.os.Looper
// joins with store: import android.text.TextUtils
// joins with store: import android.view.View
import android.widget.TextView
// joins with AI: import android.widget.Toast
// joins with store: import app.ai.StoreViewModel
// joins with store: import app.clipboard.ClipboardDatabase
// joins with store: import com.android.billingclient.api.Purchase
// joins with emoji: import com.android.inputmethod.keyboard.KeyboardViewManager
// joins with emoji: import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
// joins with store: import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
// joins with emoji: import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import com.android.inputmethod.latin.settings.AiSettingsCache
// joins with store: import com.google.firebase.auth.FirebaseAuth
// joins with store: import com.google.gson.JsonParser
// joins with emoji: import emoji.promo.DispatchFunction
// joins with store: import emoji.promo.StickerDownloadListener
// joins with store: import emoji.promo.StickerReloadCallback
// joins with store: import keyboard.media.StickerPackDownloader
// joins with store: import kotlin.jvm.internal.Ref
// joins with emoji: import localads.AdImpressionEntity
// joins with store: import normeno.keyboard.BillingBaseActivity
// joins with store: import normeno.keyboard.MyStickerActivity
// joins with AI: import normeno.keyboard.R
// joins with store: import normeno.keyboard.NormenoApp
// joins with emoji: import normeno.keyboard.database.AppRoomDatabase
// joins with store: import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachSubscribedUser
// joins with store: import normeno.keyboard.model.PurchaseDBItem
// joins with store: import normeno.keyboard.model.PurchasedApiItems
// joins with emoji: import normeno.keyboard.model.SingleAdsResponse
// joins with store: import normeno.keyboard.model.StoreItemDetails
// joins with AI: import subscription.SubscriptionChecker
// joins with emoji: import uitasks.ViewTaskRunnable
// joins with store: import java.util.ArrayList

/**
 * Runs one of several small jobs, chosen by [taskType], on [target] and [payload].
 */
class TaskRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {

        // Each task type expects specific target and payload types. A mismatched pair fails with a
        // ClassCastException.
        when (taskType) {
            // joins with store: 0 -> {
            // joins with store:     val activity = target as MyStickerActivity
            // joins with store:     val dataPack = payload as DataPackDbItem
            // joins with store:     val dbInstance = ClipboardDatabase.getInstance(activity)
            // joins with store:     val updateTime = dataPack.updateTime
            // joins with store:     val packId = dataPack.packId
            // joins with store:     val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            // joins with store:     dbInstance.updateStickerDataPackUpdateTime(updateTime, packId, uid, dataPack.free, dbInstance.writableDatabase)
            // joins with store: }
            // joins with store: 1 -> {
            // joins with store:     val activity = target as MyStickerActivity
            // joins with store:     val downloadedPacks = payload as List<DataPackDbItem>
            // joins with store:     val notLoggedIn = TextUtils.isEmpty(FirebaseAuth.getInstance().uid)
            // joins with store:     activity.downloadedStickerAdapter.setDataSet(downloadedPacks)
            // joins with store:     if (!notLoggedIn) {
            // joins with store:         // Packs that are already downloaded are dropped from the purchased list, so a
            // joins with store:         // pack is not shown in both sections.
            // joins with store:         val purchasedList = activity.removeFromPurchasedListIfIsInDownloadedList(activity.purchasedItemsAdapter.purchasedItems)
            // joins with store:         activity.purchasedItemsAdapter.setData(purchasedList, false)
            // joins with store:         if (purchasedList.isEmpty()) {
            // joins with store:             activity.tvOtherStickerTitle.visibility = View.GONE
            // joins with store:             activity.tvOtherStickerSubTitle.visibility = View.GONE
            // joins with store:             activity.rvOtherSticker.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             activity.tvOtherStickerTitle.visibility = View.VISIBLE
            // joins with store:             activity.tvOtherStickerSubTitle.visibility = View.VISIBLE
            // joins with store:             activity.rvOtherSticker.visibility = View.VISIBLE
            // joins with store:         }
            // joins with store:     } else {
            // joins with store:         activity.tvOtherStickerTitle.visibility = View.GONE
            // joins with store:         activity.tvOtherStickerSubTitle.visibility = View.GONE
            // joins with store:         activity.rvOtherSticker.visibility = View.GONE
            // joins with store:         activity.progressBarInOtherSticker.visibility = View.GONE
            // joins with store:         activity.purchasedItemsAdapter.setData(ArrayList(), false)
            // joins with store:     }
            // joins with store:     if (downloadedPacks.isEmpty()) {
            // joins with store:         activity.tvDownloadedStickerTitle.visibility = View.GONE
            // joins with store:         activity.tvDownloadedStickerSubTitle.visibility = View.GONE
            // joins with store:         activity.rvDownloadedStickers.visibility = View.GONE
            // joins with store:     } else {
            // joins with store:         activity.tvDownloadedStickerTitle.visibility = View.VISIBLE
            // joins with store:         activity.tvDownloadedStickerSubTitle.visibility = View.VISIBLE
            // joins with store:         activity.rvDownloadedStickers.visibility = View.VISIBLE
            // joins with store:         activity.hideNoSticker()
            // joins with store:     }
            // joins with store:     // "No sticker" shows when the user is signed out with nothing downloaded. It also
            // joins with store:     // shows when the user is signed in with nothing downloaded, and the purchased list
            // joins with store:     // has loaded and is empty.
            // joins with store:     if (notLoggedIn && downloadedPacks.isEmpty()) {
            // joins with store:         activity.showNoSticker()
            // joins with store:     } else if (downloadedPacks.isEmpty()) {
            // joins with store:         if (activity.purchasedItemsAdapter.purchasedItems.isEmpty() && activity.purchasedItemsLoaded) {
            // joins with store:             activity.showNoSticker()
            // joins with store:         }
            // joins with store:     }
            // joins with store:     activity.progressBarInDownloadedSticker.visibility = View.GONE
            // joins with store: }
            // joins with store: 2 -> {
            // joins with store:     val activity = target as BillingBaseActivity
            // joins with store:     val dbInstance = ClipboardDatabase.getInstance(activity)
            // joins with store:     // This throws if the list is null. An empty list writes nothing.
            // joins with store:     val purchasedItemsList = (payload as PurchasedApiItems).purchasedItemsList!!
            // joins with store:     for (grid in purchasedItemsList) {
            // joins with store:         // Signed-out purchases are stored under a fixed placeholder id. Missing item
            // joins with store:         // fields are stored as empty strings.
            // joins with store:         val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
            // joins with store:         val item = PurchaseDBItem(
            // joins with store:             0, uid, grid.id ?: "", grid.type ?: "", grid.image ?: "",
            // joins with store:             grid.cover ?: "", grid.name ?: ""
            // joins with store:         )
            // joins with store:         dbInstance.addIntoPurchasedItemTable(dbInstance.writableDatabase, item)
            // joins with store:     }
            // joins with store: }
            // joins with store: 3 -> {
            // joins with store:     val activity = target as BillingBaseActivity
            // joins with store:     val purchase = payload as Purchase
            // joins with store:     val subscriptionFlag = if (activity.isSubscription) 1 else 0
            // joins with store:     val dbInstance = ClipboardDatabase.getInstance(activity)
            // joins with store:     val writableDatabase: SQLiteDatabase = dbInstance.writableDatabase
            // joins with store:     val purchaseToken = purchase.purchaseToken
            // joins with store:     val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
            // joins with store:     // A missing product id is stored as "0". The last argument is 1 for subscriptions
            // joins with store:     // and 0 otherwise.
            // joins with store:     dbInstance.addIntoPendingConsumedItemTable(writableDatabase, purchaseToken, uid, activity.productId ?: "0", subscriptionFlag)
            // joins with store: }
            4 -> {
                val textView = target as TextView
                val followingView = payload as TextView
                val measureText = textView.paint.measureText(textView.text.toString())
                // The gap is 8 dp in pixels. At density 2.0 it is 16 px, so with a start padding
                // of 10 px and a text width of 100 px the offset is 126 px.
                val gap = textView.resources.displayMetrics.density * 8.0f
                // Places the second view just after the end of the first view's text.
                followingView.translationX = textView.paddingStart + measureText + gap
            }
            6 -> {
                val context = target as Context
                val subscribedUser = payload as EachSubscribedUser
                AiSettingsCache.setSubscribedUser(context, subscribedUser)
            }
            // joins with AI: 8 -> {
            // joins with AI:     val subscriptionChecker = target as SubscriptionChecker
            // joins with AI:     val errorMessage = payload as String?
            // joins with AI:     val context = subscriptionChecker.context
            // joins with AI:     Toast.makeText(context, context.getString(R.string.something_went_wrong_str) + " " + errorMessage, Toast.LENGTH_SHORT).show()
            // joins with AI: }
            // joins with emoji: 13 -> EmojiPalettesView.onEmojiListLoaded(target as EmojiPalettesView, payload as List<String>)
            // joins with emoji: 14 -> {
            // joins with emoji:     val palettesView = target as EmojiPalettesView
            // joins with emoji:     val adId = payload as String
            // joins with emoji:     val currentTimeMillis = System.currentTimeMillis()
            // joins with emoji:     // The impression is stamped with the current wall-clock time in milliseconds.
            // joins with emoji:     val impression = AdImpressionEntity(adId, currentTimeMillis)
            // joins with emoji:     AppRoomDatabase.getInstance(palettesView.context).localAdDao().insertAdsImpression(impression)
            // joins with emoji: }
            // joins with store: 15 -> {
            // joins with store:     val page = target as StickerKeyboardPage
            // joins with store:     val item = payload as StoreItemDetails
            // joins with store:     val app = page.context.applicationContext as NormenoApp
            // joins with store:     // The pack is marked as downloading before the download starts.
            // joins with store:     app.addToDownloadingStickerPack(item.id)
            // joins with store:     // A pack counts as free when flagged free or when it has no price.
            // joins with store:     val isFree = if (item.free != true) (item.priceBdt ?: 0) == 0 else true
            // joins with store:     val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
            // joins with store:     StickerPackDownloader.doDownloadTasks(
            // joins with store:         page.context, item.id, item.root, item.stickers, item.image ?: "", uid,
            // joins with store:         item.count ?: 0, item.name ?: "", 1, false,
            // joins with store:         StickerDownloadListener(page), false, isFree
            // joins with store:     )
            // joins with store:     val reloadTabsListener = page.reloadTabsListener
            // joins with store:     if (reloadTabsListener != null) {
            // joins with store:         reloadTabsListener.onReload(true, StickerReloadCallback(app, item, page))
            // joins with store:     }
            // joins with store: }
            // joins with emoji: 16 -> (target as DispatchFunction).invoke(payload as SingleAdsResponse?)
            // joins with emoji: 17 -> {
            // joins with emoji:     val dbInstance = target as ClipboardDatabase
            // joins with emoji:     val palettesView = payload as StickerOrGifPalettesView
            // joins with emoji:     val recentGifs = dbInstance.getListOfRecentGifs(dbInstance.readableDatabase)
            // joins with emoji:     val categories = AiSettingsCache.getGifCategories(palettesView.context)
            // joins with emoji:     val applicationInstance = KeyboardViewManager.getInstance()
            // joins with emoji:     if (applicationInstance != null) {
            // joins with emoji:         applicationInstance.putIntoHashMapOfGifItems("-1", recentGifs)
            // joins with emoji:     }
            // joins with emoji:     // The database and cache reads happen on this thread. The view update is posted to
            // joins with emoji:     // the main looper because views may only be changed from the main thread.
            // joins with emoji:     Handler(Looper.getMainLooper()).post(ViewTaskRunnable(palettesView, categories, recentGifs, 4))
            // joins with emoji: }
            // joins with store: 20 -> {
            // joins with store:     val viewModel = target as StoreViewModel
            // joins with store:     val fetchRequested = payload as Ref.BooleanRef
            // joins with store:     val dbInstance = ClipboardDatabase.getInstance(viewModel.application.applicationContext)
            // joins with store:     val storeContent = dbInstance.getStoreContent(dbInstance.readableDatabase)
            // joins with store:     // Only this exact trimmed text counts as an empty cache. Any other non-null
            // joins with store:     // content is parsed as JSON and posted as cached items.
            // joins with store:     if (storeContent != null && storeContent.trim().toString() != "{\"data\":[]}") {
            // joins with store:         viewModel.hasCachedContent = true
            // joins with store:         val asJsonObject = JsonParser.parseString(storeContent).asJsonObject
            // joins with store:         viewModel.storeItems.postValue(StoreViewModel.parseStoreContent(asJsonObject))
            // joins with store:     } else if (!fetchRequested.element) {
            // joins with store:         fetchRequested.element = true
            // joins with store:         viewModel.fetchStoreContent()
            // joins with store:     }
            // joins with store: }
        }
    }

}
