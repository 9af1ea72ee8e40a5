package app.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R

/** One thumbnail of the AI panel's gallery picker (InlineImageAdapter). */
class ImageViewHolder(adapter: InlineImageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val thumb: ImageView = view.findViewById(R.id.ai_inline_image_thumb)
}
