/*
 * Routes taps on items of the sticker or GIF palette list to the view. With actionType 0 or 2, a
 * position equal to the item count plus one triggers onLoadMoreClick. Any other position is
 * reported through onItemClick as a string, and action 1 or any other value always reports through
 * onItemClick. The two constructors take the same values in different orders.
 */
package emoji.promo;

import android.view.View;

import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView;

public final class StickerOrGifItemClickListener implements View.OnClickListener {
   public final int actionType;
   public final int position;
   public final StickerOrGifPalettesView view;

   public StickerOrGifItemClickListener(int position, StickerOrGifPalettesView view, int actionType) {
      this.actionType = actionType;
      this.position = position;
      this.view = view;
   }

   @Override
   public final void onClick(View clickedView) {
      int actionType = this.actionType;
      int position = this.position;
      // The position just after the last item is the "load more" entry.
      if (actionType != 0) {
         if (actionType != 1) {
            if (actionType != 2) {
               this.view.onItemClick(String.valueOf(position));
            } else if (position == this.view.items.size() + 1) {
               this.view.onLoadMoreClick();
            } else {
               this.view.onItemClick(String.valueOf(position));
            }
         } else {
            int flag = StickerOrGifPalettesView.STATIC_FLAG;
            this.view.onItemClick(String.valueOf(position));
         }
      } else if (position == this.view.items.size() + 1) {
         this.view.onLoadMoreClick();
      } else {
         this.view.onItemClick(String.valueOf(position));
      }

   }

   /**
    * Sets the same fields as the first constructor; only the parameter order differs.
    */
   public StickerOrGifItemClickListener(StickerOrGifPalettesView view, int position, int actionType) {
      this.actionType = actionType;
      this.view = view;
      this.position = position;
   }
}
