/*
 * On a successful token fetch, stores the token and the current time on the keyboard's IME and
 * then requests the sticker details with that token.
 */
package app.ai

import com.android.inputmethod.keyboard.KeyboardViewManager
import callbacks.StickerDetailsListener
import callbacks.SubscriptionCallback

class StickerTokenCallback(private val stickerId: String, private val listener: StickerDetailsListener?): SubscriptionCallback
{
    override fun success(token: String) {
        // The token and the fetch time are stored before the request, so later calls in
        // StickerRepository can reuse the token from the cache.
        KeyboardViewManager.getInstance()?.getmLatinIME()?.setUserIdToken(token)
        KeyboardViewManager.getInstance()?.getmLatinIME()?.setLastTokenFetchedTime(System.currentTimeMillis())
        StickerRepository.getStickerItemDetails(token, stickerId, listener)
    }
}
