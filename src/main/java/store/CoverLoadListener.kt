/*
 * Glide listener for a large card's non-GIF cover: whether the load fails or succeeds, it has the
 * holder resize its image view, either from the loaded drawable or from the default ratio.
 */
package store

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CoverLoadListener(private val holder: StoreGridItemViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {


        holder.setLargeImageHeight(null)

        // Returning false leaves Glide to carry on as usual, such as showing any error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        holder.setLargeImageHeight(resource)

        return false
    }

}
