/*
 * Builds a SetupStepsFragment that slides in from the end edge and out toward the start, passing
 * isOpenedFromSetup in its arguments bundle.
 */
package app.ui

import android.os.Bundle
import android.view.Gravity
import androidx.transition.Slide

class FragmentFactory {

    fun getInstance(isOpenedFromSetup: Boolean): SetupStepsFragment {
        val f = SetupStepsFragment()

        f.enterTransition = Slide(Gravity.END)
        f.exitTransition = Slide(Gravity.START)

        val args = Bundle()
        args.putBoolean("isOpenedFromSetup", isOpenedFromSetup)
        f.arguments = args

        return f
    }
}
