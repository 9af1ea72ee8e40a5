package app.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.ai.StoreViewModel
import app.clipboard.ClipboardDatabase
import com.android.billingclient.api.Purchase
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import emoji.promo.DispatchFunction
import emoji.promo.StickerDownloadListener
import emoji.promo.StickerReloadCallback
import keyboard.media.StickerPackDownloader
import kotlin.jvm.internal.Ref
// AdImpressionEntity, localAdDao missing: import localads.AdImpressionEntity
import normeno.keyboard.BillingBaseActivity
import normeno.keyboard.MyStickerActivity
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.database.AppRoomDatabase
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachSubscribedUser
import normeno.keyboard.model.PurchaseDBItem
import normeno.keyboard.model.PurchasedApiItems
import normeno.keyboard.model.SingleAdsResponse
import normeno.keyboard.model.StoreItemDetails
// subscription.SubscriptionChecker missing: import subscription.SubscriptionChecker
// ViewTaskRunnable missing: import uitasks.ViewTaskRunnable
import java.util.ArrayList

/**
 * Runs one of several small jobs, chosen by [taskType], on [target] and [payload].
 */
class TaskRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Types 5, 7, 9 to 12, 18, 19, 21 to 28 and the else branch copied library internals; they
     * wait in held/app/ui/TaskRunnableLibraryKinds.kt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {

        // Each task type expects specific target and payload types. A mismatched pair fails with a
        // ClassCastException.
        when (taskType) {
            0 -> {
                val activity = target as MyStickerActivity
                val dataPack = payload as DataPackDbItem
                val dbInstance = ClipboardDatabase.getInstance(activity)
                val updateTime = dataPack.updateTime
                val packId = dataPack.packId
                val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
                dbInstance.updateStickerDataPackUpdateTime(updateTime, packId, uid, dataPack.free, dbInstance.writableDatabase)
            }
            1 -> {
                val activity = target as MyStickerActivity
                val downloadedPacks = payload as List<DataPackDbItem>
                val notLoggedIn = TextUtils.isEmpty(FirebaseAuth.getInstance().uid)
                activity.downloadedStickerAdapter.setDataSet(downloadedPacks)
                if (!notLoggedIn) {
                    // Packs that are already downloaded are dropped from the purchased list, so a
                    // pack is not shown in both sections.
                    val purchasedList = activity.removeFromPurchasedListIfIsInDownloadedList(activity.purchasedItemsAdapter.purchasedItems)
                    activity.purchasedItemsAdapter.setData(purchasedList, false)
                    if (purchasedList.isEmpty()) {
                        activity.tvOtherStickerTitle.visibility = View.GONE
                        activity.tvOtherStickerSubTitle.visibility = View.GONE
                        activity.rvOtherSticker.visibility = View.GONE
                    } else {
                        activity.tvOtherStickerTitle.visibility = View.VISIBLE
                        activity.tvOtherStickerSubTitle.visibility = View.VISIBLE
                        activity.rvOtherSticker.visibility = View.VISIBLE
                    }
                } else {
                    activity.tvOtherStickerTitle.visibility = View.GONE
                    activity.tvOtherStickerSubTitle.visibility = View.GONE
                    activity.rvOtherSticker.visibility = View.GONE
                    activity.progressBarInOtherSticker.visibility = View.GONE
                    activity.purchasedItemsAdapter.setData(ArrayList(), false)
                }
                if (downloadedPacks.isEmpty()) {
                    activity.tvDownloadedStickerTitle.visibility = View.GONE
                    activity.tvDownloadedStickerSubTitle.visibility = View.GONE
                    activity.rvDownloadedStickers.visibility = View.GONE
                } else {
                    activity.tvDownloadedStickerTitle.visibility = View.VISIBLE
                    activity.tvDownloadedStickerSubTitle.visibility = View.VISIBLE
                    activity.rvDownloadedStickers.visibility = View.VISIBLE
                    activity.hideNoSticker()
                }
                // "No sticker" shows when the user is signed out with nothing downloaded. It also
                // shows when the user is signed in with nothing downloaded, and the purchased list
                // has loaded and is empty.
                if (notLoggedIn && downloadedPacks.isEmpty()) {
                    activity.showNoSticker()
                } else if (downloadedPacks.isEmpty()) {
                    if (activity.purchasedItemsAdapter.purchasedItems.isEmpty() && activity.purchasedItemsLoaded) {
                        activity.showNoSticker()
                    }
                }
                activity.progressBarInDownloadedSticker.visibility = View.GONE
            }
            2 -> {
                val activity = target as BillingBaseActivity
                val dbInstance = ClipboardDatabase.getInstance(activity)
                // This throws if the list is null. An empty list writes nothing.
                val purchasedItemsList = (payload as PurchasedApiItems).purchasedItemsList!!
                for (grid in purchasedItemsList) {
                    // Signed-out purchases are stored under a fixed placeholder id. Missing item
                    // fields are stored as empty strings.
                    val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
                    val item = PurchaseDBItem(
                        0, uid, grid.id ?: "", grid.type ?: "", grid.image ?: "",
                        grid.cover ?: "", grid.name ?: ""
                    )
                    dbInstance.addIntoPurchasedItemTable(dbInstance.writableDatabase, item)
                }
            }
            3 -> {
                val activity = target as BillingBaseActivity
                val purchase = payload as Purchase
                val subscriptionFlag = if (activity.isSubscription) 1 else 0
                val dbInstance = ClipboardDatabase.getInstance(activity)
                val writableDatabase: SQLiteDatabase = dbInstance.writableDatabase
                val purchaseToken = purchase.purchaseToken
                val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
                // A missing product id is stored as "0". The last argument is 1 for subscriptions
                // and 0 otherwise.
                dbInstance.addIntoPendingConsumedItemTable(writableDatabase, purchaseToken, uid, activity.productId ?: "0", subscriptionFlag)
            }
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
            // the one SubscriptionChecker, billing.SubscriptionChecker, is an object with no context; nothing posts kind 8: 8 -> {
            // subscription.SubscriptionChecker missing:     val subscriptionChecker = target as SubscriptionChecker
            // subscription.SubscriptionChecker missing:     val errorMessage = payload as String?
            // subscription.SubscriptionChecker missing:     val context = subscriptionChecker.context
            // subscription.SubscriptionChecker missing:     Toast.makeText(context, context.getString(R.string.something_went_wrong_str) + " " + errorMessage, Toast.LENGTH_SHORT).show()
            // subscription.SubscriptionChecker missing: }
            13 -> EmojiPalettesView.onEmojiListLoaded(target as EmojiPalettesView, payload as List<String>)
            // AdImpressionEntity, localAdDao missing: 14 -> {
            // AdImpressionEntity, localAdDao missing:     val palettesView = target as EmojiPalettesView
            // AdImpressionEntity, localAdDao missing:     val adId = payload as String
            // AdImpressionEntity, localAdDao missing:     val currentTimeMillis = System.currentTimeMillis()
            // AdImpressionEntity, localAdDao missing:     // The impression is stamped with the current wall-clock time in milliseconds.
            // AdImpressionEntity, localAdDao missing:     val impression = AdImpressionEntity(adId, currentTimeMillis)
            // AdImpressionEntity, localAdDao missing:     AppRoomDatabase.getInstance(palettesView.context).localAdDao().insertAdsImpression(impression)
            // AdImpressionEntity, localAdDao missing: }
            15 -> {
                val page = target as StickerKeyboardPage
                val item = payload as StoreItemDetails
                val app = page.context.applicationContext as NormenoApp
                // The pack is marked as downloading before the download starts.
                app.addToDownloadingStickerPack(item.id)
                // A pack counts as free when flagged free or when it has no price.
                val isFree = if (item.free != true) (item.priceBdt ?: 0) == 0 else true
                val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
                StickerPackDownloader.doDownloadTasks(
                    page.context, item.id ?: "", item.root ?: "", item.stickers ?: "", item.image ?: "", uid,
                    item.count ?: 0, item.name ?: "", 1, false,
                    StickerDownloadListener(page), false, isFree
                )
                val reloadTabsListener = page.reloadTabsListener
                if (reloadTabsListener != null) {
                    reloadTabsListener.onReload(true, StickerReloadCallback(app, item, page))
                }
            }
            16 -> (target as DispatchFunction).invoke(payload as SingleAdsResponse?)
            // getGifCategories, ViewTaskRunnable missing: 17 -> {
            // getGifCategories, ViewTaskRunnable missing:     val dbInstance = target as ClipboardDatabase
            // getGifCategories, ViewTaskRunnable missing:     val palettesView = payload as StickerOrGifPalettesView
            // getGifCategories, ViewTaskRunnable missing:     val recentGifs = dbInstance.getListOfRecentGifs(dbInstance.readableDatabase)
            // getGifCategories, ViewTaskRunnable missing:     val categories = AiSettingsCache.getGifCategories(palettesView.context)
            // getGifCategories, ViewTaskRunnable missing:     val applicationInstance = KeyboardViewManager.getInstance()
            // getGifCategories, ViewTaskRunnable missing:     if (applicationInstance != null) {
            // getGifCategories, ViewTaskRunnable missing:         applicationInstance.putIntoHashMapOfGifItems("-1", recentGifs)
            // getGifCategories, ViewTaskRunnable missing:     }
            // getGifCategories, ViewTaskRunnable missing:     // The database and cache reads happen on this thread. The view update is posted to
            // getGifCategories, ViewTaskRunnable missing:     // the main looper because views may only be changed from the main thread.
            // getGifCategories, ViewTaskRunnable missing:     Handler(Looper.getMainLooper()).post(ViewTaskRunnable(palettesView, categories, recentGifs, 4))
            // getGifCategories, ViewTaskRunnable missing: }
            20 -> {
                val viewModel = target as StoreViewModel
                val fetchRequested = payload as Ref.BooleanRef
                val dbInstance = ClipboardDatabase.getInstance(viewModel.getApplication<android.app.Application>().applicationContext)
                val storeContent = dbInstance.getStoreContent(dbInstance.readableDatabase)
                // Only this exact trimmed text counts as an empty cache. Any other non-null
                // content is parsed as JSON and posted as cached items.
                if (storeContent != null && storeContent.trim() != "{\"data\":[]}") {
                    viewModel.hasCachedContent = true
                    val asJsonObject = JsonParser.parseString(storeContent).asJsonObject
                    viewModel.storeItems.postValue(StoreViewModel.parseStoreContent(asJsonObject))
                } else if (!fetchRequested.element) {
                    fetchRequested.element = true
                    viewModel.fetchStoreContent()
                }
            }
            else -> {}
        }
    }
}
