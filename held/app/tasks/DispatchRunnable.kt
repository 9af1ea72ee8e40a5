/*
 * Runs one deferred action, picked by an integer code, on a pair of arguments cast per branch to
 * the types that code expects. Most codes forward both arguments to a single call. The others
 * update a sticker pack row, chain a serial task runner, open the system input method settings,
 * complete a task with a blocking download, or move a popup back toward its drawing point.
 */
package app.tasks

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.util.LongSparseArray
import android.view.ViewGroup
import android.widget.PopupWindow
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.F5
import com.inmobi.media.n2_2
import com.inmobi.media.v1_2
import com.inmobi.media.v9_2
import com.inmobi.media.yc_2
import com.inmobi.media.z2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import app.clipboard.ClipboardDatabase
import normeno.keyboard.model.DataPackDbItem
import store.DownloadedStickerHolder
import x9.ImeSettingsPoller

/**
 * Runnable that performs one of several deferred actions, selected by [mode],
 * on the two given arguments.
 */
internal class DispatchRunnable(private val mode: Int, private val variant: Any?, private val value: Any?) : Runnable {
    /**
     * A wrong argument type for the chosen code fails with ClassCastException here at run time,
     * not when the object is built. Codes outside 0 to 11 fall to the popup branch.
     */
    override fun run() {
        when (mode) {
            0 -> v1_2.b(variant as com.inmobi.media.k_2, value as String)
            1 -> v9_2.a(variant as v9_2, value as Uri)
            2 -> yc_2.b(variant as yc_2, value as String)
            3 -> z2_2.a(variant as n2_2, value as F5)
            4 -> InMobiSdk.c(variant as SdkInitializationListener, value as String)
            5 -> {
                val stickerHolder = variant as DownloadedStickerHolder
                val dataPackDbItem = value as DataPackDbItem
                // The database instance comes from the holder's view context, and the update
                // writes the pack's show, packId, uid and free fields through its writable
                // database.
                val db = ClipboardDatabase.getInstance(stickerHolder.itemView.context)
                db.updateStickerDataPackShowColumn(
                    dataPackDbItem.show,
                    dataPackDbItem.packId,
                    dataPackDbItem.uid,
                    dataPackDbItem.free,
                    db.writableDatabase
                )
            }
            6 -> {
                val asyncStateFlow = variant as wq.l_2
                val key = value as wq.b_2
                (asyncStateFlow as wq.k_2).trySelect(key, Unit)
            }
            7 -> x1.c_2.a(variant as x1.g_2, value as LongSparseArray<*>)
            8 -> {
                val task = variant as Runnable
                val executor = value as x6.t1_2
                // scheduleNext() sits in finally, so the next queued task starts even when this
                // one throws; the exception still propagates afterwards.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            9 -> {
                val activity = variant as SetupWizardActivity
                val accessibilityDelegate = value as ImeSettingsPoller
                val intent = Intent()
                intent.setAction("android.settings.INPUT_METHOD_SETTINGS")
                intent.addCategory("android.intent.category.DEFAULT")
                // The flag is set only after startActivity returns; if starting the activity
                // throws, both the flag and the polling are skipped.
                activity.startActivity(intent)
                activity.hasOpenedImeSettings = true
                accessibilityDelegate.startPollingImeSettings()
            }
            10 -> {
                val container = variant as ViewGroup
                val forgettableRecord = value as v2.n4_2
                container.removeView(forgettableRecord)
            }
            11 -> {
                val fcmExecutor = variant as zh.s_2
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = value as TaskCompletionSource<Any?>
                try {
                    // A result or any Exception reaches the task. A Throwable that is not an
                    // Exception escapes and leaves the task incomplete.
                    taskCompletionSource.setResult(fcmExecutor.blockingDownload())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val mPopupWindow = variant as PopupWindow
                val mDrawingLocation = value as Point
                val location = zj.w_2.a.`locationOnScreen$emoji_release`(mPopupWindow.contentView)
                // No move is needed when the content view already sits at the expected screen
                // point.
                if (location.x == mDrawingLocation.x && location.y == mDrawingLocation.y) {
                    return
                }
                val deltaX = location.x - mDrawingLocation.x
                val deltaY = location.y - mDrawingLocation.y
                // Example: with an expected x of 100 and an actual x of 120, deltaX is 20 and x =
                // 100 - 20 = 80. When the actual value is not greater, deltaX is added to the
                // expected value instead.
                val x = if (location.x > mDrawingLocation.x) mDrawingLocation.x - deltaX else mDrawingLocation.x + deltaX
                val y = if (location.y > mDrawingLocation.y) mDrawingLocation.y - deltaY else mDrawingLocation.y + deltaY
                // Passing -1 for width and height leaves the popup's current size unchanged.
                mPopupWindow.update(x, y, -1, -1)
            }
        }
    }
}
