/*
 * Sends a navigation click to the PracticeFragment's view model. Mode 0 moves to the next
 * practice. Any other mode goes to the previous practice, or, when the view model reports that
 * back is not enabled, falls through to the activity's own back handling.
 */
package app.ui2

import android.view.View

class NavigationClickListener2(
    val practiceFragment: PracticeFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                practiceFragment.viewModel.nextPractice()
            }
            else -> {
                if (practiceFragment.viewModel.getBackButtonShouldEnabled()) {
                    practiceFragment.viewModel.prevPractice()
                } else {
                    practiceFragment.activity?.apply {
                        onBackPressed()
                    }
                }
            }
        }
    }
}
