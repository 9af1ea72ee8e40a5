package app.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import admessages.MessageHandler
import adparams.ParamsHandler
import app.ai.StoreViewModel
import app.clipboard.ClipboardDatabase
import banner.BannerAction
import codeless.ViewInteractionObserver
import com.android.billingclient.api.Purchase
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.inmobi.ads.InMobiBanner
import components.DeferredProvider
import components.LazyProviderSet
import constraints.ConstraintStateListener
import conversions.ConversionsApiRequests
import crashshield.CrashShieldHandler
import emoji.promo.DispatchFunction
import emoji.promo.StickerDownloadListener
import emoji.promo.StickerReloadCallback
import fonts.FontRequestCallback
import indexing.IndexingTask
import indexing.ScreenIndexer
import inject.DeferredHandler
import inject.Provider
import keyboard.media.StickerPackDownloader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import localads.AdImpressionEntity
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
import serial.SerialExecutor
import subscription.SubscriptionChecker
import threads.FutureCompleter
import threads.PriorityThreadFactory
import trackers.ConstraintStateTracker
import uitasks.ViewTaskRunnable
import webbridge.WebViewBridge
import workmanager.WorkManagerImpl
import workutils.WorkCanceller
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one of several small jobs, chosen by [taskType], on [target] and [payload].
 */
class TaskRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {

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
            5 -> {
                val listeners = target as List<ConstraintStateListener>
                val tracker = payload as ConstraintStateTracker
                for (listener in listeners) {
                    // The state is read again for each listener, so a change during the loop
                    // reaches later listeners only.
                    val currentState = tracker.currentState
                    listener.onConstraintChanged(currentState)
                }
            }
            6 -> {
                val context = target as Context
                val subscribedUser = payload as EachSubscribedUser
                AiSettingsCache.setSubscribedUser(context, subscribedUser)
            }
            7 -> {
                val workManager = target as WorkManagerImpl
                val uuid = (payload as UUID).toString()
                WorkCanceller.cancelWork(uuid, workManager)
            }
            8 -> {
                val subscriptionChecker = target as SubscriptionChecker
                val errorMessage = payload as String?
                val context = subscriptionChecker.context
                Toast.makeText(context, context.getString(R.string.something_went_wrong_str) + " " + errorMessage, Toast.LENGTH_SHORT).show()
            }
            9 -> (target as FontRequestCallback).onFontRetrieved(payload as Typeface?)
            10 -> {
                val executor = target as SerialExecutor
                val command = payload as Runnable
                // The finally block schedules the next command even when this one throws. Without
                // it, one failing command would stop every command queued after it.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            11 -> ParamsHandler.handleParams(target as ParamsHandler, payload as HashMap<String, Any?>)
            12 -> {
                val view = target as View
                val observer = payload as ViewInteractionObserver
                // Nothing runs once this class is flagged as crashing. Any throwable is reported
                // to the crash handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(ViewInteractionObserver::class.java)) {
                    try {
                        // Only EditText views are processed. Other views are ignored.
                        if (view is EditText) {
                            observer.processEditText(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewInteractionObserver::class.java)
                    }
                }
            }
            13 -> EmojiPalettesView.onEmojiListLoaded(target as EmojiPalettesView, payload as List<String>)
            14 -> {
                val palettesView = target as EmojiPalettesView
                val adId = payload as String
                val currentTimeMillis = System.currentTimeMillis()
                // The impression is stamped with the current wall-clock time in milliseconds.
                val impression = AdImpressionEntity(adId, currentTimeMillis)
                AppRoomDatabase.getInstance(palettesView.context).localAdDao().insertAdsImpression(impression)
            }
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
                    page.context, item.id, item.root, item.stickers, item.image ?: "", uid,
                    item.count ?: 0, item.name ?: "", 1, false,
                    StickerDownloadListener(page), false, isFree
                )
                val reloadTabsListener = page.reloadTabsListener
                if (reloadTabsListener != null) {
                    reloadTabsListener.onReload(true, StickerReloadCallback(app, item, page))
                }
            }
            16 -> (target as DispatchFunction).invoke(payload as SingleAdsResponse?)
            17 -> {
                val dbInstance = target as ClipboardDatabase
                val palettesView = payload as StickerOrGifPalettesView
                val recentGifs = dbInstance.getListOfRecentGifs(dbInstance.readableDatabase)
                val categories = AiSettingsCache.getGifCategories(palettesView.context)
                val applicationInstance = KeyboardViewManager.getInstance()
                if (applicationInstance != null) {
                    applicationInstance.putIntoHashMapOfGifItems("-1", recentGifs)
                }
                // The database and cache reads happen on this thread. The view update is posted to
                // the main looper because views may only be changed from the main thread.
                Handler(Looper.getMainLooper()).post(ViewTaskRunnable(palettesView, categories, recentGifs, 4))
            }
            18 -> {
                val responseCode = target as Int?
                val processedEvents = payload as List<Map<String, Any>>
                // The error path runs only for codes outside the accepted set.
                if (!ConversionsApiRequests.acceptableHttpResponses.contains(responseCode)) {
                    ConversionsApiRequests.handleError(responseCode, processedEvents, 5)
                }
            }
            19 -> MessageHandler.handleMessage(target as MessageHandler, payload as String)
            20 -> {
                val viewModel = target as StoreViewModel
                val fetchRequested = payload as Ref.BooleanRef
                val dbInstance = ClipboardDatabase.getInstance(viewModel.application.applicationContext)
                val storeContent = dbInstance.getStoreContent(dbInstance.readableDatabase)
                // Only this exact trimmed text counts as an empty cache. Any other non-null
                // content is parsed as JSON and posted as cached items.
                if (storeContent != null && storeContent.trim().toString() != "{\"data\":[]}") {
                    viewModel.hasCachedContent = true
                    val asJsonObject = JsonParser.parseString(storeContent).asJsonObject
                    viewModel.storeItems.postValue(StoreViewModel.parseStoreContent(asJsonObject))
                } else if (!fetchRequested.element) {
                    fetchRequested.element = true
                    viewModel.fetchStoreContent()
                }
            }
            21 -> {
                val indexer = target as ScreenIndexer
                val indexingTask = payload as IndexingTask
                if (!CrashShieldHandler.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled first, so at most one indexing timer
                            // runs at a time.
                            indexer.indexingTimer?.cancel()
                            // Clearing the stored digest makes the first tick after rescheduling
                            // always send a request, even if the screen has not changed.
                            indexer.previousDigest = null
                            val timer = Timer()
                            // A delay of 0 and a period of 1000 ms mean the task runs at once and
                            // then about once a second until the timer is cancelled.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            // Scheduling failures are ignored.
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ScreenIndexer::class.java)
                    }
                }
            }
            22 -> {
                val tree = target as String
                val indexer = payload as ScreenIndexer
                if (!CrashShieldHandler.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        val currentDigest = Utility.md5hash(tree)
                        val accessToken = AccessToken.getCurrentAccessToken()
                        // A request is sent only when the tree's digest differs from the last one
                        // processed. A null digest always sends.
                        if (currentDigest == null || currentDigest != indexer.previousDigest) {
                            indexer.processRequest(
                                ScreenIndexer.buildAppIndexingRequest(tree, accessToken, FacebookSdk.getApplicationId(), "app_indexing"),
                                currentDigest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ScreenIndexer::class.java)
                    }
                }
            }
            23 -> InMobiBanner.a(target as InMobiBanner, payload as BannerAction)
            24 -> WebViewBridge.PendingScript.evaluate(target as WebView, payload as WebViewBridge.PendingScript)
            25 -> {
                val continuation = target as CancellableContinuation<Unit>
                val dispatcher = payload as CoroutineDispatcher
                // The continuation is resumed directly on the current thread instead of being
                // dispatched.
                with(continuation) { dispatcher.resumeUndispatched(Unit) }
            }
            26 -> {
                val deferredProvider = target as DeferredProvider
                val provider = payload as Provider
                // provide() may run only once. A second call finds the delegate already replaced
                // and throws before anything changes.
                if (deferredProvider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: DeferredHandler
                // The handler is read and cleared together with the delegate swap under the lock,
                // so only one caller ever gets it. It is then called after the lock is released.
                synchronized(deferredProvider) {
                    handler = deferredProvider.handler
                    deferredProvider.handler = null
                    deferredProvider.delegate = provider
                }
                handler.handle(provider)
            }
            27 -> deliverResult()
            28 -> {
                val threadFactory = target as PriorityThreadFactory
                val runnable = payload as Runnable
                // The priority and strict-mode policy apply to the current thread and stay in
                // effect after the runnable returns. A null policy leaves the existing one
                // unchanged.
                Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            else -> {
                // This branch handles every task type not matched above. Exceptions from call()
                // are passed to the completer. Errors are not caught and propagate.
                val callable = target as Callable<*>
                val awaitTask = payload as FutureCompleter
                try {
                    awaitTask.set(callable.call())
                } catch (e: java.lang.Exception) {
                    awaitTask.setException(e)
                }
            }
        }
    }

    /**
     * Adds the provider to the set, or its value once the set has been resolved.
     */
    private fun deliverResult() {
        val task = target as LazyProviderSet
        val provider = payload as Provider
        // Adding under the set's lock means a provider is either queued before the set is resolved
        // or added as its value afterwards, never lost in between.
        synchronized(task) {
            if (task.actualSet == null) {
                task.providers.add(provider)
            } else {
                task.actualSet.add(provider.get())
            }
        }
    }
}
