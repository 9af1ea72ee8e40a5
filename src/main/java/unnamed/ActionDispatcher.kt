/*
 * Wraps one of many small UI actions behind a single no-argument function, with an integer kind
 * choosing the action and two untyped fields carrying what it needs. Nothing is checked at
 * construction: invoke casts first and second to the types its branch expects, so a mismatched
 * pair fails only when the action runs. Most branches update Compose state, navigate, or start an
 * activity, and several clear a dialog flag before the follow-up work. Kinds without a branch of
 * their own share the default branch.
 */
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

    /**
     * Fixed at construction; any value that no branch matches ends in the else branch, which needs
     * first to be a MutableState and second a callback.
     */
    @JvmField
    val kind: Int = kind
    /**
     * Cast at invoke time to whatever the kind expects, such as a view model, token result,
     * context, launcher, callback or state holder.
     */
    @JvmField
    val first: Any? = first
    /**
     * Usually the follow-up target, such as a callback, state holder, route or context; for the
     * secondary constructor it holds the callback.
     */
    @JvmField
    val second: Any? = second

    /**
     * Kinds 1 to 6 and 8 to 18 copied library internals; they wait in
     * held/unnamed/ActionDispatcherLibraryKinds.kt.
     */
    override fun invoke() {
        // Casts to generic types only check the raw class, so the element type of a state or the
        // parameter types of a function are not verified here.
        when (kind) {
            0 -> {
                val viewModel = first as QuestionViewModel
                val onBack = second as Function0<Unit>
                // The current question position is printed first, and the back callback then runs
                // whatever that position is.
                println("BackHandler Question ans ${viewModel.currentQuestionPos}")
                onBack()
            }
            7 -> {
                val tokenResult = first as GetTokenResult
                val callback = second as SubscriptionCallback?
                val token = tokenResult.token
                // Only a non-null token of nonzero length counts as success; a zero-length token
                // goes to failed() instead, and with a null callback neither outcome is reported.
                if (token != null && token.length != 0) {
                    if (callback != null)
                        callback.success(tokenResult.token!!)
                } else if (callback != null) {
                    callback.failed()
                }
            }
            19 -> {
                val navController = first as NavController
                val route = second as TopLevelRoute<*>
                // Navigates by the route's string route, with NavOptionsAction(5) supplying the
                // navigation options for this call.
                navController.navigate(route.route, NavOptionsAction(5))
            }
            20 -> {
                val context = first as Context
                val navController = second as NavController
                // The AI subscription page opens only when a user is signed in and the
                // subscription check passes; sign-in is tested first, so the subscription check is
                // skipped when there is no user.
                if (FirebaseAuth.getInstance().currentUser != null && SubscriptionChecker.isAIGooglePlaySubscribed(context)) {
                    navController.navigate(AISubsRoute)
                } else {
                    navController.navigate(PremiumUnlockRoute)
                }
                // Logged after navigating, on either path, with the source fixed to home.
                AnalyticsLogger.logEvent("action_ai_subscription", "source", "home")
            }
            21 -> {
                val app = first as SuggestedApp
                val context = second as Context
                // A non-empty link takes priority; the package name path runs only when the link
                // is null or empty.
                if (app.link.isNullOrEmpty()) {
                    if (!app.packageName.isNullOrEmpty()) {
                        // Splits on '&' and drops trailing empty pieces, so only the text before
                        // the first '&' is tried, e.g. "com.example.app&ref=home" gives
                        // "com.example.app"; a name made only of '&' yields an empty array and
                        // nothing happens.
                        val array = Regex("&").split(app.packageName!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (array.isNotEmpty()) {
                            try {
                                // A launch intent is requested only when the helper reports the
                                // package as present; getLaunchIntentForPackage can still return
                                // null, which also leads to the store fallback.
                                val intent: Intent? =
                                    if (ThemeHelper.isPackageExistedFromPackageNameExtension(array[0], context)) {
                                        context.packageManager.getLaunchIntentForPackage(array[0])
                                    } else {
                                        null
                                    }
                                if (intent != null) {
                                    context.startActivity(intent)
                                } else {
                                    try {
                                        // The store URI uses the full packageName rather than
                                        // array[0], so any '&' suffix is carried into the id as
                                        // well.
                                        val marketIntent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + app.packageName))
                                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        context.startActivity(marketIntent)
                                    } catch (e: ActivityNotFoundException) {
                                        // Reached when no activity handles the market scheme; the
                                        // same id then opens in the Play Store web page.
                                        val webIntent = Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)
                                        )
                                        webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        context.startActivity(webIntent)
                                    }
                                }
                                // The promotion click is recorded only when the launch attempt did
                                // not throw and the app has an id, which is built into both event
                                // names.
                                if (!app.id.isNullOrEmpty()) {
                                    ThemeHelper.sendEventWithSourceAndId(
                                        "promotion_clicked_" + app.id,
                                        "promotion_clicked_" + app.id + "_source",
                                        "homescreen",
                                        "promotion_clicked_source",
                                        "homescreen",
                                        context
                                    )
                                }
                            } catch (e: Exception) {
                                // Any failure while launching or logging is printed and swallowed,
                                // so the caller gets no signal that the action failed.
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        val linkIntent = Intent("android.intent.action.VIEW", Uri.parse(app.link))
                        // Assigning flags replaces any existing ones with FLAG_ACTIVITY_NEW_TASK,
                        // which is needed when the context is not an activity.
                        linkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(linkIntent)
                        if (!app.id.isNullOrEmpty()) {
                            ThemeHelper.sendEventWithSourceAndId(
                                "promotion_clicked_" + app.id,
                                "promotion_clicked_" + app.id + "_source",
                                "homescreen",
                                "promotion_clicked_source",
                                "homescreen",
                                context
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            22 -> {
                val imagePicker = first as ActivityResultLauncher<String>
                val dialogShown = second as MutableState<Boolean>
                // The dialog flag is cleared before the picker launches, so the dialog closes
                // whether or not an image is picked; the picker is limited to image MIME types.
                dialogShown.value = false
                imagePicker.launch("image/*")
            }
            23 -> {
                val viewModel = first as ClipboardViewModel
                val selectedCount = second as MutableState<Int>
                viewModel.deleteSelected()
                // The count resets to 0 only after deleteSelected returns, so it does not keep
                // counting removed entries.
                selectedCount.value = 0
            }
            24 -> {
                val onSave = first as Function1<String, Unit>
                val text = second as MutableState<String>
                // Leading and trailing whitespace is removed before saving, e.g. "  note " is
                // passed as "note"; the state itself keeps the untrimmed text.
                onSave(text.value.trim())
            }
            25 -> {
                val onCount = first as Function1<Int, Unit>
                val items = second as State<List<*>>
                // The size is read once at invoke time, so an empty list reports 0 and later
                // changes are not reported.
                onCount(items.value.size)
            }
            26 -> {
                val viewModel = first as SpinViewModel
                val result = second as MutableState<Any?>
                // Logs the tap first, then clears the stored result before asking the view model
                // to reload the spin status.
                AnalyticsLogger.logEvent("spin_lose_ok_tapped")
                result.value = null
                viewModel.loadSpinStatus()
            }
            27 -> {
                val context = first as Context
                val dialogShown = second as MutableState<Boolean>
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = defaultSharedPreferences.edit()
                // The flag is stored under "spin_disclaimer_shown" so it persists; apply writes in
                // the background, and the dialog closes without waiting for it.
                editor.putBoolean("spin_disclaimer_shown", true)
                editor.apply()
                dialogShown.value = false
            }
            else -> {
                // Default branch, reached by kind 28 from the secondary constructor and by any
                // other unmatched kind; the flag is set false before the callback runs, so the
                // callback sees the closed state.
                val state = first as MutableState<Boolean>
                val callback = second as Function0<Unit>
                state.value = false
                callback()
            }
        }
    }
}
