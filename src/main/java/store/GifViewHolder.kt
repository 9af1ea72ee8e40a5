/*
 * Holds one grid cell that shows an image or GIF, and binds it in customBind. A GIF path for a
 * category item loads the saved local copy when the file exists, otherwise the remote path. In
 * that case loadImage sizes the cell first and loadGifIntoView attaches GifLoadListener2. Other
 * GIF paths load directly with Glide, and non-GIF paths are decoded as bitmaps. Each bind installs
 * a new GifItemClickListener with the same inputs and, for non-category cells, sets margins by
 * column.
 */
package store

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GifAdapter
import callbacks.ContentCallback
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import java.util.concurrent.ExecutorService
import keyboard.media.StickerMediaUtils
import kotlin.jvm.internal.Ref
import normeno.keyboard.R
import normeno.keyboard.customLoader.ArcProgressLoader
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.GifCategoryKeyboardData

class GifViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ArcProgressLoader? = view.findViewById(R.id.progressBar)
    val imageView: ShapeableImageView = view.findViewById(R.id.ivImage)

    /**
     * Loads gifUrl into the cell; the second request carries GifLoadListener2 so the executor gets
     * work once the GIF decodes.
     */
    fun loadGifIntoView(gifUrl: String, gifItem: EachApiGifItem, executor: ExecutorService) {
        Glide.with(imageView.context)
            .asGif()
            .load(gifUrl)
            .into(imageView)

        Glide.with(imageView.context)
            .asGif()
            .load(gifUrl)
            .addListener(
                GifLoadListener2(executor, gifItem, this, gifUrl)
            )
            .into(imageView)
    }

    /**
     * Width is (screen width − padding × (spanCount + 1)) ÷ spanCount, and height keeps the source
     * aspect ratio. For example, 1080 px, 16 px padding and 2 spans give 516 px wide; a 200×100
     * source then gets 258 px high. It returns false and leaves the layout untouched when either
     * source dimension is not positive.
     */
    fun resizeImageView(spanCount: Int, originalWidth: Int, originalHeight: Int): Boolean {
        val screenWidth = itemView.resources.displayMetrics.widthPixels
        val newImageViewWidth: Int =
            ((screenWidth - itemView.resources.getDimension(R.dimen.app_left_right_padding) * (1 + spanCount)) / spanCount).toInt()

        if (originalWidth > 0 && originalHeight > 0) {
            val newImageViewHeight = ((newImageViewWidth * originalHeight).toFloat() / originalWidth).toInt()
            imageView.layoutParams.width = newImageViewWidth
            imageView.layoutParams.height = newImageViewHeight
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.requestLayout()
            return true
        }

        return false
    }

    /**
     * file wins over path, and "" is loaded if both are null. When the size from image cannot be
     * used, resizeImageView returns false and ImageSizeListener resizes from the decoded GIF
     * instead.
     */
    fun loadImage(path: String?, file: File?, spanCount: Int, image: String?) {
        val widthHeight = StickerMediaUtils.getWidthHeightForGifItem(image)
        val isGif = resizeImageView(spanCount, widthHeight.first, widthHeight.second)
        Glide.with(imageView.context)
            .asGif()
            .load(file ?: path ?: "")
            .addListener(
                ImageSizeListener(isGif, this, spanCount)
            )
            .into(imageView)
    }

    fun customBind(
        path: String,
        item: Any?,
        callback: ContentCallback?,
        isGifItem: Boolean,
        position: Int,
        adapter: GifAdapter,
        executor: ExecutorService,
        spanCount: Int
    ) {
        // Held in a ref so GifItemClickListener reads the same flag when the cell is tapped.
        val isGif = Ref.BooleanRef()

        // Case-insensitive, so ".GIF" also counts.
        isGif.element = path.endsWith("gif", true)

        if (isGif.element) {
            if (isGifItem) {
                //item is gif item
                val currentGifItem = (item as GifCategoryKeyboardData).listOfGifItem[position]

                // Shows the downloading state set by GifItemClickListener and cleared by
                // GifDownloadTask before it refreshes the row.
                if (currentGifItem.downloading == 1) {
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }

                if (currentGifItem.path != null) {
                    val gifPath = StickerMediaUtils.getGIFImageFullFilePath(
                        itemView.context, currentGifItem.path!!
                    )
                    val file = File(gifPath)

                    if (file.exists()) {
                        loadImage(null, file, spanCount, currentGifItem.image)
                    } else {
                        loadImage(path, null, spanCount, currentGifItem.image)
                        loadGifIntoView(path, currentGifItem, executor)
                    }
                } else {
                    loadImage(path, null, spanCount, currentGifItem.image)

                    loadGifIntoView(path, currentGifItem, executor)
                }
            } else {
                Glide.with(imageView.context)
                    .asGif()
                    .load(path)
                    .into(imageView)
            }
        } else {
            // Clears any pending Glide request on a recycled cell so a late GIF load cannot
            // replace this bitmap.
            Glide.with(imageView.context).clear(imageView)
            try {
                // If decodeFile returns null, assigning it to the non-null Bitmap throws, and the
                // catch shows a transparent drawable.
                val myBitmap: Bitmap = BitmapFactory.decodeFile(path)
                imageView.setImageBitmap(myBitmap)
            } catch (ignore: Exception) {
                imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        itemView.setOnClickListener(
            GifItemClickListener(
                isGifItem, item, position, this, adapter, executor, callback, isGif, path
            )
        )

        // Only cells in the last column get a right margin. With spanCount 3, positions 2, 5 and 8
        // get both margins; the others get only a left one.
        if (!isGifItem && itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            val childParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            if ((position + 1) % spanCount == 0) {
                childParams.leftMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
                childParams.rightMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
            } else {
                childParams.leftMargin =
                    itemView.resources.getDimension(R.dimen.app_left_right_padding).toInt()
                childParams.rightMargin = 0
            }
        }
    }
}
