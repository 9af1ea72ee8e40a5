package listener

import normeno.keyboard.model.BrandedStickerItem

/** Told when a branded sticker is tapped. */
interface BrandedStickerListener {
    fun onClick(item: BrandedStickerItem)
}
