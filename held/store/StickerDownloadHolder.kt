/*
 * Binds one store sticker pack to a grid cell: it loads the pack's picture with Glide, shows its
 * name and an optional divider, and picks between a download button and a progress bar. The
 * progress state comes from the NormenoApp instance, which is asked by pack id whether a download
 * is running and how far it has got. The item's own downloading flag carries that state across
 * rebinds. The download button's click handler is rebuilt on every bind with the current item,
 * listener and app.
 */
package store

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.pa_2
import com.bumptech.glide.Glide
import listener.StickerDownloadListener
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.EachStoreItemInGrid

class StickerDownloadHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val image: AppCompatImageView = view.findViewById(R.id.ivStickerImage)
    val nameView: TextView = view.findViewById(R.id.tvStickerName)
    private val downloadView: AppCompatImageView =
        view.findViewById(R.id.ivStickerDownloadView)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBarForDownload)
    private val divider: View = view.findViewById(R.id.viewDivider)

    fun customBind(
        eachStoreItemInGrid: EachStoreItemInGrid,
        showDivider: Boolean,
        clickListener: StickerDownloadListener?
    ) {
        // A blank or null image shows a transparent drawable instead of starting a Glide load.
        if (TextUtils.isEmpty(eachStoreItemInGrid.image)) {
            image.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else { // if gif
            // Names ending in .gif, in any letter case, load as animated GIFs; everything else
            // loads as a plain drawable.
            if (eachStoreItemInGrid.image!!.endsWith(".gif", ignoreCase = true)) {
                Glide.with(image).asGif().load(eachStoreItemInGrid.image).into(image)
            } else {
                Glide.with(image).load(eachStoreItemInGrid.image).into(image)
            }
        }
        nameView.text = eachStoreItemInGrid.name

        // divider handling
        if (showDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        // controlling progress view
        val app = itemView.context.applicationContext as NormenoApp
        // There are three states. A download the app still reports shows live progress and marks
        // the item downloading. An item still flagged downloading after the app stops reporting it
        // shows a full bar at 100. Otherwise the download button is visible.
        if (app.isDownloadingStickerPack(eachStoreItemInGrid.id)) {
            downloadView.visibility = View.GONE
            progressBar.progress = app.getProgressOfADownloadingStickerPack(
                eachStoreItemInGrid.id
            )
            progressBar.visibility = View.VISIBLE
            eachStoreItemInGrid.downloading = true
        } else if (eachStoreItemInGrid.downloading == true) {
            downloadView.visibility = View.GONE
            progressBar.progress = 100
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            downloadView.visibility = View.VISIBLE
        }
        // download click listener
        downloadView.setOnClickListener(
            pa_2(
                this,
                eachStoreItemInGrid,
                clickListener,
                app,
                2
            )
        )
    }
}
