/*
 * Binds one store product card in a grid: customBind fills the tag, image, title, price and click
 * handler from an item, choosing between a large style and a small column style. For large cards
 * the image request carries one of four listeners, picked by cover or image and by GIF or not.
 * Each listener calls back setLargeImageHeight, so the view's height follows the loaded picture's
 * aspect ratio across the padded screen width. Small cards get a height fixed from the column
 * width before loading.
 */
package store

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.ui.ThemeHelper
import com.android.inputmethod.keyboard.SwitchingClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import normeno.keyboard.R
import normeno.keyboard.model.EachStoreItemInGrid

class StoreGridItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * All views are nullable lookups, and every use below goes through a null check.
     */
    private val tagView: TextView? = view.findViewById(R.id.tvTag)
    private val imageView: AppCompatImageView? = view.findViewById(R.id.ivImage)
    private val titleView: TextView? = view.findViewById(R.id.tvTitle)
    private val priceView: TextView? = view.findViewById(R.id.tvPrice)
    private val crossedPriceView: TextView? = view.findViewById(R.id.tvCrossedPrice)
    private val buyNowView: TextView? = view.findViewById(R.id.tvBuyNow)

    /**
     * Sets the image view's height to the available width times the drawable's height-to-width
     * ratio, where the available width is the screen width less the app padding on both sides.
     * With a 1080 px screen and 20 px padding the width is 1040, so an 800×400 cover gives 520. A
     * null drawable, or one without a positive intrinsic size, uses a 300:710 ratio instead,
     * giving 439.
     */
    internal fun setLargeImageHeight(drawable: Drawable?) {

        val parentWidth = itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.app_left_right_padding) * 2).toInt()

        var imageHeight = 0

        imageHeight = if (drawable != null && drawable.intrinsicHeight > 0 && drawable.intrinsicWidth > 0) {
            (parentWidth * drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth).toInt()
        } else {
            (parentWidth * 300.0f / 710.0f).toInt()
        }

        // Only the height changes; the width is left to the layout.
        imageView?.layoutParams?.height = imageHeight

    }

    fun customBind(item: EachStoreItemInGrid?, colCount: Int) {
        val titleView = titleView
        val priceView = priceView
        val tagView = tagView
        val imageView = imageView
        // A load still pending from the card bound before must not land on this one.
        imageView?.let { Glide.with(it).clear(it) }

        // A null item leaves a blank white card with no click handler and returns before any image
        // request.
        if (item == null) {
            priceView?.text = ""
            titleView?.text = ""
            tagView?.text = ""
            tagView?.background = null
            imageView?.setImageDrawable(ColorDrawable(Color.WHITE))
            crossedPriceView?.visibility = View.GONE
            itemView.setOnClickListener(null)
            return
        }

        // Any type other than subscription, including null, gets the download label.
        if (item.type == "subscription") {
            buyNowView?.text = itemView.resources.getString(R.string.buy_now)
        } else {
            buyNowView?.text = itemView.resources.getString(R.string.download_now)
        }


        // Only the first tag is shown; a missing background or text colour falls back to a theme
        // colour.
        if (item.tagList != null && tagView != null) {

            if (item.tagList!!.isNotEmpty()) {
                val tag = item.tagList!![0]

                var tagBackgroundColor = ContextCompat.getColor(tagView.context, R.color.main_view_background_color)

                if (tag.background != null) {
                    // toColorInt throws IllegalArgumentException when the string is not a colour
                    // it can parse.
                    tagBackgroundColor = tag.background!!.toColorInt()
                }

                var tagTextColor = ContextCompat.getColor(tagView.context, R.color.typography_primary_text_color)
                if (tag.color != null) {
                    tagTextColor = tag.color!!.toColorInt()
                }

                // Large cards get a tag shaped for the top-left corner, and all other styles get
                // one for the top-right.
                if (item.style == "large") {
                    tagView.background = ThemeHelper.getGradientDrawableWithColorAndRadiusForStoreTopLeftCornerTag(
                        tagBackgroundColor, itemView.context.resources.getDimension(R.dimen.store_card_item_corner_radius).toInt()
                    )
                } else {
                    tagView.background = ThemeHelper.getGradientDrawableWithColorAndRadiusForStoreTopRightCornerTag(
                        tagBackgroundColor, itemView.context.resources.getDimension(R.dimen.store_card_item_corner_radius).toInt()
                    )
                }

                tagView.setTextColor(tagTextColor)

                // An empty tag text hides the tag even though its colours were already applied.
                if (TextUtils.isEmpty(tag.text)) {
                    tagView.visibility = View.GONE
                } else {
                    tagView.text = tag.text
                    tagView.visibility = View.VISIBLE
                }
            } else {
                tagView.visibility = View.GONE
            }

        } else {
            tagView?.visibility = View.GONE
        }

        // Large cards prefer cover over image and take the GIF path when the URL ends in .gif,
        // ignoring case; the listener then sizes the view once the load ends.
        if (item.style == "large") {

            if (imageView != null) {


                if (item.cover != null) {
                    if (item.cover!!.endsWith(".gif", true)) {
                        Glide.with(imageView).asGif().load(item.cover)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                            .addListener(GifCoverLoadListener(this))
                            .into(imageView)

                    } else {
                        Glide.with(imageView).load(item.cover)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                            .addListener(CoverLoadListener(this))
                            .into(imageView)
                    }

                } else if (item.image != null) {
                    if (item.image!!.endsWith(".gif", true)) {
                        Glide.with(imageView).asGif().load(item.image)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                            .addListener(GifImageLoadListener(this))
                            .into(imageView)

                    } else {
                        Glide.with(imageView).load(item.image)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                            .addListener(ImageLoadListener(this))
                            .into(imageView)
                    }

                } else {
                    // With neither cover nor image, a white fill is shown and the height is left
                    // as it was.
                    imageView.setImageDrawable(ColorDrawable(Color.WHITE))
                }
            }

        } else if (imageView != null) {
            // Column width is the screen width less the padding between columns, divided by
            // colCount, less one more padding. For a 1080 px screen, 20 px padding and two
            // columns, (1080 − 20) / 2 − 20 = 510, and the height becomes 304.
            val parentViewWidth = (itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.app_left_right_padding) * (colCount - 1)).toInt()).toFloat() / colCount - itemView.context.resources.getDimension(R.dimen.app_left_right_padding)

            // Small grid images keep a fixed height-to-width ratio of the column width
            val imageHeight = (parentViewWidth * 0.5964f).toInt()
            imageView.layoutParams?.height = imageHeight

            // Small cards ignore cover and load with no listener, since the height is already
            // fixed.
            if (item.image != null) {
                if (item.image!!.endsWith(".gif", true)) {
                    Glide.with(imageView).asGif().load(item.image)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                        .into(imageView)

                } else {
                    Glide.with(imageView).load(item.image)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.context.resources.getDimension(R.dimen.store_image_round_corners).toInt())))
                        .into(imageView)
                }
            } else {
                imageView.setImageDrawable(ColorDrawable(Color.WHITE))
            }

        }


        titleView?.text = item.name ?: ""

        // Only free == true shows the free label, so null counts as paid; large cards always use
        // white price text.
        if (item.free == true) {
            priceView?.text = itemView.context.resources.getString(R.string.free)
            if (item.style == "large") {
                priceView?.setTextColor(Color.WHITE)
            } else {
                priceView?.setTextColor(ContextCompat.getColor(priceView.context, R.color.colorPrimary))
            }
        } else {
            priceView?.text = itemView.context.resources.getString(R.string.price_bdt, item.priceBdt)

            if (item.style == "large") {
                priceView?.setTextColor(Color.WHITE)
            } else {
                priceView?.setTextColor(ContextCompat.getColor(priceView.context, R.color.typography_primary_text_color))
            }
        }

        // The struck price shows only for a positive original price that differs from the current
        // one. The current price is read as 0 when null and converted to Int before comparing. So
        // an original of 150 with a current of 120 shows 150 crossed out, while with a current of
        // 150 it stays hidden.
        if (item.priceBdtOriginal != null && item.priceBdtOriginal!! > 0 && (item.priceBdtOriginal != (item.priceBdt ?: 0).toInt())) {
            crossedPriceView?.text = itemView.context.resources.getString(R.string.price_bdt, item.priceBdtOriginal)
            crossedPriceView?.visibility = View.VISIBLE
            // The flag is assigned, not added, so any other paint flags on this view are replaced.
            crossedPriceView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            crossedPriceView?.visibility = View.GONE
        }

        // Card clicks go to SwitchingClickListener with the bound item and this holder.
        itemView.setOnClickListener(SwitchingClickListener(18, item, this))
    }
}
