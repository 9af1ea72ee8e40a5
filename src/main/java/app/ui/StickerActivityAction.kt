package app.ui

import normeno.keyboard.MyStickerActivity

/**
 * What MyStickerActivity does on a sticker broadcast: 0 a download completed, 2 logged out and 3
 * logged in list the packs again; 1 (progress) changes nothing, the list shows packs once they are
 * downloaded.
 */
class StickerActivityAction(private val activity: MyStickerActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) activity.loadStickers()
    }
}
