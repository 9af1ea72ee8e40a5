package app.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.profileinstaller.ProfileInstaller
import app.dialog.AlertDialogHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import normeno.keyboard.R

/**
 * Runs one piece of work chosen by type; any type outside 0 to 6, including 7, writes the profile
 * through ProfileInstaller. Types 2 to 5 copied library internals (appcompat's stored locales,
 * InMobi): they wait in held/app/ui/DeferredTaskLibraryKinds.kt.
 */
class DeferredTask(private val context: Context, private val type: Int) : Runnable {

    override fun run() {

        when(type) {

            0 -> {
                Toast.makeText(context, "\u09a6\u09c1\u0983\u0996\u09bf\u09a4! \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b8\u09ab\u09b2 \u09b9\u09df\u09a8\u09bf", Toast.LENGTH_SHORT).show()
            }

            1 -> {
                // The context must be an AppCompatActivity here, or the cast throws
                // ClassCastException.
                AlertDialogHelper.show(context as AppCompatActivity,
                    context.resources.getString(R.string.device_quota_exceeded),
                    context.resources.getString(R.string.device_quota_warning_after_login)
                )
            }

            6 -> {
                // A core size of 0 and a maximum of 1 give at most one worker, and a keep-alive of
                // 0 ends it as soon as it goes idle. Type 7 therefore runs off the calling thread.
                val mSingleThreadExecutor = ThreadPoolExecutor(0, 1,
                    0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>())

                mSingleThreadExecutor.execute(DeferredTask(context, 7))
            }

            else -> {
                ProfileInstaller.writeProfile(context)
            }
        }

    }
}
