/*
 * Preference drawn with a custom layout whose tvCancel view runs the clickOnCross callback when
 * tapped.
 */
package normeno.keyboard.helper

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import normeno.keyboard.R
import normeno.keyboard.uihelper.FontText

class CustomPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    /**
     * Must be set before tvCancel is tapped, because the click handler unwraps it with !! and
     * throws when it is null.
     */
    var clickOnCross: (() -> Unit)? = null

    init {
        layoutResource = R.layout.custom_pref_for_backup_settings
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The layout must contain tvCancel as a FontText, or this cast fails.
        val cancel = holder.findViewById(R.id.tvCancel) as FontText

        cancel.setOnClickListener {
            clickOnCross!!.invoke()
        }

    }
}
