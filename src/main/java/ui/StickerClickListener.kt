package ui

import android.view.View
import android.widget.PopupMenu
import adapter.DownloadedStickerAdapter
import listener.StickerDeleteListener
import normeno.keyboard.R
import normeno.keyboard.model.DataPackDbItem
import store.DownloadedStickerHolder

/** Clicks on a downloaded pack's row; kind 1 is its "more" button: a menu to delete the pack. */
class StickerClickListener(
    val holder: DownloadedStickerHolder,
    val item: DataPackDbItem,
    val adapter: DownloadedStickerAdapter,
    val deleteListener: StickerDeleteListener,
    val imagePath: String,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 1) return
        val menu = PopupMenu(view.context, view)
        menu.menu.add(R.string.delete)
        menu.setOnMenuItemClickListener {
            deleteListener.onStickerDelete(item, imagePath)
            true
        }
        menu.show()
    }
}
