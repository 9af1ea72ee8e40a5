/*
 * Glide listener for an animated GIF cover on a large card; after a failed or finished load it
 * asks the holder to set the image height from the GIF's size or from the default ratio.
 */
package store

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifCoverLoadListener(private val holder: StoreGridItemViewHolder) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {

        holder.setLargeImageHeight(null)

        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?, model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {


        holder.setLargeImageHeight(resource)

        // Returning false keeps Glide's normal behaviour, so it still puts the GIF into the target
        // view.
        return false
    }

}
