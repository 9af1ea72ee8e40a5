package app.ui

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

/** A fragment reading and writing the keyboard's settings. */
open class BaseFragment : Fragment() {
    /** The default SharedPreferences, where the keyboard keeps its settings. */
    val pref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) }
}
