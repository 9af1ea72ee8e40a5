/*
 * Loads one sticker URL into a rounded-corner image view with Glide, choosing the animated GIF
 * path by file extension.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import normeno.keyboard.R

class StickerImageViewHolder(fragment: StickerDetailsFragment, view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction throw if the row layout has no ivImage view.
     */
    private val imageView: AppCompatImageView = view.findViewById(R.id.ivImage)!!

    fun customBind(imageUrl: String?) {

        imageView.apply {
            if(imageUrl != null) {

                // The check ignores case, so .GIF also takes the animated path; other URLs load as
                // static images.
                if (imageUrl.endsWith(".gif", ignoreCase = true)) {

                    // The corner radius is the dimension in pixels cut to an Int, so 8.6 becomes
                    // 8.
                    Glide.with(this)
                        .asGif()
                        .load(imageUrl)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    context.resources.getDimension(
                                        R.dimen.store_image_round_corners
                                    ).toInt()
                                )
                            )
                        ).into(this)
                } else {
                    Glide.with(this)
                        .load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimension(
                                R.dimen.store_image_round_corners
                            ).toInt())))
                            .into(this)
                }
            } else {
                // Without a URL, only the view's background is cleared.
                background = null
            }
        }
    }
}
