/*
 * Holds the view for an ad slot in the emoji list. When an ad status is given, it sets the view's
 * top and bottom padding from that status and keeps the left and right padding as they are.
 */
package emoji.promo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.KeyboardUtils;

import normeno.keyboard.model.AdMobAdShowStatus;

public final class AdMobBannerViewHolder extends RecyclerView.ViewHolder {
   public AdMobBannerViewHolder(View view, AdMobAdShowStatus status) {
      super(view);
      if (status != null) {
         int topPadding = status.getEmojiBannerTopPadding();
         int bottomPadding = status.getEmojiBannerBottomPadding();
         // A value above zero is taken as dp and converted to pixels, and zero or less falls back
         // to 16 dp. For example, a status of 0 top and 8 bottom gives 16 dp top and 8 dp bottom.
         // With a null status the layout's own padding stays.
         if (topPadding > 0) {
            topPadding = KeyboardUtils.dpToPx(topPadding, view.getContext());
         } else {
            topPadding = KeyboardUtils.dpToPx(16, view.getContext());
         }

         if (bottomPadding > 0) {
            bottomPadding = KeyboardUtils.dpToPx(bottomPadding, view.getContext());
         } else {
            bottomPadding = KeyboardUtils.dpToPx(16, view.getContext());
         }

         view.getPaddingLeft();
         view.getPaddingRight();
         view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), bottomPadding);
         view.getPaddingLeft();
         view.getPaddingRight();
      }

   }
}
