/*
 * Gathers top-level helpers for the keyboard app: network checks, digit conversion, clipboard
 * selection and image handling, theme lookup, emoji defaults, analytics for installed apps,
 * soft-input and insets wiring, and weighted banner selection. Two pieces of process-wide state
 * live here: translateBaseUrl, stored as a system property, and USER_AGENT_VALUE, which
 * setUserAgent fills. The theme helpers share the preference keys dark_mode_theme and
 * light_mode_theme and reuse those same strings, plus both_mode_theme, as mode names. As a result,
 * the value from getThemeAppliedMode can be passed straight to getThemeSetTextBasedOnMode. Most
 * other functions stand alone and need no call order.
 */
@file:JvmName("KeyboardUtils")

package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.AndroidRuntimeException
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.analytics.FirebaseAnalytics
import app.clipboard.ClipItem
import keyboard.media.StickerMediaUtils
import normeno.keyboard.R
import normeno.keyboard.model.EmojiBannerInfo
import normeno.keyboard.model.InstalledAppRemoteEvent
import java.util.UUID
import kotlin.math.roundToInt
import localads.AdsStat

/** The online translation endpoint: a setting, the system property translate.api.base. */
var translateBaseUrl: String
    get() = System.getProperty("translate.api.base", "https://translate.googleapis.com/translate_a/")
    set(value) { System.setProperty("translate.api.base", value) }
/**
 * Four fixed tip strings, two written as literal text and two as Unicode escape sequences.
 */
val pinTips = listOf(
    "এখানে একবার প্রেস করলে সেটি ইনপুট বক্সে পেস্ট হবে",
    "\u09aa\u09cd\u09b0\u09c7\u09b8 \u0995\u09b0\u09c7 \u09b9\u09cb\u09b2\u09cd\u09a1 \u0995\u09b0\u09b2\u09c7 \u09aa\u09bf\u09a8, \u09aa\u09c7\u09b8\u09cd\u099f \u098f\u09ac\u0982 \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09be\u09b0 \u0985\u09aa\u09b6\u09a8 \u0986\u09b8\u09ac\u09c7",
    "যেকোন লেখা বা ছবি কপি করলে \"Recent\" এ আসবে। তবে পিন না করলে ১ ঘন্টা পর মুছে যাবে",
    "\u098f\u0995\u09b8\u09be\u09a5\u09c7 \u0985\u09a8\u09c7\u0995\u0997\u09c1\u09b2\u09cb \u09a1\u09bf\u09b2\u09bf\u099f \u09ac\u09be \u09aa\u09bf\u09a8 \u0995\u09b0\u09a4\u09c7 \u0985\u09a5\u09ac\u09be \u0987\u099a\u09cd\u099b\u09be\u09a8\u09c1\u09af\u09be\u09df\u09c0 \u09a8\u09a4\u09c1\u09a8 \u0995\u09cd\u09b2\u09bf\u09aa \u09af\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \"Manage\" \u09ac\u09be\u099f\u09a8\u09c7 \u099a\u09be\u09aa\u09c1\u09a8"
)
/**
 * Holds the default WebView user agent once setUserAgent succeeds; until then it keeps its initial
 * value.
 */
var USER_AGENT_VALUE: String = ""

/**
 * Decodes the image behind contentUri and hands the bitmap, with the context and URI, to
 * StickerMediaUtils.clipBoardImageSaveUsing, whose return value becomes the result. The result is
 * null when the resolver gives no stream or when any exception is thrown, in which case the stack
 * trace is printed.
 */
fun loadImageFromContentUri(context: Context, contentUri: Uri): String? {
    return try {
        // use closes the stream whether decoding and saving finish or throw.
        context.contentResolver.openInputStream(contentUri)?.use { inputStream ->
            val bitmap = BitmapFactory.decodeStream(inputStream)
            bitmap.toString()

            StickerMediaUtils.clipBoardImageSaveUsing(
                context,
                contentUri,
                bitmap,
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Counts only Wi-Fi and cellular transports as online, while isInternetConnected below also
 * accepts ethernet. A null context, a missing ConnectivityManager, no active network or no
 * capabilities all yield false.
 */
@SuppressLint("MissingPermission")
fun checkForInternet(context: Context?): Boolean {
    val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
    val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        else -> false
    }
}

/**
 * Reads this app's own package info and returns its first install time in milliseconds since the
 * epoch, or 0 if the lookup throws.
 */
fun Context.getFirstInstallDate(): Long {
    try {
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(packageName, 0)
        return packageInfo.firstInstallTime
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Replaces each ASCII digit with the Bengali digit at the same offset and copies every other
 * character unchanged, so the length never changes. For example, '5' has code 53, and 53 + 0x09E6
 * - 48 gives 0x09EB; the colon in "12:30" passes through as is.
 */
fun getNumberByLanguage(numberToFormat: String): String {
    val sb = StringBuilder()

    for (i in numberToFormat.indices) {
        val currentChar = numberToFormat[i].code

        // Check if the character is a digit from 0 to 9
        if (currentChar in 48..57) {
            // Map English digit to its corresponding Bengali digit
            val mappedVal = currentChar + 0x09E6 - 48
            sb.append(mappedVal.toChar())
        } else {
            sb.append(currentChar.toChar())
        }
    }

    return sb.toString()
}

/**
 * Returns true when every selected clip already has isPinned equal to isPin, and false at the
 * first clip that differs. An empty map counts as true, and the keys are not read.
 */
fun getPinnedOrUnPinSelectedItems(
    map: HashMap<Long, ClipItem>,
    isPin: Boolean,
): Boolean {
    if (map.isEmpty()) return true
    for ((key, value) in map) {
        if (value.isPinned == isPin) continue
        return false
    }
    return true
}

/**
 * Returns the text after the last dot, or the whole string when there is no dot, so "a.b.c" gives
 * "c".
 */
fun getSubStringAfter(string: String): String {
    return string.substringAfterLast(".")
}

/**
 * Reports which saved slot holds themeId. The both-slots case is tested first; otherwise a theme
 * saved for both would be reported only as dark. A theme found in neither slot gives null.
 */
fun getThemeAppliedMode(themeId: String, preferences: SharedPreferences): String? {
    val savedDarkTheme = preferences.getString("dark_mode_theme", null)
    val savedLightTheme = preferences.getString("light_mode_theme", null)

    return when {
        themeId == savedDarkTheme && themeId == savedLightTheme -> "both_mode_theme"
        themeId == savedDarkTheme -> "dark_mode_theme"
        themeId == savedLightTheme -> "light_mode_theme"
        else -> null
    }
}

/**
 * Any value other than both_mode_theme or dark_mode_theme, including an unknown string, selects
 * the light-mode text. The empty string is returned only when resources is null.
 */
fun Context.getThemeSetTextBasedOnMode(appliedThemeOnMode: String): CharSequence {
    return when (appliedThemeOnMode) {
        "both_mode_theme" -> {
            resources?.getString(R.string.applied_on_both) ?: ""
        }

        "dark_mode_theme" -> {
            resources?.getString(R.string.applied_on_dark) ?: ""
        }

        else -> {
            resources?.getString(R.string.applied_on_light) ?: ""
        }
    }
}

/**
 * Builds a fresh fixed list of 23 emoji entries in display order, each with default set to false.
 */
fun getTopRecentEmojis(): List<EmojiData> {
    // The first entry is assembled from two code points through String(IntArray, offset, count),
    // which encodes both of them as UTF-16.
    return listOf(
        EmojiData(
            unicode = String(intArrayOf(0x1F1E7, 0x1F1E9), 0, 2),
            tags = listOf("flag-bd"),
            default = false
        ),
        EmojiData("\uD83E\uDD23", listOf("laughing"), default = false),
        EmojiData("\uD83D\uDE1C", listOf("Winking"), default = false),
        EmojiData("\uD83E\uDD74", listOf("Woozy Face"), default = false),
        EmojiData("\uD83D\uDE44", listOf("Face with rolling"), default = false),
        EmojiData("\uD83E\uDEE3", listOf("Peeking eye"), default = false),
        EmojiData("\uD83D\uDE0A", listOf("smile"), default = false),
        EmojiData("\uD83D\uDE0E", listOf("smile 1"), default = false),
        EmojiData("\uD83E\uDD70", listOf("smile 1"), default = false),
        EmojiData("\uD83D\uDE34", listOf("smile with sunglasses"), default = false),
        EmojiData("\uD83D\uDE08", listOf("smile 2"), default = false),
        EmojiData("\uD83E\uDD72", listOf("smile with sunglasses"), default = false),
        EmojiData("\uD83D\uDE01", listOf("smile 2"), default = false),
        EmojiData("\uD83D\uDE19", listOf("smile with sunglasses"), default = false),
        EmojiData("\uD83D\uDE0D", listOf("smile 2"), default = false),
        EmojiData("\uD83E\uDEF6", listOf("hand love"), default = false),
        EmojiData("❤\uFE0F", listOf("love"), default = false),
        EmojiData("\uD83E\uDD2D", listOf("smile with sunglasses"), default = false),
        EmojiData("\uD83D\uDE2D", listOf("smile 2"), default = false),
        EmojiData("\uD83D\uDC4D", listOf("thumb up"), default = false),
        EmojiData("\uD83D\uDC4E", listOf("thumb down"), default = false),
        EmojiData("\uD83D\uDC08", listOf("cat"), default = false),
        EmojiData("\uD83D\uDE40", listOf("cat weary"), default = false),
    )
}

/**
 * Logs one analytics event for each remote event that is enabled and whose package has a launcher
 * activity on the device. Nothing is queried when the list is null, empty or has no enabled entry.
 */
fun Context.checkInstalledAppPackages(installedApps: List<InstalledAppRemoteEvent?>?) {
    if (installedApps.isNullOrEmpty()) return
    if (installedApps.map { it?.enabled }.isEmpty())
        return
    if (installedApps.map {
            it?.enabled
        }.any { it == true }) {
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Lists the packages of launcher activities. A package with several launcher activities
        // appears several times, so a matching event is logged once per such activity.
        val installedPackages =
            packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.packageName }
        installedPackages.forEach { packageName ->
            installedApps.forEach { event ->
                if (
                    event?.packageName == packageName &&
                    event != null &&
                    event.enabled
                ) {
                    // Without an eventName, the event name falls back to "installed_" plus the
                    // last package segment, so package "a.b.chat" logs "installed_chat". The
                    // parameter bundle is empty.
                    FirebaseAnalytics.getInstance(this).logEvent(
                        event.eventName
                            ?: ("installed_" + packageName.substringAfterLast(".")),
                        bundleOf()
                    )
                }
            }
        }
    }
}

/**
 * Does nothing for a null view. The soft input is requested only when requestFocus succeeds, with
 * SHOW_IMPLICIT as the request flag.
 */
fun AppCompatActivity.showKeyBoard(keyboard: View?) {
    if (keyboard == null) return
    (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        keyboard.isFocused
        isActive
        if (keyboard.requestFocus()) {
            showSoftInput(keyboard, InputMethodManager.SHOW_IMPLICIT)
            keyboard.isFocused
            isActive
        }
    }
}

/**
 * Returns a new random (version 4) UUID in its 36-character hyphenated text form.
 */
fun randomUUID(): String {
    return UUID.randomUUID().toString()
}

/**
 * applyDimension multiplies dp by the display density of context, so 10 dp at density 2.0 gives
 * 20.0 before the final adjustment and rounding.
 */
fun dpToPx(dp: Int, context: Context): Int {
    val resources: Resources = context.resources
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ) + 0.5f
    return px.roundToInt()
}

/**
 * Each call registers a new global layout listener, and nothing here removes it, so repeated calls
 * stack listeners on the same ViewTreeObserver.
 */
fun setKeyboardVisibilityListener(
    contentView: View,
    keyboardVisibilityListener: KeyboardVisibilityListener,
) {
    contentView.viewTreeObserver.addOnGlobalLayoutListener(
        KeyboardLayoutListener(
            contentView,
            keyboardVisibilityListener,
        )
    )
}

/**
 * Returns the theme id to apply together with the slot it came from. The slot matching the current
 * night mode wins; otherwise the other slot's theme is used. For example, dark mode with only a
 * light theme saved gives (lightId, "light_mode_theme"). With neither slot saved, the id is null
 * and the mode names the current mode.
 */
fun getCurrentThemeIdAndThemeMode(
    context: Context,
    preferences: SharedPreferences,
): Pair<String?, String> {
    val darkThemeId = preferences.getString("dark_mode_theme", null)
    val lightThemeId = preferences.getString("light_mode_theme", null)
    val isDarkMode = isDarkModeEnabled(context)

    return when {

        isDarkMode && darkThemeId != null -> darkThemeId to "dark_mode_theme"

        isDarkMode && lightThemeId != null -> lightThemeId to "light_mode_theme"

        !isDarkMode && lightThemeId != null -> lightThemeId to "light_mode_theme"

        !isDarkMode && darkThemeId != null -> darkThemeId to "dark_mode_theme"

        else -> null to (if (isDarkMode) "dark_mode_theme" else "light_mode_theme")
    }
}

/**
 * Infix and binds tighter than ==, so the night bits of uiMode are masked first and then compared
 * with UI_MODE_NIGHT_YES. The undefined and "no" night values both give false.
 */
fun isDarkModeEnabled(context: Context): Boolean {
    return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES
}

/**
 * Matches a whole string made of characters from the Bengali block U+0980–U+09FF, whitespace,
 * hyphens, or anything that is not a word character, space or '+'. Java's \w covers only ASCII
 * letters, digits and underscore by default, so those characters and '+' are what make a string
 * fail.
 */
val bengaliPattern = Regex("([\u0980-\u09FF]|\\s|[^\\w +-]|-)+")
fun isBengali(string: String?): Boolean {
    // Null gives false, and so does the empty string, because the pattern needs at least one
    // character.
    if (string == null) return false
    return string.matches(bengaliPattern)
}

/**
 * Runs the same checks as checkForInternet, except that ethernet also counts as connected.
 */
fun isInternetConnected(context: Context?): Boolean {
    val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        else -> false
    }
}

/**
 * Asks the framework to dispatch window insets to this view again. It then installs a
 * WindowInsetsListener built from action, replacing any insets listener set on the view earlier
 * through ViewCompat.
 */
fun View.onWindowInsets(action: (view: View, insets: WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.requestApplyInsets(this)
    ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsListener(action))
}

/**
 * Maps each engine URL to its text after the last dot, by the same rule as getSubStringAfter; a
 * URL without a dot comes back whole.
 */
fun getVoiceEnginesShortName(voiceEngineUrls: List<String>): List<String> {
    return voiceEngineUrls.map {
        it.substringAfterLast(".")
    }
}

/**
 * Stores the system's default WebView user agent in USER_AGENT_VALUE. If the call throws, the
 * value is left as it was and only the stack trace is printed.
 */
fun Context.setUserAgent() {
    try {
        USER_AGENT_VALUE = WebSettings.getDefaultUserAgent(this)
    } catch (e: AndroidRuntimeException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Picks one banner still under its impression limits, weighted by its probability.
fun processAdsSavedData(
    bannerInfo: List<EmojiBannerInfo>,
    totalAdsStat: List<AdsStat>,
    last24HAdsStat: List<AdsStat>,
    lastHourAdsStat: List<AdsStat>,
): EmojiBannerInfo? {
    // A banner is kept only if its limit is still above the recorded count in every window that
    // has a stat entry. A window with no stat entry for that banner puts no limit on it. For
    // example, overallImpressionCount 10 against a total count of 10 drops the banner.
    val externalImpressionCountZeroAdsList =
        bannerInfo.filter {
            val totalStat = totalAdsStat.find { ads -> ads.adsId == it.id }
            val last24HStat = last24HAdsStat.find { ads -> ads.adsId == it.id }
            val lastHourStat = lastHourAdsStat.find { ads -> ads.adsId == it.id }
            if (totalStat != null && it.overallImpressionCount <= totalStat.count) {
                return@filter false
            } else if (last24HStat != null && it.perDayImpressionCount <= last24HStat.count) {
                return@filter false
            } else if (lastHourStat != null && it.perHourImpression <= lastHourStat.count) {
                return@filter false
            } else {
                return@filter true
            }
        }

    val itemsList: List<Double> =
        externalImpressionCountZeroAdsList.map { it.probability }.toList()
    // Math.random() lies in [0, 1), and the loop below walks cumulative probabilities. With
    // probabilities 0.2 and 0.5 and random 0.6, the sums are 0.2 and then 0.7, so the second
    // banner is picked.
    val random = Math.random()

    var sum = 0.0

    if (externalImpressionCountZeroAdsList.size == itemsList.size) {
        for (i in itemsList.indices) {
            sum += itemsList[i]
            if (random < sum) {
                return externalImpressionCountZeroAdsList[i]
            }
        }
    }
    // Reached when no banner survived the filter, or when random is at least the sum of all
    // probabilities, such as 0.8 against a total of 0.7.
    return null
}
