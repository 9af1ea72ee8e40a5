package app.ui2

import android.view.View
import helpers.KeyboardHelper

// Action 0 leaves the screen directly; any other action shows the tutorial ad before leaving.
class NavigationClickListener(private val fragment: TutorialFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                KeyboardHelper.hideKeyboard(fragment.requireActivity())
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // Both calls go through the nullable activity, so a detached fragment does
                // nothing. Unlike action 0, this branch leaves the keyboard shown.
                fragment.activity?.let { fragment.adHelper.showTutorialInterAd(it) }
                fragment.activity?.onBackPressed()
            }
        }
    }
}
