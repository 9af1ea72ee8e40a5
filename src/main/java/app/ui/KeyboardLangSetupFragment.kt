/*
 * A radio group shows and writes the pref_keyboard_language setting. A stored "en" checks English;
 * any other value, or none (default "bn"), checks Bangla. Each change writes "en" or "bn" at once.
 * FACTORY builds the step through asSetupStep, which adds the slide transitions and the setup
 * flag.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import normeno.keyboard.R

/** Setup step: the language the keyboard starts in, Bangla or English. */
class KeyboardLangSetupFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_keyboard_lang_setup, container, false)
        val group = root.findViewById<RadioGroup>(R.id.langGroup)
        group.check(if (pref.getString(PREF_KEYBOARD_LANGUAGE, "bn") == "en") R.id.langEnglish else R.id.langBangla)
        // The initial check is set before this listener is attached, so opening the screen writes
        // nothing.
        group.setOnCheckedChangeListener { _, checkedId ->
            pref.edit().putString(PREF_KEYBOARD_LANGUAGE, if (checkedId == R.id.langEnglish) "en" else "bn").apply()
        }
        return root
    }

    class Factory {
        fun getInstance(isOpenedFromSetup: Boolean) = KeyboardLangSetupFragment().asSetupStep(isOpenedFromSetup)
    }

    companion object {
        const val PREF_KEYBOARD_LANGUAGE = "pref_keyboard_language"

        @JvmField
        val FACTORY = Factory()
    }
}
