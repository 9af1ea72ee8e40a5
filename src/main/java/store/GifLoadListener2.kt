/*
 * A Glide listener attached by GifViewHolder.loadGifIntoView. Once the GIF from path is ready, it
 * hands a GifRetryRunnable for the item to the executor. Both callbacks return false, so Glide
 * still sets the drawable or error on the target itself.
 */
package store

import app.tasks.GifRetryRunnable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ExecutorService
import normeno.keyboard.model.EachApiGifItem

class GifLoadListener2(
    private val executor: ExecutorService, private val gifItem: EachApiGifItem,
    private val holder: GifViewHolder, private val path: String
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
        try {
            executor.execute(GifRetryRunnable(19, gifItem, holder, path))
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            gifItem.downloading = 0
            return false
        }
    }
}
