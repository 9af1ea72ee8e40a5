package emoji.promo

import analytics.AnalyticsEvents
import android.content.Context
// joins with other areas: import android.net.Uri
// joins with other areas: import android.os.Parcel
import androidx.fragment.app.FragmentActivity
// joins with other areas: import androidx.lifecycle.LifecycleOwner
// joins with other areas: import app.clipboard.ClipItem
// joins with other areas: import app.compose.nav.BackStackChangeObserver
// joins with other areas: import app.compose.nav.BackStackObserverDisposable
// joins with other areas: import app.exception.HandlerHolder
// joins with other areas: import app.keyboard.theme.LifecycleObserverDisposable
// joins with other areas: import app.keyboard.theme.ReloadThemesOnResult
// joins with other areas: import app.keyboard.theme.ThemeDeleter
// joins with other areas: import app.keyboard.theme.ThemeFragmentResultDisposable
// joins with other areas: import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
// joins with other areas: import app.screens.setFlagState
// joins with other areas: import app.ui.TaskRunnable
// joins with other areas: import app.ui.components.AppSuggestionItem
import auth.SignInSheet
// joins with other areas: import back.BackPressDispatcher
// joins with other areas: import back.DispatcherCallback
// joins with other areas: import backhandler.ComposeBackCallback
// joins with other areas: import backhandler.ComposeBackCallbackDisposable
// joins with other areas: import backhandler.DispatcherCallbackDisposable
import billing.SubscriptionPurchaseFlow
// joins with other areas: import cache.CacheStore
// joins with other areas: import changelog.AnalyticsLogger
// joins with other areas: import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
// joins with other areas: import composition.composableLambdaInstance
// joins with other areas: import lazylist.ItemListScope
// joins with other areas: import lazylist.addItems
// joins with other areas: import localdb.EntryRecord
// joins with other areas: import localdb.ItemRecord
// joins with other areas: import localdb.RecordDao_Impl
// joins with other areas: import normeno.keyboard.composeUi.MainActivity
// joins with other areas: import normeno.keyboard.model.GifCategoryKeyboardData
// joins with other areas: import normeno.keyboard.model.SingleAdsResponse
// joins with other areas: import sqlite.DbConnection
// joins with other areas: import sync.LockWaiter
// joins with other areas: import sync.SuspendLock
// joins with other areas: import uistate.AnimatedState
// joins with other areas: import uistate.EditableState
// joins with other areas: import uistate.ObservedState


// Runs one of several callbacks, chosen by [kind], on the two captured values
class DispatchFunction(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : Function1<Any?, Any?> {
  /**
   * Each branch casts first, second and arg to the types its kind expects. A mismatch throws
   * ClassCastException. Kinds 2 to 7 and 10 copied library internals; they wait in
   * held/emoji/promo/DispatchFunctionLibraryKinds.kt. Until the other areas' kinds join, they
   * do nothing.
   */
  override operator fun invoke(arg: Any?): Any? {
    when (this.kind) {
      // joins with emoji: // The ad response arrives as the argument and is applied together with the captured GIF
      // joins with emoji: // data.
      // joins with emoji: 0 -> {
      // joins with emoji:   (this.first as StickerKeyboardPage).setGifDataWithAd(this.second as GifCategoryKeyboardData?, arg as SingleAdsResponse?)
      // joins with emoji:   return Unit
      // joins with emoji: }
      // joins with app/ui: 1 -> {
      // joins with app/ui:   (this.first as HandlerHolder).handler.removeCallbacks(this.second as TaskRunnable?)
      // joins with app/ui:   return Unit
      // joins with app/ui: }
      // joins with themes: 8 -> {
      // joins with themes:   val activity = this.first as MainActivity
      // joins with themes:   val listener = BackStackChangeObserver(activity, this.second as AnimatedState)
      // joins with themes:   activity.supportFragmentManager.addOnBackStackChangedListener(listener)
      // joins with themes:   // The disposable keeps the activity and listener so the listener can be removed from the
      // joins with themes:   // same fragment manager.
      // joins with themes:   return BackStackObserverDisposable(activity, listener)
      // joins with themes: }
      // joins with home: 9 -> {
      // joins with home:   val adapter = this.first as ObservedState
      // joins with home:   val context: Context = this.second as Context
      // joins with home:   val scope = arg as ItemListScope
      // joins with home:   // The item count is the list size, so a null observed value throws here.
      // joins with home:   val value = adapter.value as List<*>?
      // joins with home:   scope.addItems(value!!.size,
      // joins with home:                  itemContent = composableLambdaInstance(1075831590,
      // joins with home:                                                         true,
      // joins with home:                                                         AppSuggestionItem(context,
      // joins with home:                                                                           adapter)))
      // joins with home:   return Unit
      // joins with home: }
      // joins with clipboard: 11 -> {
      // joins with clipboard:   val clip = arg as ClipItem
      // joins with clipboard:   // The flag is cleared before the chosen clip is stored.
      // joins with clipboard:   setFlagState(this.first as EditableState, false)
      // joins with clipboard:   (this.second as EditableState).value = clip
      // joins with clipboard:   return Unit
      // joins with clipboard: }
      // joins with clipboard: 12 -> {
      // joins with clipboard:   val clip = arg as ClipItem
      // joins with clipboard:   (this.first as ClipboardViewModel).pinOrUnpinClip(clip)
      // joins with clipboard:   setFlagState(this.second as EditableState, false)
      // joins with clipboard:   AnalyticsLogger.logEvent("clip_pin_or_unpin")
      // joins with clipboard:   return Unit
      // joins with clipboard: }
      // joins with clipboard: 13 -> {
      // joins with clipboard:   val imgUri: Uri? = arg as Uri?
      // joins with clipboard:   if (imgUri != null) {
      // joins with clipboard:     (this.first as ClipboardViewModel).addImageClip(this.second as Context, imgUri)
      // joins with clipboard:   }
      // joins with clipboard:   // Logged even when no image was picked and the Uri is null.
      // joins with clipboard:   AnalyticsLogger.logEvent("pin_image_clip_manually")
      // joins with clipboard:   return Unit
      // joins with clipboard: }
      14 -> {
        val context = this.first as Context
        val spinViewModel = this.second as SpinViewModel
        val productId = arg as String
        // A signed-out user gets the sign-in sheet only if the context is a ThemedActivity.
        // Otherwise nothing happens.
        if (FirebaseAuth.getInstance().currentUser == null) {
          if (context is FragmentActivity) {
            SignInSheet.show(context)
          }
        } else if (context is FragmentActivity) {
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
      // joins with themes: 15 -> {
      // joins with themes:   val activity = this.first as FragmentActivity
      // joins with themes:   val themeDeleter = this.second as ThemeDeleter
      // joins with themes:   // The two result keys reload themes in different modes, 0 and 1. Both listeners are bound
      // joins with themes:   // to the activity's lifecycle.
      // joins with themes:   activity.supportFragmentManager.setFragmentResultListener(
      // joins with themes:     "update_adapter", activity, ReloadThemesOnResult(themeDeleter, 0))
      // joins with themes:   activity.supportFragmentManager.setFragmentResultListener(
      // joins with themes:     "keyboard_details_update_adapter", activity, ReloadThemesOnResult(themeDeleter, 1))
      // joins with themes:   return ThemeFragmentResultDisposable(activity)
      // joins with themes: }
      // joins with themes: else -> {
      // joins with themes:   // Every kind not matched above, including negative ones, lands here.
      // joins with themes:   val lifecycleOwner = this.first as LifecycleOwner
      // joins with themes:   val themeDeleter = this.second as ThemeDeleter
      // joins with themes:   val observer = androidx.lifecycle.q_2(themeDeleter, 5)
      // joins with themes:   lifecycleOwner.lifecycle.addObserver(observer)
      // joins with themes:   return LifecycleObserverDisposable(lifecycleOwner, observer)
      // joins with themes: }
    }
    return Unit
  }
}
