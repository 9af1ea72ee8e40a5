/*
 * Starts the asynchronous store requests for GIFs and sticker details, and passes each reply to a
 * callback object that notifies the caller's listener. Sticker details can be fetched without
 * authentication or with a Firebase ID token. The token is taken from the keyboard's cached value,
 * or fetched first through StickerTokenCallback, which then calls back into getStickerItemDetails.
 */
package app.ai

import android.text.TextUtils
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.auth.FirebaseAuth
import app.ads.SubscriptionManager
import callbacks.GifLoadCallback
import callbacks.StickerDetailsListener
import network.ApiClient2

object StickerRepository {
    fun getGifItems(category:String, listener: GifLoadCallback?)
    {
        ApiClient2.getAPIService().getGifItems(category).enqueue(GifItemsCallback(listener))
    }
    fun getStickerItemDetails(idToken:String?, stickerId:String, listener: StickerDetailsListener?)
    {
        // A non-null token is sent as "ID_TOKEN <token>". Without one, null is passed in place of
        // the header value.
        var fToken = if(idToken != null)
            "ID_TOKEN $idToken"
        else
            null
        ApiClient2.getAPIService().getStoreItemDetails(fToken, stickerId).enqueue(StickerDetailsCallback(listener))
    }
    fun getStickerItemDetailsWithToken(stickerId: String, listener: StickerDetailsListener?) {
        var firebaseAuth = FirebaseAuth.getInstance()
        // With no signed-in Firebase user (empty or null uid), the details are requested without a
        // token.
        if(TextUtils.isEmpty(firebaseAuth.uid))
            StickerRepository.getStickerItemDetails(null, stickerId, listener)
        else {
            // If the keyboard manager or its IME is not available, token becomes null, and
            // TextUtils.isEmpty treats that like an empty token.
            val token = KeyboardViewManager.getInstance()?.getmLatinIME()?.getValidFirebaseIdToken()
            if(TextUtils.isEmpty(token))
            {
                // No cached token: fetch a fresh one before loading the details
                SubscriptionManager.getFirebaseUserToken(StickerTokenCallback(stickerId, listener))
            }
            else
            {
                // The cached token is used directly, so no refresh is done on this path.
                StickerRepository.getStickerItemDetails(token, stickerId, listener)
            }
        }
    }
}
