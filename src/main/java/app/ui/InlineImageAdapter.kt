/*
 * Shows a grid of image URIs, each thumbnail loaded center-cropped by Glide, and hands the tapped
 * URI to onImageClick. The list is replaced whole through setImages rather than edited item by
 * item.
 */
package app.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import normeno.keyboard.R

class InlineImageAdapter(images: List<Uri>, val onImageClick: (Uri) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var images = images

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ai_inline_image_grid_item, parent, false)
        return ImageViewHolder(this, view)
    }

    fun setImages(newImages: List<Uri>) {
        images = newImages
        // No diff of old and new lists is made, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        onBindViewHolder(holder as ImageViewHolder, position)
    }

    fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val uri = images[position]
        Glide.with(holder.thumb.context)
            .load(uri)
            .centerCrop()
            .into(holder.thumb)
        // Set on each bind so a recycled row reports the URI of its current position, not the one
        // it showed before.
        holder.itemView.setOnClickListener { onImageClick(uri) }
    }
}
