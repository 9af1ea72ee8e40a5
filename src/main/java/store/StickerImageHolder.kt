/*
 * Binds a single store image and sets its horizontal margins by its position within groups of
 * itemCount items.
 */
package store

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import normeno.keyboard.R

class StickerImageHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val image: AppCompatImageView

    init {
        image = view.findViewById(R.id.ivImage)
    }

    fun customBind(imageLink: String?, position: Int, itemCount: Int) {
        // An empty or null link clears any pending Glide load and shows a white fill.
        if (TextUtils.isEmpty(imageLink)) {
            Glide.with(image.context).clear(image)
            image.setImageDrawable(ColorDrawable(Color.WHITE))
        } else { // if gif
            if (imageLink!!.endsWith(".gif", ignoreCase = true)) {
                Glide.with(image.context).asGif()
                    .load(imageLink).into(image)
            } else {
                Glide.with(image.context).load(imageLink).into(image)
            }
        }
        // Margins are only changed when the parent supplied margin-capable layout params.
        if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            // Every item gets the left padding margin, and each position that ends a group also
            // gets the right one; with itemCount 3, that is positions 2 and 5. itemCount must be
            // nonzero, since Int modulo by zero throws ArithmeticException.
            if ((position + 1) % itemCount == 0) {// right most view
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
            } else {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }

    }
}
