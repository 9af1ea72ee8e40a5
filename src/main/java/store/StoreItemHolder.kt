/*
 * Binds one store grid entry and hides the whole cell when the entry is null. The picture comes
 * from image, else cover, else a plain background color. The title and type label are hidden when
 * they have nothing to show. The cell's click handler is rebuilt on each bind with this holder and
 * the entry.
 */
package store

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.SwitchingClickListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import normeno.keyboard.R
import normeno.keyboard.model.EachStoreItemInGrid

class StoreItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image : ShapeableImageView = view.findViewById(R.id.ivImage)!!
    val titleView : TextView = view.findViewById(R.id.tvTitle)!!
    val typeView : TextView = view.findViewById(R.id.tvItemType)!!
    fun customBind(grid : EachStoreItemInGrid?) {
        // A null entry hides the cell and skips the rest, including the click listener, so any
        // listener from an earlier bind stays attached.
        if (grid == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // setting image
        if (!TextUtils.isEmpty(grid?.image)) {
            // GIFs are detected by a case-insensitive .gif suffix on whichever link is used.
            if (grid!!.image!!.endsWith(".gif", ignoreCase = true)) {
                Glide.with(itemView.context).asGif()
                    .load(grid.image).into(image)
            } else {
                Glide.with(itemView.context).load(grid.image).into(image)
            }
        } else if (!TextUtils.isEmpty(grid?.cover)) {
            if (grid!!.cover!!.endsWith(".gif", ignoreCase = true)) {
                Glide.with(itemView.context).asGif()
                    .load(grid.cover).into(image)
            } else {
                Glide.with(itemView.context).load(grid.cover).into(image)
            }
        } else {
            // Clearing stops an earlier load from landing after the background color is set.
            Glide.with(itemView.context).clear(image)
            image.setImageDrawable(ColorDrawable(ContextCompat.getColor(itemView.context,R.color.main_view_background_color)))
        }

        // setting title
        if (TextUtils.isEmpty(grid?.name)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = grid!!.name
        }

        // setting item type name
        when (grid?.type) {
            "sticker" -> {
                typeView.visibility = View.VISIBLE
                typeView.text = itemView.resources.getString(R.string.sticker_caps)
            }
            "theme" -> {
                typeView.visibility = View.VISIBLE
                typeView.text = itemView.resources.getString(R.string.theme_caps)
            }
            "subscription" -> {
                typeView.visibility = View.VISIBLE
                typeView.text = itemView.resources.getString(R.string.subscription)
            }
            else -> {
                // Any type other than the three exact lowercase strings, null included, hides the
                // label.
                typeView.visibility = View.GONE
            }
        }
        // setting on click listener for this whole item
        itemView.setOnClickListener(SwitchingClickListener(16, this, grid))
    }
}
