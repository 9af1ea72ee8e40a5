/*
 * A Glide listener used by loadImage. When isGif is false, meaning the earlier dimensions were
 * unusable, it resizes the cell from the decoded GIF's intrinsic size. It returns false so Glide
 * still displays the result.
 */
package store

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The value given as position is the span count from loadImage, and it is passed to
 * resizeImageView as spanCount.
 */
class ImageSizeListener(
    private val isGif: Boolean, private val holder: GifViewHolder,
    private val position: Int
) : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any, target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?, model: Any, target: Target<GifDrawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        if (!isGif) {
            // A null resource gives 0×0, which leaves the layout unchanged.
            holder.resizeImageView(
                position, resource?.intrinsicWidth ?: 0, resource?.intrinsicHeight ?: 0
            )
        }
        return false
    }
}
