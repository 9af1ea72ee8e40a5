package app.ai

import android.text.TextUtils
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.auth.FirebaseAuth
import app.ads.SubscriptionManager
import callbacks.GifLoadCallback
// joins with store: import listeners.StickerDetailsListener
import network.ApiClient2

object StickerRepository {
    fun getGifItems(category:String, listener: GifLoadCallback?)
    {
        ApiClient2.getAPIService().getGifItems(category).enqueue(GifItemsCallback(listener))
    }
    // joins with store (its callers, the keyboard sticker page's store items, stay held: StickerDetailsListener, the keyboard's token missing): fun getStickerItemDetails(idToken:String?, stickerId:String, listener: StickerDetailsListener?)
    // joins with store: {
    // joins with store:     // Builds the header value, so a token of "abc" becomes "ID_TOKEN abc". A null token leaves
    // joins with store:     // the value null.
    // joins with store:     var fToken = if(idToken != null)
    // joins with store:         "ID_TOKEN $idToken"
    // joins with store:     else
    // joins with store:         null
    // joins with store:     ApiClient2.getAPIService().getStoreItemDetails(fToken, stickerId).enqueue(StickerDetailsCallback(listener))
    // joins with store: }
    // joins with store: /**
    // joins with store:  * Requests without a token when no user is signed in. Otherwise it uses the token from
    // joins with store:  * getValidFirebaseIdToken(), or fetches a new one first when that token is null or empty.
    // joins with store:  */
    // joins with store: fun getStickerItemDetailsWithToken(stickerId: String, listener: StickerDetailsListener?) {
    // joins with store:     var firebaseAuth = FirebaseAuth.getInstance()
    // joins with store:     // An empty or null uid means no signed-in user.
    // joins with store:     if(TextUtils.isEmpty(firebaseAuth.uid))
    // joins with store:         StickerRepository.getStickerItemDetails(null, stickerId, listener)
    // joins with store:     else {
    // joins with store:         val token = KeyboardViewManager.getInstance()?.getmLatinIME()?.getValidFirebaseIdToken()
    // joins with store:         if(TextUtils.isEmpty(token))
    // joins with store:         {
    // joins with store:             // No cached token: fetch a fresh one before loading the details
    // joins with store:             SubscriptionManager.getFirebaseUserToken(StickerTokenCallback(stickerId, listener))
    // joins with store:         }
    // joins with store:         else
    // joins with store:         {
    // joins with store:             StickerRepository.getStickerItemDetails(token, stickerId, listener)
    // joins with store:         }
    // joins with store:     }
    // joins with store: }
}
