package app.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R

/** Setup step: a row of number keys above the letters, on or off. */
class NumRowSetupFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same switch row as the keyboard-height step
        val root = inflater.inflate(R.layout.fragment_set_keyboard_height_after_setup, container, false)
        root.findViewById<TextView>(R.id.numberRowTvHeader).text = getString(R.string.number_row)
        root.findViewById<TextView>(R.id.numberRowTvSub).text = getString(R.string.config_number_row)
        val toggle = root.findViewById<SwitchMaterial>(R.id.addNumToggle)
        toggle.text = getString(R.string.add_number_row)
        toggle.isChecked = pref.getBoolean(PREF_NUMBER_ROW, false)
        toggle.setOnCheckedChangeListener { _, isChecked ->
            AiSettingsCache.setsBooleanIntoPref(requireContext(), PREF_NUMBER_ROW, isChecked)
        }
        return root
    }

    class Factory {
        fun getInstance(isOpenedFromSetup: Boolean) = NumRowSetupFragment().asSetupStep(isOpenedFromSetup)
    }

    companion object {
        const val PREF_NUMBER_ROW = "pref_number_row"

        @JvmField
        val FACTORY = Factory()
    }
}

/** Slides the step in from the end and out toward the start, with the setup flag in its arguments. */
internal fun <T : Fragment> T.asSetupStep(isOpenedFromSetup: Boolean): T = apply {
    enterTransition = Slide(Gravity.END)
    exitTransition = Slide(Gravity.START)
    arguments = Bundle().apply { putBoolean("isOpenedFromSetup", isOpenedFromSetup) }
}
