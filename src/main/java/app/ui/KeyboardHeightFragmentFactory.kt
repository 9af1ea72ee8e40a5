/*
 * Builds a KeyboardHeightFragment that slides in from the end edge and out toward the start, with
 * isOpenedFromSetup stored under the key the fragment reads.
 */
package app.ui

import android.os.Bundle
import android.view.Gravity
import androidx.transition.Slide

class KeyboardHeightFragmentFactory {

    fun getInstance(isOpenedFromSetup: Boolean): KeyboardHeightFragment {
        val f = KeyboardHeightFragment()

        f.enterTransition = Slide(Gravity.END)
        f.exitTransition = Slide(Gravity.START)

        val args = Bundle()
        args.putBoolean("isOpenedFromSetup", isOpenedFromSetup)
        f.arguments = args

        return f
    }
}
