package keyboard.media

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.StickerDetailsFragment
import app.ui.SubscriptionDetailsFragment

object OrientationUtils {
    /**
     * Opens a store item's details page over the activity's content, on the back stack: sticker
     * packs in StickerDetailsFragment, subscriptions in SubscriptionDetailsFragment. Other types
     * (themes) open nothing here.
     */
    @JvmStatic
    fun inflateStoreItemDetails(type: String?, id: String?, free: Boolean?, activity: AppCompatActivity) {
        val (fragment, tag) = when (type) {
            "sticker" -> StickerDetailsFragment() to "StickerDetailsFragment"
            "subscription" -> SubscriptionDetailsFragment() to SubscriptionDetailsFragment.TAG
            // joins with themes: "theme" -> ThemeDetailsFragment.getInstance(id, true) to "KeyboardDetailsFragment"
            else -> return
        }
        fragment.arguments = Bundle().apply {
            putString("stickerId", id)
            putString("subscriptionId", id)
            putBoolean("IS_FREE_STICKER", free == true)
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
