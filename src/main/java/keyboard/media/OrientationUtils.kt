package keyboard.media

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.StickerDetailsFragment
import app.ui.SubscriptionDetailsFragment

object OrientationUtils {
    /** Whether the screen is in portrait; a null context counts as portrait. */
    @JvmStatic
    fun isInPortraitMode(context: Context?): Boolean =
        context?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE

    /**
     * Opens a store item's details page over the activity's content, on the back stack: sticker
     * packs in StickerDetailsFragment, subscriptions in SubscriptionDetailsFragment, themes in
     * ThemeDetailsFragment; other types open nothing.
     */
    @JvmStatic
    fun inflateStoreItemDetails(type: String?, id: String?, free: Boolean?, activity: AppCompatActivity) {
        val (fragment, tag) = when (type) {
            "sticker" -> StickerDetailsFragment() to "StickerDetailsFragment"
            "subscription" -> SubscriptionDetailsFragment() to SubscriptionDetailsFragment.TAG
            "theme" -> app.ui.ThemeDetailsFragment.getInstance(id.orEmpty(), true) to "KeyboardDetailsFragment"
            else -> return
        }
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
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
