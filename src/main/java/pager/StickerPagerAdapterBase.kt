package pager

import androidx.viewpager.widget.PagerAdapter

/** Base of the sticker / GIF palette's pager adapter (emoji.promo.StickerGifPagerAdapter). */
abstract class StickerPagerAdapterBase : PagerAdapter()
