package auth

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import normeno.keyboard.R

/** Asks a signed-out user to sign in first (buying the AI subscription needs an account). */
object SignInSheet {
    @JvmStatic
    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.ai_sign_in_first)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
