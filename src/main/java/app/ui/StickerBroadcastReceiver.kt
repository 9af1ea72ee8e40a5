/*
 * Maps sticker download and login broadcasts to StickerActivityAction codes 0 to 3 and runs each
 * on the sticker activity's UI thread.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import normeno.keyboard.MyStickerActivity

class StickerBroadcastReceiver(private val activity: MyStickerActivity) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action
        // A null action equals none of these names, so an intent without an action is ignored, as
        // is any other action.
        if (action.equals("sticker_download_complete")) {
            activity.runOnUiThread(StickerActivityAction(activity, 0))
        } else if (action.equals("sticker_download_progess")) {
            val progress: Int = intent.getIntExtra("progress", 0)
            val packId: String? = intent.getStringExtra("pack_id")
            activity.runOnUiThread(StickerActivityAction(activity, 1))
        } else if (action.equals("user_logged_out")) {
            activity.runOnUiThread(StickerActivityAction(activity, 2))
        } else if (action.equals("user_logged_in")) {
            activity.runOnUiThread(StickerActivityAction(activity, 3))
        }
    }
}
