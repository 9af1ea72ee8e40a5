package listener

import normeno.keyboard.model.DataPackDbItem

/** Told when the user asks to delete a downloaded sticker pack (its thumbnail at imagePath). */
interface StickerDeleteListener {
    fun onStickerDelete(item: DataPackDbItem, imagePath: String)
}
