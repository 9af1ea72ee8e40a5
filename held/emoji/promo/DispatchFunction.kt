package emoji.promo

import analytics.AnalyticsEvents
import android.content.Context
import android.net.Uri
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.clipboard.ClipItem
import app.compose.nav.BackStackChangeObserver
import app.compose.nav.BackStackObserverDisposable
import app.exception.HandlerHolder
import app.keyboard.theme.LifecycleObserverDisposable
import app.keyboard.theme.ReloadThemesOnResult
import app.keyboard.theme.ThemeDeleter
import app.keyboard.theme.ThemeFragmentResultDisposable
import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
import app.screens.setFlagState
import app.ui.TaskRunnable
import app.ui.components.AppSuggestionItem
import auth.SignInSheet
import back.BackPressDispatcher
import back.DispatcherCallback
import backhandler.ComposeBackCallback
import backhandler.ComposeBackCallbackDisposable
import backhandler.DispatcherCallbackDisposable
import billing.SubscriptionPurchaseFlow
import cache.CacheStore
import changelog.AnalyticsLogger
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import compat.ThemedActivity
import composition.composableLambdaInstance
import lazylist.ItemListScope
import lazylist.addItems
import localdb.EntryRecord
import localdb.ItemRecord
import localdb.RecordDao_Impl
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.SingleAdsResponse
import sqlite.DbConnection
import sync.LockWaiter
import sync.SuspendLock
import uistate.AnimatedState
import uistate.EditableState
import uistate.ObservedState
import kotlin.jvm.functions.Function1

// Runs one of several callbacks, chosen by [kind], on the two captured values
class DispatchFunction(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : Function1<Any?, Any?> {
  /**
   * Each branch casts first, second and arg to the types its kind expects. A mismatch throws
   * ClassCastException.
   */
  override operator fun invoke(arg: Any?): Any? {
    when (this.kind) {
      // The ad response arrives as the argument and is applied together with the captured GIF
      // data.
      0 -> {
        (this.first as StickerKeyboardPage).setGifDataWithAd(this.second as GifCategoryKeyboardData?, arg as SingleAdsResponse?)
        return Unit
      }
      1 -> {
        (this.first as HandlerHolder).handler.removeCallbacks(this.second as TaskRunnable?)
        return Unit
      }
      2 -> {
        // Returns the parcel's next value, read with the captured class loader.
        return (this.first as Parcel).readValue(this.second as ClassLoader?)
      }
      3 -> {
        val backDispatcher = this.first as BackPressDispatcher
        val backCallback = this.second as ComposeBackCallback
        // The returned disposable holds both objects so the callback can be unregistered later.
        // Kind 4 does the same for a DispatcherCallback.
        backDispatcher.register(backCallback)
        return ComposeBackCallbackDisposable(backDispatcher, backCallback)
      }
      4 -> {
        val backDispatcher = this.first as BackPressDispatcher
        val backCallback = this.second as DispatcherCallback
        backDispatcher.register(backCallback)
        return DispatcherCallbackDisposable(backDispatcher, backCallback)
      }
      5 -> {
        (this.first as RecordDao_Impl).entryRecordInsertAdapter.insert(arg as DbConnection, this.second as EntryRecord)
        return Unit
      }
      6 -> {
        (this.first as RecordDao_Impl).itemRecordInsertAdapter.insert(arg as DbConnection, this.second as ItemRecord)
        return Unit
      }
      7 -> {
        return CacheStore.updateEntry(this.first as CacheStore, this.second, arg as Collection<*>?)
      }
      8 -> {
        val activity = this.first as MainActivity
        val listener = BackStackChangeObserver(activity, this.second as AnimatedState)
        activity.supportFragmentManager.addOnBackStackChangedListener(listener)
        // The disposable keeps the activity and listener so the listener can be removed from the
        // same fragment manager.
        return BackStackObserverDisposable(activity, listener)
      }
      9 -> {
        val adapter = this.first as ObservedState
        val context: Context = this.second as Context
        val scope = arg as ItemListScope
        // The item count is the list size, so a null observed value throws here.
        val value = adapter.value as List<*>?
        scope.addItems(value!!.size,
                       itemContent = composableLambdaInstance(1075831590,
                                                              true,
                                                              AppSuggestionItem(context,
                                                                                adapter)))
        return Unit
      }
      10 -> {
        (this.first as SuspendLock).unlock((this.second as LockWaiter).owner)
        return Unit
      }
      11 -> {
        val clip = arg as ClipItem
        // The flag is cleared before the chosen clip is stored.
        setFlagState(this.first as EditableState, false)
        (this.second as EditableState).value = clip
        return Unit
      }
      12 -> {
        val clip = arg as ClipItem
        (this.first as ClipboardViewModel).pinOrUnpinClip(clip)
        setFlagState(this.second as EditableState, false)
        AnalyticsLogger.logEvent("clip_pin_or_unpin")
        return Unit
      }
      13 -> {
        val imgUri: Uri? = arg as Uri?
        if (imgUri != null) {
          (this.first as ClipboardViewModel).addImageClip(this.second as Context, imgUri)
        }
        // Logged even when no image was picked and the Uri is null.
        AnalyticsLogger.logEvent("pin_image_clip_manually")
        return Unit
      }
      14 -> {
        val context = this.first as Context
        val spinViewModel = this.second as SpinViewModel
        val productId = arg as String
        // A signed-out user gets the sign-in sheet only if the context is a ThemedActivity.
        // Otherwise nothing happens.
        if (FirebaseAuth.getInstance().currentUser == null) {
          if (context is ThemedActivity) {
            SignInSheet.show(context)
          }
        } else if (context is ThemedActivity) {
          val billingManager = SubscriptionPurchaseFlow(context)
          val cachedBillingDetails = spinViewModel.getCachedBillingDetails(productId)
          // Cached billing details skip the product lookup; without them the flow starts from the
          // product id.
          if (cachedBillingDetails != null) {
            billingManager.startWithCachedDetails(cachedBillingDetails.first, cachedBillingDetails.second)
          } else {
            billingManager.start(productId)
          }
          AnalyticsEvents.logSimpleEvent(FirebaseAnalytics.getInstance(context), "action_buy_ai_subscription")
        }
        return Unit
      }
      15 -> {
        val activity = this.first as FragmentActivity
        val themeDeleter = this.second as ThemeDeleter
        // The two result keys reload themes in different modes, 0 and 1. Both listeners are bound
        // to the activity's lifecycle.
        activity.supportFragmentManager.setFragmentResultListener(
          "update_adapter", activity, ReloadThemesOnResult(themeDeleter, 0))
        activity.supportFragmentManager.setFragmentResultListener(
          "keyboard_details_update_adapter", activity, ReloadThemesOnResult(themeDeleter, 1))
        return ThemeFragmentResultDisposable(activity)
      }
      else -> {
        // Every kind not matched above, including negative ones, lands here.
        val lifecycleOwner = this.first as LifecycleOwner
        val themeDeleter = this.second as ThemeDeleter
        val observer = androidx.lifecycle.q_2(themeDeleter, 5)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
      }
    }
  }
}
