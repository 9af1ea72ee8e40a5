/*
 * Holds a language's English name, code and Bengali name; toString gives the English name, while
 * displayName gives the Bengali name only when LanguageUtils reports a Bengali context.
 */
package normeno.keyboard.translate

import android.content.Context
import keyboard.media.LanguageUtils

data class LanguageItem(val name: String, val code: String, val nameBn: String) {
    override fun toString(): String {
        return name
    }

    companion object {
        // Default languages
        @JvmField
        val DEFAULT_EN = LanguageItem("English", "en", "ইংরেজি")
        @JvmField
        val DEFAULT_BN = LanguageItem("Bangla", "bn", "বাংলা")
    }

    /**
     * Returns the localized display name for this language
     */
    fun displayName(context: Context): String {
        return if (LanguageUtils.isBengali(context)) nameBn else name
    }
}
