package keyboard.media

import android.content.Context
import android.content.res.Configuration
import com.android.inputmethod.latin.SubtypeManager
import java.util.Locale

object LanguageUtils {
    /**
     * A context whose resources speak the keyboard's current language (its subtype's locale), so
     * messages shown over another app match the keyboard. While no subtype is known (or it names
     * no language) it is the context itself.
     */
    @JvmStatic
    fun buildLocalizedContext(context: Context): Context {
        val languageTag = SubtypeManager.getInstance().currentSubtype?.languageTag
        if (languageTag.isNullOrEmpty()) return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(languageTag))
        return context.createConfigurationContext(configuration)
    }

    /** Whether texts shown in this context are in Bengali (its configuration's language). */
    @JvmStatic
    fun isBengali(context: Context): Boolean =
        context.resources.configuration.locales[0].language == "bn"
}
