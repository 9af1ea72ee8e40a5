package app.ai

import com.android.inputmethod.keyboard.k1_2
import listeners.StickerDetailsListener
import listeners.SubscriptionCallback

class StickerTokenCallback(private val stickerId: String, private val listener: StickerDetailsListener?): SubscriptionCallback
{
    // Stores the token and the current time, then requests the sticker details with that token.
    override fun success(token: String) {
        k1_2.getInstance()?.getmLatinIME()?.setUserIdToken(token)
        k1_2.getInstance()?.getmLatinIME()?.setLastTokenFetchedTime(System.currentTimeMillis())
        StickerRepository.getStickerItemDetails(token, stickerId, listener)
    }
}
