package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a store theme's downloaded background into ThemeDetailsFragment's preview: behind the whole
 * frame (strip included) for a full image, with the keyboard view's own background cleared, else
 * behind the keyboard view only.
 */
class PreviewBackgroundTarget(
    private val fragment: ThemeDetailsFragment,
    private val fullImage: Boolean?,
    private val keyboardFrame: View,
    private val keyboardView: View,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (fragment.context == null) return
        val drawable = BitmapDrawable(fragment.resources, resource)
        if (fullImage == true) {
            keyboardFrame.background = drawable
            keyboardView.background = null
        } else {
            keyboardView.background = drawable
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
