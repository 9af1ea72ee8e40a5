package emoji.promo

import analytics.AnalyticsEvents
import android.content.Context
// joins with clipboard: import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
// joins with clipboard: import app.clipboard.ClipItem
// joins with nav shell: import app.compose.nav.BackStackChangeObserver
// joins with nav shell: import app.compose.nav.BackStackObserverDisposable
// joins with app/ui (TaskRunnable): import app.exception.HandlerHolder
import app.keyboard.theme.LifecycleObserverDisposable
import app.keyboard.theme.ReloadThemesOnResult
import app.keyboard.theme.ThemeDeleter
import app.keyboard.theme.ThemeFragmentResultDisposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
// joins with clipboard: import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
// joins with clipboard: import app.screens.setFlagState
// joins with app/ui (TaskRunnable): import app.ui.TaskRunnable
// joins with home: import app.ui.components.AppSuggestionItem
import auth.SignInSheet
import billing.SubscriptionPurchaseFlow
// joins with clipboard: import changelog.AnalyticsLogger
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
// joins with spin: import compat.ThemedActivity
// joins with home: import composition.composableLambdaInstance
// joins with home: import lazylist.ItemListScope
// joins with home: import lazylist.addItems
// joins with nav shell: import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.SingleAdsResponse
// joins with nav shell: import uistate.AnimatedState
// joins with clipboard: import uistate.EditableState
// joins with home: import uistate.ObservedState

// Runs one of several callbacks, chosen by [kind], on the two captured values. Kinds 2 to 7 and
// 10 copied library internals; they wait in held/emoji/promo/DispatchFunctionLibraryKinds.kt.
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
      // joins with app/ui (TaskRunnable): 1 -> {
      // joins with app/ui (TaskRunnable):   (this.first as HandlerHolder).handler.removeCallbacks(this.second as TaskRunnable?)
      // joins with app/ui (TaskRunnable):   return Unit
      // joins with app/ui (TaskRunnable): }
      // joins with nav shell: 8 -> {
      // joins with nav shell:   val activity = this.first as MainActivity
      // joins with nav shell:   val listener = BackStackChangeObserver(activity, this.second as AnimatedState)
      // joins with nav shell:   activity.supportFragmentManager.addOnBackStackChangedListener(listener)
      // joins with nav shell:   // The disposable keeps the activity and listener so the listener can be removed from the
      // joins with nav shell:   // same fragment manager.
      // joins with nav shell:   return BackStackObserverDisposable(activity, listener)
      // joins with nav shell: }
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
        // Reloads the themes whenever the owner resumes, so changes made meanwhile show.
        val observer = LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_RESUME) themeDeleter.loadAll()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
      }
    }
  }
}
