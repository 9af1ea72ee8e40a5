/*
 * Holds the views of a promotion row in the emoji list. It looks up the small and large images,
 * the title, the subtitle and the close text once, so the banner binder can fill them on every
 * bind. It also applies top and bottom padding taken from the ad status.
 */
package emoji.promo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.KeyboardUtils;

import normeno.keyboard.R;
import normeno.keyboard.model.AdMobAdShowStatus;
import normeno.keyboard.uihelper.FontText;

public final class PromotionBannerViewHolder extends RecyclerView.ViewHolder {
   public final FontText crossBanner;
   public final AppCompatImageView largePromoImage;
   public final AppCompatImageView promoImage;
   public final TextView subtitleView;
   public final TextView titleView;

   public PromotionBannerViewHolder(View view, AdMobAdShowStatus status) {
      super(view);
      // findViewById returns null for an id the inflated layout lacks, so these fields rely on the
      // banner layout the binder inflates.
      this.promoImage = (AppCompatImageView) view.findViewById(R.id.ivPromotionImageInEmoji);
      this.largePromoImage = (AppCompatImageView) view.findViewById(R.id.ivLargePromotionImageInEmoji);
      this.titleView = (TextView) view.findViewById(R.id.tvTitleInEmojiPromotionView);
      this.subtitleView = (TextView) view.findViewById(R.id.tvSubtitleInEmojiPromotionView);
      this.crossBanner = (FontText) view.findViewById(R.id.tvCrossBanner);
      if (status != null) {
         int topPadding = status.getEmojiBannerTopPadding();
         int bottomPadding = status.getEmojiBannerBottomPadding();
         // Padding follows the same rule as the ad holder. A positive value is dp converted to
         // pixels, zero or less falls back to 16 dp, and with a null status the layout's padding
         // stays.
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

         view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), bottomPadding);
      }

   }
}
