/*
 * Shows the permission question as a bottom sheet. Its Continue button goes to ClickActionHandler
 * with this sheet. The launcher is public so that code outside the sheet can start the request.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.NotificationPermissionBinding
import com.android.inputmethod.keyboard.ClickActionHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks for the notification permission; Continue closes the sheet and asks the system. */
class NotificationPermissionSheet : BottomSheetDialogFragment() {
    /**
     * registerForActivityResult must be called before the fragment is created, so it runs as a
     * field initializer. The empty callback ignores whether the permission was granted.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotificationPermissionBinding.inflate(inflater, container, false)
        binding.tvContinue.setOnClickListener(ClickActionHandler(this, 17))
        return binding.root
    }

    class Factory {
        fun getInstance() = NotificationPermissionSheet()
    }

    /**
     * FACTORY is one shared Factory, exposed as a static field for Java callers.
     */
    companion object {
        @JvmField
        val FACTORY = Factory()
    }
}
