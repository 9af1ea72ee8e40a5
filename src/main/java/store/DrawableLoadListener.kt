/*
 * Forwards Glide's drawable load result to BrandedStickerHolder.resizeToDrawable, passing null on
 * failure so the holder falls back to its default width.
 */
package store

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(private val holder: BrandedStickerHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.resizeToDrawable(null)
        // Returning false, here and on success, lets Glide go on to update the target itself.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.resizeToDrawable(drawable)
        return false
    }
}
