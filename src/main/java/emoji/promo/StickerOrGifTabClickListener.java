/*
 * Handles the tab strip of the sticker or GIF palettes. tabType 0 switches to stickers and 1
 * switches to GIFs through the view's static handlers. Any other value opens the my-stickers
 * screen as a new task and logs an analytics event.
 */
package emoji.promo;

import android.content.Intent;
import android.view.View;

import analytics.AdAnalyticsHelper;

import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView;
import com.google.firebase.analytics.FirebaseAnalytics;

import normeno.keyboard.MyStickerActivity;

public final class StickerOrGifTabClickListener implements View.OnClickListener {
   public final int tabType;
   public final StickerOrGifPalettesView view;

   public StickerOrGifTabClickListener(StickerOrGifPalettesView view, int tabType) {
      this.tabType = tabType;
      this.view = view;
   }

   @Override
   public final void onClick(View clickedView) {
      int tabType = this.tabType;
      if (tabType != 0) {
         if (tabType != 1) {
            int flag = StickerOrGifPalettesView.STATIC_FLAG;
            Intent intent = new Intent(this.view.getContext(), MyStickerActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.view.getContext().startActivity(intent);
            // The event is logged with the palettes view's context after the activity start is
            // requested.
            AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(this.view.getContext()), "fet_my_stickers_from_stickers_tab");
         } else {
            StickerOrGifPalettesView.onGifTabClicked(this.view);
         }
      } else {
         StickerOrGifPalettesView.onStickerTabClicked(this.view);
      }

   }
}
