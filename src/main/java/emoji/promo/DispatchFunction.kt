package emoji.promo

import analytics.AnalyticsEvents
import android.content.Context
// ClipboardScreen.kt does it (second copy): import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
// ClipboardScreen.kt does it (second copy): import app.clipboard.ClipItem
// BackStackChangeObserver missing everywhere: import app.compose.nav.BackStackChangeObserver
// BackStackChangeObserver missing everywhere: import app.compose.nav.BackStackObserverDisposable
import app.exception.HandlerHolder
import app.keyboard.theme.LifecycleObserverDisposable
import app.keyboard.theme.ReloadThemesOnResult
import app.keyboard.theme.ThemeDeleter
import app.keyboard.theme.ThemeFragmentResultDisposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
// ClipboardScreen.kt does it (second copy): import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
// ClipboardScreen.kt does it (second copy): import app.screens.setFlagState
import app.ui.TaskRunnable
// HomeComponents draws it (second copy): import app.ui.components.AppSuggestionItem
import auth.SignInSheet
import billing.SubscriptionPurchaseFlow
// ClipboardScreen.kt does it (second copy): import changelog.AnalyticsLogger
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
// kind 14 checks FragmentActivity (ThemedActivity exists nowhere): import compat.ThemedActivity
// HomeComponents draws it (second copy): import composition.composableLambdaInstance
// HomeComponents draws it (second copy): import lazylist.ItemListScope
// HomeComponents draws it (second copy): import lazylist.addItems
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.SingleAdsResponse
// BackStackChangeObserver missing everywhere: import uistate.AnimatedState
// ClipboardScreen.kt does it (second copy): import uistate.EditableState
// HomeComponents draws it (second copy): import uistate.ObservedState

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
      1 -> {
        (this.first as HandlerHolder).handler.removeCallbacks(this.second as TaskRunnable)
        return Unit
      }
      // BackStackChangeObserver missing everywhere: 8 -> {
      // BackStackChangeObserver missing everywhere:   val activity = this.first as MainActivity
      // BackStackChangeObserver missing everywhere:   val listener = BackStackChangeObserver(activity, this.second as AnimatedState)
      // BackStackChangeObserver missing everywhere:   activity.supportFragmentManager.addOnBackStackChangedListener(listener)
      // BackStackChangeObserver missing everywhere:   // The disposable keeps the activity and listener so the listener can be removed from the
      // BackStackChangeObserver missing everywhere:   // same fragment manager.
      // BackStackChangeObserver missing everywhere:   return BackStackObserverDisposable(activity, listener)
      // BackStackChangeObserver missing everywhere: }
      // HomeComponents draws it (second copy): 9 -> {
      // HomeComponents draws it (second copy):   val adapter = this.first as ObservedState
      // HomeComponents draws it (second copy):   val context: Context = this.second as Context
      // HomeComponents draws it (second copy):   val scope = arg as ItemListScope
      // HomeComponents draws it (second copy):   // The item count is the list size, so a null observed value throws here.
      // HomeComponents draws it (second copy):   val value = adapter.value as List<*>?
      // HomeComponents draws it (second copy):   scope.addItems(value!!.size,
      // HomeComponents draws it (second copy):                  itemContent = composableLambdaInstance(1075831590,
      // HomeComponents draws it (second copy):                                                         true,
      // HomeComponents draws it (second copy):                                                         AppSuggestionItem(context,
      // HomeComponents draws it (second copy):                                                                           adapter)))
      // HomeComponents draws it (second copy):   return Unit
      // HomeComponents draws it (second copy): }
      // ClipboardScreen.kt does it (second copy): 11 -> {
      // ClipboardScreen.kt does it (second copy):   val clip = arg as ClipItem
      // ClipboardScreen.kt does it (second copy):   // The flag is cleared before the chosen clip is stored.
      // ClipboardScreen.kt does it (second copy):   setFlagState(this.first as EditableState, false)
      // ClipboardScreen.kt does it (second copy):   (this.second as EditableState).value = clip
      // ClipboardScreen.kt does it (second copy):   return Unit
      // ClipboardScreen.kt does it (second copy): }
      // ClipboardScreen.kt does it (second copy): 12 -> {
      // ClipboardScreen.kt does it (second copy):   val clip = arg as ClipItem
      // ClipboardScreen.kt does it (second copy):   (this.first as ClipboardViewModel).pinOrUnpinClip(clip)
      // ClipboardScreen.kt does it (second copy):   setFlagState(this.second as EditableState, false)
      // ClipboardScreen.kt does it (second copy):   AnalyticsLogger.logEvent("clip_pin_or_unpin")
      // ClipboardScreen.kt does it (second copy):   return Unit
      // ClipboardScreen.kt does it (second copy): }
      // ClipboardScreen.kt does it (second copy): 13 -> {
      // ClipboardScreen.kt does it (second copy):   val imgUri: Uri? = arg as Uri?
      // ClipboardScreen.kt does it (second copy):   if (imgUri != null) {
      // ClipboardScreen.kt does it (second copy):     (this.first as ClipboardViewModel).addImageClip(this.second as Context, imgUri)
      // ClipboardScreen.kt does it (second copy):   }
      // ClipboardScreen.kt does it (second copy):   // Logged even when no image was picked and the Uri is null.
      // ClipboardScreen.kt does it (second copy):   AnalyticsLogger.logEvent("pin_image_clip_manually")
      // ClipboardScreen.kt does it (second copy):   return Unit
      // ClipboardScreen.kt does it (second copy): }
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
