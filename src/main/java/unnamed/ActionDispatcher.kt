package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import normeno.keyboard.composeUi.screens.SuggestedApp
import kotlin.jvm.functions.Function1
import app.compose.nav.AISubsRoute
import app.compose.nav.PremiumUnlockRoute
import app.compose.nav.TopLevelRoute
import app.screens.ClipboardViewModel
import app.screens.SpinViewModel
import billing.SubscriptionChecker
import callbacks.SubscriptionCallback
import changelog.AnalyticsLogger
import com.google.firebase.auth.GetTokenResult
import nav.NavOptionsAction
import viewmodel.QuestionViewModel
import app.ui.ThemeHelper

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
            0 -> {
                val b1 = first as QuestionViewModel
                val c1 = second as Function0<Unit>
                println("BackHandler Question ans ${b1.currentQuestionPos}")
                c1()
            }
            7 -> {
                val b1 = first as GetTokenResult
                val c1 = second as SubscriptionCallback?
                val token = b1.token
                // A null or empty token calls failed(); a null callback gets neither call.
                if (token != null && token.length != 0) {
                    if (c1 != null)
                        c1.success(b1.token!!)
                } else if (c1 != null) {
                    c1.failed()
                }
            }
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
            21 -> {
                val b1 = first as SuggestedApp
                val c1 = second as Context
                // A non-empty link takes precedence over packageName.
                if (b1.link.isNullOrEmpty()) {
                    if (!b1.packageName.isNullOrEmpty()) {
                        // Only the part before the first '&' is used for the installed check and
                        // launch, so "com.x&ref=y" checks "com.x".
                        val array = Regex("&").split(b1.packageName!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // The array can be empty when packageName holds only '&' characters; then
                        // nothing happens.
                        if (array.isNotEmpty()) {
                            try {
                                val intent: Intent? =
                                    if (ThemeHelper.isPackageExistedFromPackageNameExtension(array[0], c1)) {
                                        c1.packageManager.getLaunchIntentForPackage(array[0])
                                    } else {
                                        null
                                    }
                                if (intent != null) {
                                    c1.startActivity(intent)
                                } else {
                                    try {
                                        // The store URI carries the whole packageName, including
                                        // any text after '&'.
                                        val intent2 = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + b1.packageName))
                                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                                        intent2.addFlags(67108864)
                                        c1.startActivity(intent2)
                                    } catch (e2: ActivityNotFoundException) {
                                        // When no activity handles the market URI, the web store
                                        // URL is tried instead.
                                        val intent3 = Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + b1.packageName)
                                        )
                                        intent3.addFlags(67108864)
                                        c1.startActivity(intent3)
                                    }
                                }
                                // The click event is sent only after startActivity returned
                                // without throwing.
                                if (!b1.id.isNullOrEmpty()) {
                                    ThemeHelper.sendEventWithSourceAndId(
                                        "promotion_clicked_" + b1.id,
                                        "promotion_clicked_" + b1.id + "_source",
                                        "homescreen",
                                        "promotion_clicked_source",
                                        "homescreen",
                                        c1
                                    )
                                }
                            } catch (e3: Exception) {
                                // Any failure, including a failure of the web fallback, is printed
                                // and not rethrown.
                                e3.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        val intent4 = Intent("android.intent.action.VIEW", Uri.parse(b1.link))
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        intent4.flags = 268435456
                        c1.startActivity(intent4)
                        if (!b1.id.isNullOrEmpty()) {
                            ThemeHelper.sendEventWithSourceAndId(
                                "promotion_clicked_" + b1.id,
                                "promotion_clicked_" + b1.id + "_source",
                                "homescreen",
                                "promotion_clicked_source",
                                "homescreen",
                                c1
                            )
                        }
                    } catch (e4: Exception) {
                        e4.printStackTrace()
                    }
                }
            }
            22 -> {
                val b1 = first as ActivityResultLauncher<String>
                val c1 = second as MutableState<Boolean>
                // The state is cleared before the picker is launched.
                c1.value = false
                b1.launch("image/*")
            }
            23 -> {
                val b1 = first as ClipboardViewModel
                val c1 = second as MutableState<Int>
                b1.deleteSelected()
                // The count is reset only after deleteSelected() returns.
                c1.value = 0
            }
            24 -> {
                val b1 = first as Function1<String, Unit>
                val c1 = second as MutableState<String>
                // The text is trimmed before it reaches the callback.
                b1(c1.value.trim().toString())
            }
            25 -> {
                val b1 = first as Function1<Int, Unit>
                val c1 = second as State<List<*>>
                b1(c1.value.size)
            }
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
