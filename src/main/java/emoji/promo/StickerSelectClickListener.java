/*
 * Starts loading a sticker set when tapped: it clears the page's items and calls loadStickers with
 * the captured url and list. Both branches of actionType run the same steps, so every actionType
 * gives the same result. A null url makes the tap do nothing and leaves the current items in
 * place.
 */
package emoji.promo;

import android.view.View;

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage;

import java.util.List;

public final class StickerSelectClickListener implements View.OnClickListener {
   public final int actionType;
   public final List items;
   public final StickerKeyboardPage page;
   public final String url;

   public StickerSelectClickListener(StickerKeyboardPage page, int actionType, String url, List items) {
      this.actionType = actionType;
      this.url = url;
      this.page = page;
      this.items = items;
   }

   @Override
   public final void onClick(View clickedView) {
      int actionType = this.actionType;
      List items = this.items;
      StickerKeyboardPage page = this.page;
      String url = this.url;
      if (actionType != 0) {
         int flag = StickerKeyboardPage.STATIC_FLAG;
         if (url != null) {
            page.clearItems();
            page.loadStickers(url, items);
         }
      } else {
         int flag = StickerKeyboardPage.STATIC_FLAG;
         if (url != null) {
            page.clearItems();
            page.loadStickers(url, items);
         }
      }

   }
}
