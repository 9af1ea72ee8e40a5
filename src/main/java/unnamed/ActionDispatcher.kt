package unnamed

// joins with app/ui (ThemeHelper): import android.content.ActivityNotFoundException
import android.content.Context
// joins with app/ui (ThemeHelper): import android.content.Intent
// joins with app/ui (ThemeHelper): import android.net.Uri
import androidx.compose.runtime.MutableState
// joins with clipboard: import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
// joins with app/ui (ThemeHelper): import normeno.keyboard.composeUi.screens.SuggestedApp
// joins with profile: import kotlin.jvm.functions.Function1
import app.compose.nav.AISubsRoute
import app.compose.nav.PremiumUnlockRoute
import app.compose.nav.TopLevelRoute
// joins with clipboard: import app.screens.ClipboardScreenKt
// joins with clipboard: import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
// joins with profile: import auth.TokenResult
import billing.SubscriptionChecker
// joins with profile: import callbacks.SubscriptionCallback
import changelog.AnalyticsLogger
import nav.NavOptionsAction
// joins with survey: import questions.QuestionViewModel
// joins with app/ui (ThemeHelper): import app.ui.ThemeHelper

// Runs one of several small actions; kind selects the action, first and second are its captured values.
class ActionDispatcher(kind: Int, first: Any?, second: Any?) : Function0<Unit> {
    // Kind 28 runs the default branch: clears the state, then calls the callback.
    constructor(callback: Function0<Unit>, state: MutableState<Boolean>) : this(28, state, callback)

    @JvmField
    val kind: Int = kind
    @JvmField
    val first: Any? = first
    @JvmField
    val second: Any? = second

    /**
     * Kinds 1 to 6 and 8 to 18 copied library internals; they wait in
     * held/unnamed/ActionDispatcherLibraryKinds.kt.
     */
    override fun invoke() {
        when (kind) {
            // joins with survey: 0 -> {
            // joins with survey:     val b1 = first as QuestionViewModel
            // joins with survey:     val c1 = second as Function0<Unit>
            // joins with survey:     println("BackHandler Question ans ${b1.currentQuestionPos}")
            // joins with survey:     c1()
            // joins with survey: }
            // joins with profile: 7 -> {
            // joins with profile:     val b1 = first as TokenResult
            // joins with profile:     val c1 = second as SubscriptionCallback?
            // joins with profile:     val token = b1.token
            // joins with profile:     // A null or empty token calls failed(); a null callback gets neither call.
            // joins with profile:     if (token != null && token.length != 0) {
            // joins with profile:         if (c1 != null)
            // joins with profile:             c1.success(b1.token!!)
            // joins with profile:     } else if (c1 != null) {
            // joins with profile:         c1.failed()
            // joins with profile:     }
            // joins with profile: }
            19 -> {
                val b1 = first as NavController
                val c1 = second as TopLevelRoute<*>
                b1.navigate(c1.route, NavOptionsAction(5))
            }
            20 -> {
                val b1 = first as Context
                val c1 = second as NavController
                // The route is AISubsRoute only when a user is signed in and subscribed; the event
                // is logged in both cases.
                if (FirebaseAuth.getInstance().currentUser != null && SubscriptionChecker.isAIGooglePlaySubscribed(b1)) {
                    c1.navigate(AISubsRoute)
                } else {
                    c1.navigate(PremiumUnlockRoute)
                }
                AnalyticsLogger.logEvent("action_ai_subscription", "source", "home")
            }
            // joins with app/ui (ThemeHelper): 21 -> {
            // joins with app/ui (ThemeHelper):     val b1 = first as SuggestedApp
            // joins with app/ui (ThemeHelper):     val c1 = second as Context
            // joins with app/ui (ThemeHelper):     // A non-empty link takes precedence over packageName.
            // joins with app/ui (ThemeHelper):     if (b1.link.isNullOrEmpty()) {
            // joins with app/ui (ThemeHelper):         if (!b1.packageName.isNullOrEmpty()) {
            // joins with app/ui (ThemeHelper):             // Only the part before the first '&' is used for the installed check and
            // joins with app/ui (ThemeHelper):             // launch, so "com.x&ref=y" checks "com.x".
            // joins with app/ui (ThemeHelper):             val array = Regex("&").split(b1.packageName!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            // joins with app/ui (ThemeHelper):             // The array can be empty when packageName holds only '&' characters; then
            // joins with app/ui (ThemeHelper):             // nothing happens.
            // joins with app/ui (ThemeHelper):             if (array.isNotEmpty()) {
            // joins with app/ui (ThemeHelper):                 try {
            // joins with app/ui (ThemeHelper):                     val intent: Intent? =
            // joins with app/ui (ThemeHelper):                         if (ThemeHelper.isPackageExistedFromPackageNameExtension(array[0], c1)) {
            // joins with app/ui (ThemeHelper):                             c1.packageManager.getLaunchIntentForPackage(array[0])
            // joins with app/ui (ThemeHelper):                         } else {
            // joins with app/ui (ThemeHelper):                             null
            // joins with app/ui (ThemeHelper):                         }
            // joins with app/ui (ThemeHelper):                     if (intent != null) {
            // joins with app/ui (ThemeHelper):                         c1.startActivity(intent)
            // joins with app/ui (ThemeHelper):                     } else {
            // joins with app/ui (ThemeHelper):                         try {
            // joins with app/ui (ThemeHelper):                             // The store URI carries the whole packageName, including
            // joins with app/ui (ThemeHelper):                             // any text after '&'.
            // joins with app/ui (ThemeHelper):                             val intent2 = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + b1.packageName))
            // joins with app/ui (ThemeHelper):                             // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            // joins with app/ui (ThemeHelper):                             intent2.addFlags(67108864)
            // joins with app/ui (ThemeHelper):                             c1.startActivity(intent2)
            // joins with app/ui (ThemeHelper):                         } catch (e2: ActivityNotFoundException) {
            // joins with app/ui (ThemeHelper):                             // When no activity handles the market URI, the web store
            // joins with app/ui (ThemeHelper):                             // URL is tried instead.
            // joins with app/ui (ThemeHelper):                             val intent3 = Intent(
            // joins with app/ui (ThemeHelper):                                 "android.intent.action.VIEW",
            // joins with app/ui (ThemeHelper):                                 Uri.parse("https://play.google.com/store/apps/details?id=" + b1.packageName)
            // joins with app/ui (ThemeHelper):                             )
            // joins with app/ui (ThemeHelper):                             intent3.addFlags(67108864)
            // joins with app/ui (ThemeHelper):                             c1.startActivity(intent3)
            // joins with app/ui (ThemeHelper):                         }
            // joins with app/ui (ThemeHelper):                     }
            // joins with app/ui (ThemeHelper):                     // The click event is sent only after startActivity returned
            // joins with app/ui (ThemeHelper):                     // without throwing.
            // joins with app/ui (ThemeHelper):                     if (!b1.id.isNullOrEmpty()) {
            // joins with app/ui (ThemeHelper):                         ThemeHelper.sendEventWithSourceAndId(
            // joins with app/ui (ThemeHelper):                             "promotion_clicked_" + b1.id,
            // joins with app/ui (ThemeHelper):                             "promotion_clicked_" + b1.id + "_source",
            // joins with app/ui (ThemeHelper):                             "homescreen",
            // joins with app/ui (ThemeHelper):                             "promotion_clicked_source",
            // joins with app/ui (ThemeHelper):                             "homescreen",
            // joins with app/ui (ThemeHelper):                             c1
            // joins with app/ui (ThemeHelper):                         )
            // joins with app/ui (ThemeHelper):                     }
            // joins with app/ui (ThemeHelper):                 } catch (e3: Exception) {
            // joins with app/ui (ThemeHelper):                     // Any failure, including a failure of the web fallback, is printed
            // joins with app/ui (ThemeHelper):                     // and not rethrown.
            // joins with app/ui (ThemeHelper):                     e3.printStackTrace()
            // joins with app/ui (ThemeHelper):                 }
            // joins with app/ui (ThemeHelper):             }
            // joins with app/ui (ThemeHelper):         }
            // joins with app/ui (ThemeHelper):     } else {
            // joins with app/ui (ThemeHelper):         try {
            // joins with app/ui (ThemeHelper):             val intent4 = Intent("android.intent.action.VIEW", Uri.parse(b1.link))
            // joins with app/ui (ThemeHelper):             // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            // joins with app/ui (ThemeHelper):             intent4.flags = 268435456
            // joins with app/ui (ThemeHelper):             c1.startActivity(intent4)
            // joins with app/ui (ThemeHelper):             if (!b1.id.isNullOrEmpty()) {
            // joins with app/ui (ThemeHelper):                 ThemeHelper.sendEventWithSourceAndId(
            // joins with app/ui (ThemeHelper):                     "promotion_clicked_" + b1.id,
            // joins with app/ui (ThemeHelper):                     "promotion_clicked_" + b1.id + "_source",
            // joins with app/ui (ThemeHelper):                     "homescreen",
            // joins with app/ui (ThemeHelper):                     "promotion_clicked_source",
            // joins with app/ui (ThemeHelper):                     "homescreen",
            // joins with app/ui (ThemeHelper):                     c1
            // joins with app/ui (ThemeHelper):                 )
            // joins with app/ui (ThemeHelper):             }
            // joins with app/ui (ThemeHelper):         } catch (e4: Exception) {
            // joins with app/ui (ThemeHelper):             e4.printStackTrace()
            // joins with app/ui (ThemeHelper):         }
            // joins with app/ui (ThemeHelper):     }
            // joins with app/ui (ThemeHelper): }
            // joins with clipboard: 22 -> {
            // joins with clipboard:     val b1: i.e_2 = first as g.q_2
            // joins with clipboard:     val c1 = second as MutableState<Boolean>
            // joins with clipboard:     // The state is cleared before the picker is launched.
            // joins with clipboard:     ClipboardScreenKt.setBooleanState(c1, false)
            // joins with clipboard:     b1.launch("image/*")
            // joins with clipboard: }
            // joins with clipboard: 23 -> {
            // joins with clipboard:     val b1 = first as ClipboardViewModel
            // joins with clipboard:     val c1 = second as MutableState<Int>
            // joins with clipboard:     b1.deleteSelected()
            // joins with clipboard:     // The count is reset only after deleteSelected() returns.
            // joins with clipboard:     c1.value = 0
            // joins with clipboard: }
            // joins with clipboard: 24 -> {
            // joins with clipboard:     val b1 = first as Function1<String, Unit>
            // joins with clipboard:     val c1 = second as MutableState<String>
            // joins with clipboard:     // The text is trimmed before it reaches the callback.
            // joins with clipboard:     b1(ClipboardScreenKt.`_access$ClipEditBottomSheet$lambda$67`(c1).trim().toString())
            // joins with clipboard: }
            // joins with clipboard: 25 -> {
            // joins with clipboard:     val b1 = first as Function1<Int, Unit>
            // joins with clipboard:     val c1 = second as State<*>
            // joins with clipboard:     b1(ClipboardScreenKt.`_access$ClipboardScreenContent$lambda$50`(c1).size)
            // joins with clipboard: }
            26 -> {
                val b1 = first as SpinViewModel
                val c1 = second as MutableState<Any?>
                AnalyticsLogger.logEvent("spin_lose_ok_tapped")
                // The value is cleared before the spin status is reloaded.
                c1.value = null
                b1.loadSpinStatus()
            }
            27 -> {
                val b1 = first as Context
                val c1 = second as MutableState<Boolean>
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(b1)
                val editor = defaultSharedPreferences.edit()
                editor.putBoolean("spin_disclaimer_shown", true)
                // apply() writes asynchronously, and the flag is saved before the state is set to
                // false.
                editor.apply()
                c1.value = false
            }
            else -> {
                val b1 = first as MutableState<Boolean>
                val c1 = second as Function0<Unit>
                b1.value = false
                c1()
            }
        }
        return Unit
    }
}
