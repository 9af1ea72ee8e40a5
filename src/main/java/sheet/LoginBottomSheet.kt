package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.GoogleSignInListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import normeno.keyboard.R
import normeno.keyboard.StoreBaseActivity
import signin.GoogleSignIn

/** Asks a signed-out user to log in; "Login with Google" closes it and starts the host's Google sign-in. */
class LoginBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_bottom_sheet, container, false)
        view.findViewById<View>(R.id.tvLoginWithGoogle).setOnClickListener {
            dismiss()
            // The sign-in stand-in answers at once, as Google's sign-in activity would answer.
            (activity as? StoreBaseActivity)?.let { GoogleSignInListener(it).onActivityResult(GoogleSignIn.signInForResult()) }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity) {
            LoginBottomSheet().show(activity.supportFragmentManager, "LoginBottomSheet")
        }
    }
}
