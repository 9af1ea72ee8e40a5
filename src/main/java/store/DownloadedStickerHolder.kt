/*
 * Binds a downloaded sticker pack row: its name, sticker count, a cover read from local storage
 * and a more-options button. StickerMediaUtils supplies the cover path. GIFs go through Glide from
 * a file URI, while other files are decoded with BitmapFactory on the calling thread and scaled.
 * The more-options click handler receives this holder, the pack, the adapter, the delete listener
 * and the resolved path.
 */
package store

import adapter.DownloadedStickerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import base.BaseHolder
import com.bumptech.glide.Glide
import listener.StickerDeleteListener
import keyboard.media.StickerMediaUtils
import normeno.keyboard.R
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.uihelper.FontText
import ui.StickerClickListener
import java.io.File

class DownloadedStickerHolder(itemView: View) :
    BaseHolder(itemView) {
    private val moreOptionView: FontText
    val nameView: TextView
    private val stickerImage: AppCompatImageView
    private val countView: TextView
    /**
     * This is nullable because findViewById returns null when the row layout has no dragView.
     */
    val dragView: View?

    init {
        dragView = itemView.findViewById(R.id.dragView)
        stickerImage = itemView.findViewById(R.id.ivStickerImage)
        nameView = itemView.findViewById(R.id.tvStickerName)
        countView = itemView.findViewById(R.id.tvStickerCount)
        moreOptionView = itemView.findViewById(R.id.moreOptionView)

    }

    fun bind(
        stickerDbItem: DataPackDbItem,
        downloadedStickerAdapter: DownloadedStickerAdapter,
        stickerDeleteListener: StickerDeleteListener
    ) {

        // A pack whose show field is anything but 1 is drawn at 30 percent opacity; only 1 gives
        // full opacity.
        val isStickerShown = stickerDbItem.show == 1;

        if (isStickerShown) {
            nameView.alpha = 1.0f;
            countView.alpha = 1.0f;
            stickerImage.alpha = 1.0f;
            moreOptionView.alpha = 1.0f;
        } else {
            nameView.alpha = 0.3f;
            countView.alpha = 0.3f;
            stickerImage.alpha = 0.3f;
            moreOptionView.alpha = 0.3f;
        }
        nameView.text = stickerDbItem.name
        countView.text =
            itemView.resources.getString(R.string.count_stickers, stickerDbItem.count)
        val imagefileName =
            StickerMediaUtils.getStickerCategoryFullFilePath(itemView.context, stickerDbItem.image)
        if (imagefileName.endsWith(".gif", ignoreCase = true)) {
            Glide.with(stickerImage.context).asGif().load(Uri.fromFile(File(imagefileName)))
                .into(stickerImage)
        } else {
            // Clearing first stops a GIF load started for a recycled row from replacing the bitmap
            // set below.
            Glide.with(stickerImage.context).clear(stickerImage)
            try {
                val my_bitmap = BitmapFactory.decodeFile(imagefileName)
                // decodeFile returns null when the file is missing or cannot be decoded. That case
                // and any thrown exception both leave the image transparent.
                if (my_bitmap != null) {
                    val mainScreenStripHeight =
                        itemView.resources.getDimension(R.dimen.my_sticker_image_dimen).toInt()
                    val mainScreenStripWidth =
                        itemView.resources.getDimension(R.dimen.my_sticker_image_dimen).toInt()
                    // Both target dimensions read the same dimen, so the cover becomes a square of
                    // that size; false skips bilinear filtering.
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        my_bitmap,
                        mainScreenStripWidth,
                        mainScreenStripHeight,
                        false
                    )
                    stickerImage.setImageBitmap(scaledBitmap)
                } else {
                    stickerImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                stickerImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        }
        moreOptionView.setOnClickListener(
            StickerClickListener(
                this,
                stickerDbItem,
                downloadedStickerAdapter,
                stickerDeleteListener,
                imagefileName,
                1
            )
        )

    }


}
