/*
 * Shows a branded sticker whose cell width follows the image's aspect ratio at a fixed height.
 * customBind sets the cell width to zero, starts a Glide load and attaches GifLoadListener or
 * DrawableLoadListener. Those listeners call resizeToDrawable when the load succeeds or fails,
 * which sets the final width on both the cell and the image.
 */
package store

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.SwitchingClickListener
import com.bumptech.glide.Glide
import listener.BrandedStickerListener
import normeno.keyboard.R
import normeno.keyboard.model.BrandedStickerItem

class BrandedStickerHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: AppCompatImageView = view.findViewById(R.id.ivImage)!!

    fun resizeToDrawable(resource: Drawable?) {
        val layoutParamsImageWidth: Int

        // The width is scaled to keep the aspect ratio at the dimen height, using integer
        // division: a 200 by 100 drawable at an 80 px height gives 200 * 80 / 100 = 160 px. A
        // missing or zero-sized drawable falls back to the fixed width dimen and a transparent
        // image.
        if (resource != null && resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
            val imageParentDesiredHeight =
                itemView.resources.getDimension(R.dimen.branded_sticker_image_height).toInt()
            layoutParamsImageWidth =
                resource.intrinsicWidth * imageParentDesiredHeight / resource.intrinsicHeight
        } else {// desired height and width will allocate place for the image
            layoutParamsImageWidth =
                itemView.resources.getDimension(R.dimen.branded_sticker_image_width).toInt()
            // otherwise making the image transparent
            image.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val layoutParams = itemView.layoutParams
        layoutParams.width = layoutParamsImageWidth
        image.layoutParams.width = layoutParamsImageWidth // will decide the view width

    }

    fun customBind(
        brandedStickerItem: BrandedStickerItem,
        clickListener: BrandedStickerListener?
    ) {
        val layoutParams = itemView.layoutParams
        // The width stays at zero until a load listener resizes the cell, so a recycled cell does
        // not keep the previous sticker's width.
        layoutParams.width = 0
        if (TextUtils.isEmpty(brandedStickerItem.image)) {
            // Clearing cancels any pending load into this view, so it cannot overwrite the empty
            // state.
            Glide.with(image.context).clear(image)
            resizeToDrawable(null)
            image.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else if (brandedStickerItem.image!!.endsWith(".gif", ignoreCase = true)) {
            Glide.with(image.context).asGif()
                .load(brandedStickerItem.image).addListener(GifLoadListener(this))
                .into(image)
        } else {
            Glide.with(image.context).load(brandedStickerItem.image)
                .addListener(DrawableLoadListener(this))
                .into(image)
        }
        itemView.setOnClickListener(
            SwitchingClickListener(
                15,
                clickListener,
                brandedStickerItem
            )
        )
    }
}
