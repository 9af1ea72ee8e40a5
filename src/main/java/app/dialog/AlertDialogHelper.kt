package app.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/** A plain message dialog with a title and one button that closes it. */
object AlertDialogHelper {
    fun show(activity: AppCompatActivity, title: String, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
