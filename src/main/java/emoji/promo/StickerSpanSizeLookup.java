/*
 * Sizes cells in the sticker grid: when the page has a header span, item 0 takes all spanCount
 * columns and every other item takes one column.
 */
package emoji.promo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final StickerKeyboardPage page;
   public final int spanCount;

   public StickerSpanSizeLookup(StickerKeyboardPage page, int spanCount) {
      super();
      this.page = page;
      this.spanCount = spanCount;
   }

   // The header item spans the full row.
   @Override
   public int getSpanSize(int position) {
      // For example, with spanCount 4 and a header, position 0 returns 4 and position 1 returns 1.
      return this.page.hasHeaderSpan && position == 0 ? this.spanCount : 1;
   }
}
