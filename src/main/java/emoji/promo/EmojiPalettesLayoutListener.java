/*
 * A global layout listener bound to an emoji palettes view; on each global layout pass it queries
 * whether that palettes view is shown.
 */
package emoji.promo;

import android.view.ViewTreeObserver;

import com.android.inputmethod.keyboard.emoji.EmojiPalettesView;

public final class EmojiPalettesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final EmojiPalettesView palettesView;

   public EmojiPalettesLayoutListener(EmojiPalettesView palettesView) {
      this.palettesView = palettesView;
   }

   @Override
   public void onGlobalLayout() {
      this.palettesView.isShown();
   }
}
