/*
 * Keeps a fixed table of translatable languages with lookup by code, and shows a picker dialog for
 * them from inside the keyboard. showLanguageDialog builds the dialog in a localized context and
 * fills its RecyclerView with a LanguageAdapter. It then passes the dialog to showOptionDialog,
 * which attaches it to the main keyboard view's window and shows it. When the user picks a row,
 * the caller's callback receives the item and the dialog closes.
 */
package normeno.keyboard.translate

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.KeyboardSwitcher
import com.android.inputmethod.latin.utils.DialogUtils
import keyboard.media.LanguageUtils
import normeno.keyboard.R

/**
 * There are 59 entries, ordered by their two-letter code, each holding an English name, the code
 * and a third display string. The codes are unique, so a lookup by code matches at most one entry.
 */
val languageList = listOf(
    LanguageItem("Afrikaans", "af", "\u0986\u09ab\u09cd\u09b0\u09bf\u0995\u09be\u09a8\u09b8"),
    LanguageItem("Arabic", "ar", "\u0986\u09b0\u09ac\u09bf"),
    LanguageItem("Belarusian", "be", "\u09ac\u09c7\u09b2\u09be\u09b0\u09c1\u09b6\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Bulgarian", "bg", "\u09ac\u09c1\u09b2\u0997\u09c7\u09b0\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Bengali", "bn", "\u09ac\u09be\u0982\u09b2\u09be"),
    LanguageItem("Catalan", "ca", "\u0995\u09cd\u09af\u09be\u099f\u09be\u09b2\u09be\u09a8"),
    LanguageItem("Czech", "cs", "\u099a\u09c7\u0995"),
    LanguageItem("Welsh", "cy", "\u0993\u09af\u09bc\u09c7\u09b2\u09b6"),
    LanguageItem("Danish", "da", "\u09a1\u09cd\u09af\u09be\u09a8\u09bf\u09b6"),
    LanguageItem("German", "de", "\u099c\u09be\u09b0\u09cd\u09ae\u09be\u09a8"),
    LanguageItem("Greek", "el", "\u0997\u09cd\u09b0\u09bf\u0995"),
    LanguageItem("English", "en", "\u0987\u0982\u09b0\u09c7\u099c\u09bf"),
    LanguageItem("Esperanto", "eo", "\u098f\u09b8\u09cd\u09aa\u09c7\u09b0\u09be\u09a8\u09cd\u09a4\u09cb"),
    LanguageItem("Spanish", "es", "\u09b8\u09cd\u09aa\u09cd\u09af\u09be\u09a8\u09bf\u09b6"),
    LanguageItem("Estonian", "et", "\u098f\u09b8\u09cd\u09a4\u09cb\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Persian", "fa", "\u09ab\u09be\u09b0\u09b8\u09bf"),
    LanguageItem("Finnish", "fi", "\u09ab\u09bf\u09a8\u09bf\u09b6"),
    LanguageItem("French", "fr", "\u09ab\u09cd\u09b0\u09c7\u099e\u09cd\u099a"),
    LanguageItem("Irish", "ga", "\u0986\u09af\u09bc\u09be\u09b0\u09bf\u09b6"),
    LanguageItem("Galician", "gl", "\u0997\u09cd\u09af\u09be\u09b2\u09bf\u09b6\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Gujarati", "gu", "\u0997\u09c1\u099c\u09b0\u09be\u099f\u09bf"),
    LanguageItem("Hebrew", "he", "\u09b9\u09bf\u09ac\u09cd\u09b0\u09c1"),
    LanguageItem("Hindi", "hi", "\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf"),
    LanguageItem("Croatian", "hr", "\u0995\u09cd\u09b0\u09cb\u09af\u09bc\u09c7\u09b6\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Haitian", "ht", "\u09b9\u09be\u0987\u09a4\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Hungarian", "hu", "\u09b9\u09be\u0999\u09cd\u0997\u09c7\u09b0\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Indonesian", "id", "\u0987\u09a8\u09cd\u09a6\u09cb\u09a8\u09c7\u09b6\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Icelandic", "is", "\u0986\u0987\u09b8\u09b2\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09bf\u0995"),
    LanguageItem("Italian", "it", "\u0987\u09a4\u09be\u09b2\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Japanese", "ja", "\u099c\u09be\u09aa\u09be\u09a8\u09bf"),
    LanguageItem("Georgian", "ka", "\u099c\u09b0\u09cd\u099c\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Kannada", "kn", "\u0995\u09a8\u09cd\u09a8\u09a1\u09bc"),
    LanguageItem("Korean", "ko", "\u0995\u09cb\u09b0\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Lithuanian", "lt", "\u09b2\u09bf\u09a5\u09c1\u09af\u09bc\u09be\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Latvian", "lv", "\u09b2\u09be\u09a4\u09ad\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Macedonian", "mk", "\u09ae\u09cd\u09af\u09be\u09b8\u09c7\u09a1\u09cb\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Marathi", "mr", "\u09ae\u09be\u09b0\u09be\u09a0\u09bf"),
    LanguageItem("Malay", "ms", "\u09ae\u09be\u09b2\u09af\u09bc"),
    LanguageItem("Maltese", "mt", "\u09ae\u09be\u09b2\u09cd\u099f\u09bf\u099c"),
    LanguageItem("Dutch", "nl", "\u09a1\u09be\u099a"),
    LanguageItem("Norwegian", "no", "\u09a8\u09b0\u0993\u09af\u09bc\u09c7\u099c\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Polish", "pl", "\u09aa\u09cb\u09b2\u09bf\u09b6"),
    LanguageItem("Portuguese", "pt", "\u09aa\u09b0\u09cd\u09a4\u09c1\u0997\u09bf\u099c"),
    LanguageItem("Romanian", "ro", "\u09b0\u09cb\u09ae\u09be\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Russian", "ru", "\u09b0\u09be\u09b6\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Slovak", "sk", "\u09b8\u09cd\u09b2\u09cb\u09ad\u09be\u0995"),
    LanguageItem("Slovenian", "sl", "\u09b8\u09cd\u09b2\u09cb\u09ad\u09c7\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Albanian", "sq", "\u0986\u09b2\u09ac\u09c7\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Swedish", "sv", "\u09b8\u09c1\u0987\u09a1\u09bf\u09b6"),
    LanguageItem("Swahili", "sw", "\u09b8\u09cb\u09af\u09bc\u09be\u09b9\u09bf\u09b2\u09bf"),
    LanguageItem("Tamil", "ta", "\u09a4\u09be\u09ae\u09bf\u09b2"),
    LanguageItem("Telugu", "te", "\u09a4\u09c7\u09b2\u09c1\u0997\u09c1"),
    LanguageItem("Thai", "th", "\u09a5\u09be\u0987"),
    LanguageItem("Tagalog", "tl", "\u099f\u09be\u0997\u09be\u09b2\u09cb\u0997"),
    LanguageItem("Turkish", "tr", "\u09a4\u09c1\u09b0\u09cd\u0995\u09bf"),
    LanguageItem("Ukrainian", "uk", "\u0987\u0989\u0995\u09cd\u09b0\u09c7\u09a8\u09bf\u09af\u09bc\u09be\u09a8"),
    LanguageItem("Urdu", "ur", "\u0989\u09b0\u09cd\u09a6\u09c1"),
    LanguageItem("Vietnamese", "vi", "\u09ad\u09bf\u09af\u09bc\u09c7\u09a4\u09a8\u09be\u09ae\u09bf\u099c"),
    LanguageItem("Chinese", "zh", "\u099a\u09be\u0987\u09a8\u09bf\u099c")
)

fun getLanguageItemByCode(code: String): LanguageItem? {
    // Linear scan with exact, case-sensitive comparison: "en" finds English, while "EN" or an
    // unknown code returns null.
    return languageList.find { it.code == code }
}

fun showLanguageDialog(
    context: Context, selectedLanguageCode: String,
    onLanguageSelected: (LanguageItem) -> Unit
) {
    // The dialog theme, layout manager and divider are all built from this localized context, so
    // they resolve resources the same way.
    val localizedContext = LanguageUtils.buildLocalizedContext(context)
    val dialog = Dialog(DialogUtils.getPlatformDialogThemeContext(localizedContext)).also {
        it.setCanceledOnTouchOutside(true)
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        it.setContentView(R.layout.dialog_language_list)
    }
    // This only works after setContentView has inflated the layout, which holds the view with this
    // id.
    val languageRecyclerView = dialog.findViewById<RecyclerView>(R.id.languageRecyclerView)
    languageRecyclerView.layoutManager = LinearLayoutManager(localizedContext)
    languageRecyclerView.addItemDecoration(
        DividerItemDecoration(
            localizedContext,
            DividerItemDecoration.VERTICAL
        )
    )
    // The adapter gets the current code along with the callback. On selection the caller's
    // callback runs first and the dialog is dismissed afterwards.
    languageRecyclerView.adapter =
        LanguageAdapter(selectedLanguageCode) { sourceLangItem ->
            onLanguageSelected(sourceLangItem)
            dialog.dismiss()
        }
    showOptionDialog(dialog)
}

private fun showOptionDialog(dialog: Dialog) {
    // A keyboard service has no activity window, so the dialog borrows the main keyboard view's
    // window token. If that view is not attached (the token is null), the function returns and the
    // dialog is never shown.
    val optionsWindowTokenForIme = KeyboardSwitcher.getInstance().getMainKeyboardView().windowToken ?: return
    val window = dialog.window!!
    val lp = window.attributes
    lp.copyFrom(dialog.window!!.attributes)
    // Width is 70% of the full display width from system resources, e.g. 1080 px gives 756.0f,
    // which toInt truncates to 756.
    val dWidth = Resources.getSystem().displayMetrics.widthPixels * 0.7f

    lp.width = (dWidth).toInt()
    lp.token = optionsWindowTokenForIme
    // The attached-dialog type together with the borrowed token places the dialog over the
    // keyboard's own window.
    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
    window.attributes = lp
    // This flag inverts the window's input-method focusability, so the focusable dialog is not
    // taken as an input-method target while it is open.
    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    dialog.show()
}
