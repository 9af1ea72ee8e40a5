/*
 * Acts as a no-argument function whose result depends on kind: either a new GIF palette built from
 * the view's context, or a Boolean. The Boolean says whether the pager has no child tagged for its
 * current page.
 */
package emoji.promo

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import gif.GifPalette

// kind 0 creates the GIF palette, any other kind reports whether the current GIF page view is still missing
internal class PaletteLambda(val view: StickerOrGifPalettesView, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> GifPalette(view.context)
            else -> {
                val pager: ViewPager? = view.viewPager
                // With no pager the index falls back to -1, which gives the tag "gif_view-1".
                val currentItem: Int = pager?.getCurrentItem() ?: -1
                val tag: String = "gif_view" + currentItem
                val currentPager: ViewPager? = view.viewPager
                val isMissing: Boolean
                // The pager is read again here, and a null pager counts as missing.
                if (currentPager != null) {
                    isMissing = currentPager.findViewWithTag<View>(tag) == null
                } else {
                    isMissing = true
                }
                isMissing
            }
        }
    }
}
