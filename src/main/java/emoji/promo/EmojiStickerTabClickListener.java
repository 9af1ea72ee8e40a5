/*
 * Handles taps on the bottom-bar icons that switch between the emoji, sticker and GIF palettes.
 * tabType picks the target: 0 for emoji, 1 for stickers, and any other value for GIFs. Each branch
 * switches the keyboard through the KeyboardViewManager singleton only when that palette is not
 * already showing, then logs a matching analytics event. A repeat tap on the palette already shown
 * does nothing.
 */
package emoji.promo;

import android.view.View;

import analytics.AdAnalyticsHelper;

import com.android.inputmethod.keyboard.emoji.EmojiStickerPalettesView;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class EmojiStickerTabClickListener implements View.OnClickListener {
   public final int tabType;
   public final EmojiStickerPalettesView view;

   public EmojiStickerTabClickListener(EmojiStickerPalettesView view, int tabType) {
      this.tabType = tabType;
      this.view = view;
   }

   @Override
   public final void onClick(View clickedView) {
      int tabType = this.tabType;
      View view = this.view;
      // When the manager singleton is null, every branch is skipped, so neither the switch nor the
      // event happens.
      if (tabType != 0) {
         if (tabType != 1) {
            int flag = EmojiStickerPalettesView.STATIC_FLAG;
            if (KeyboardViewManager.getInstance() != null && !KeyboardViewManager.getInstance().isShowingGifPalettes()) {
               KeyboardViewManager manager = KeyboardViewManager.getInstance();
               if (manager != null) {
                  manager.showGifPalettesInMainKeyboardView("");
               }

               // The event uses the context of the palettes view passed at construction, not that
               // of the clicked view.
               AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(view.getContext()), "bottom_bar_gif_icon_clicked");
            }
         } else {
            int flag = EmojiStickerPalettesView.STATIC_FLAG;
            if (KeyboardViewManager.getInstance() != null && !KeyboardViewManager.getInstance().isShowingStickerPalettes()) {
               KeyboardViewManager manager = KeyboardViewManager.getInstance();
               if (manager != null) {
                  manager.showStickerPalettesInMainKeyboardView("");
               }

               AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(view.getContext()), "bottom_bar_sticker_icon_clicked");
            }
         }
      } else {
         int flag = EmojiStickerPalettesView.STATIC_FLAG;
         if (KeyboardViewManager.getInstance() != null && !KeyboardViewManager.getInstance().isShowingEmojiPalettes()) {
            KeyboardViewManager manager = KeyboardViewManager.getInstance();
            if (manager != null) {
               // The emoji palette opens through setEmojiKeyboard with true and an empty string,
               // while stickers and GIFs use their own show methods with an empty string.
               manager.setEmojiKeyboard(true, "");
            }

            AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(view.getContext()), "bottom_bar_emoji_icon_clicked");
         }
      }

   }
}
