/*
 * Forwards the outcome of a GIF load to BrandedStickerHolder.resizeToDrawable, so the cell width
 * follows the animation's aspect ratio; a failure passes null.
 */
package store

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoadListener(private val holder: BrandedStickerHolder) : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.resizeToDrawable(null)
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.resizeToDrawable(resource)
        // Returning false keeps Glide's normal handling, so Glide still sets the GIF on the target
        // itself.
        return false
    }
}
