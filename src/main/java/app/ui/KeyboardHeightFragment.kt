/*
 * Shows a single toggle that switches the keyboard between its default height scale of 1.0 and an
 * extended 1.2. On creation it reads the stored scale to set the toggle and its label, then each
 * change relabels the toggle and writes the matching scale through SettingsUtils. Instances come
 * from FACTORY, whose isOpenedFromSetup argument decides the background.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.settings.SettingsUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R

class KeyboardHeightFragment : BaseFragment() {

    companion object {
        /**
         * Exposed as a static field so Java callers reach the factory without going through
         * Companion.
         */
        @JvmField
        val FACTORY = KeyboardHeightFragmentFactory()
    }

    private lateinit var fragmentRootView: View
    private lateinit var addNumToggle: SwitchMaterial
    private lateinit var tvNumberRowHeader: TextView
    private lateinit var tvAddRowSub: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentRootView = inflater.inflate(R.layout.fragment_set_keyboard_height_after_setup, container, false)

        // A fragment created without arguments keeps the layout's background; with arguments but
        // no key, getBoolean yields false and the background turns white.
        arguments?.let {
            if(!it.getBoolean("isOpenedFromSetup")) {
                fragmentRootView.setBackgroundColor(resources.getColor(R.color.white))
            }
        }

        addNumToggle = fragmentRootView.findViewById(R.id.addNumToggle)
        tvNumberRowHeader = fragmentRootView.findViewById(R.id.numberRowTvHeader)
        tvAddRowSub = fragmentRootView.findViewById(R.id.numberRowTvSub)

        // Falls back to 1.0 when unset. Only a scale above 1.0 counts as extended: 1.2 checks the
        // toggle, while the default 1.0 leaves it off.
        val scale = AiSettingsCache.readKeyboardHeightScale(pref, 1.0f, "pref_keyboard_height_scale")
        val isExtendedChecked = scale > 1.0f
        // Checked before the listener is attached, so restoring the stored state writes nothing
        // back.
        addNumToggle.isChecked = isExtendedChecked
        // listener updates the keyboard height
        addNumToggle.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                addNumToggle.setText(resources.getString(R.string.extended_text))
            } else {
                addNumToggle.setText(resources.getString(R.string.default_text))
            }
            // The written values sit on either side of the 1.0 threshold used on read, so a stored
            // 1.2 reopens as checked.
            SettingsUtils.writeKeyboardHeight(if (isChecked) 1.2f else 1.0f)
        }

        // At creation the label follows the stored state, as toggling does.
        val heightText = resources.getString(if (isExtendedChecked) R.string.extended_text else R.string.default_text)
        addNumToggle.text = heightText
        tvNumberRowHeader.text = resources.getString(R.string.keyboard_height)
        tvAddRowSub.text = resources.getString(R.string.config_keyboard_height)

        return (fragmentRootView)
    }
}
