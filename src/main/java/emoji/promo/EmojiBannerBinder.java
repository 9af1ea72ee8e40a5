/*
 * Supplies the emoji palette list with its banner rows. It builds holders for ad slots and
 * promotion slots, binds each one, and decides which positions show a banner. customViewBind
 * either moves the loaded banner ad view from the input method service into the ad holder, or
 * fills the promotion holder from the palette's bannerInfo and reports it as shown once. State
 * shared with EmojiPalettesView includes bannerInfo, adStatus, currentTab and the bannerShown
 * flag. State shared with the input method service includes the attached-ads position and the
 * loaded ad views, and showEmojiBanner combines all of these.
 */
package emoji.promo;

import actions.EmojiBannerAction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BannerClickListener;
import app.ui.TaskRunnable;
import app.ui.ThemeHelper;

import com.android.inputmethod.keyboard.emoji.EmojiPalettesView;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.latin.LatinIme;
import com.bumptech.glide.Glide;

import banners.EmojiBannerProvider;

import java.util.Objects;

import keyboard.media.OrientationUtils;

import normeno.keyboard.R;
import normeno.keyboard.model.AdMobAdShowStatus;
import normeno.keyboard.model.EmojiBannerInfo;
import normeno.keyboard.uihelper.FontText;

import config.FeatureFlags;

import crash.CrashReporter;

import callbacks.BannerCallback;

import java.util.Set;
import java.util.concurrent.Executors;

public final class EmojiBannerBinder implements EmojiBannerProvider {
   public final EmojiPalettesView emojiPalettesView;

   public EmojiBannerBinder(EmojiPalettesView emojiPalettesView) {
      this.emojiPalettesView = emojiPalettesView;
   }

   /**
    * Binds one banner row; the position is used both as a list position and as the value compared
    * with currentTab.
    */
   public void customViewBind(RecyclerView.ViewHolder holder, int position, BannerCallback callback) {
      int[] bannerIndexes = EmojiPalettesView.BANNER_INDEXES;
      EmojiPalettesView palettesView = this.emojiPalettesView;
      // Ad positions return after attaching the ad, so the promotion binding and the shown report
      // below never run for them.
      if (palettesView.getIsBannerPosition(position)) {
         // Ad slot: attach the already loaded banner ad view to the holder.
         AdMobBannerViewHolder adHolder = (AdMobBannerViewHolder) holder;
         LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
         View bannerAd;
         // The recent-tab ad is preferred, and the first-tab ad is used only when no recent-tab ad
         // exists.
         if (latinIme.getEmojiRecentTabBannerAd() != null) {
            bannerAd = latinIme.getEmojiRecentTabBannerAd();
         } else {
            bannerAd = latinIme.getEmojiFirstTabBannerAd();
         }

         if (bannerAd != null) {
            ViewGroup itemView = (ViewGroup) adHolder.itemView;
            // Clearing the holder first keeps a recycled holder from showing an older ad next to
            // the new one.
            if (itemView.getChildCount() > 0) {
               itemView.removeAllViews();
            }

            // A view can have only one parent, and adding a view that still has one throws, so the
            // ad is first detached from wherever it sits.
            if (bannerAd.getParent() instanceof ViewGroup) {
               ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }

            itemView.addView(bannerAd, 0);
            bannerAd.setVisibility(View.VISIBLE);
         }

         // These two calls run even when no ad view was available, recording this position as the
         // one with ads attached; showEmojiBanner reads that position back.
         latinIme.setLoadRecentTabBannerAdForceFully(true);
         latinIme.setAdsAlreadyAttached(position);
         return;
      }

      EmojiBannerInfo info = palettesView.bannerInfo;
      // Non-ad positions are bound only when banner info exists and the holder is a promotion
      // holder; otherwise the holder is left unchanged.
      if (info != null && holder instanceof PromotionBannerViewHolder) {
         PromotionBannerViewHolder promoHolder = (PromotionBannerViewHolder) holder;
         // The action wraps this binder and the callback and is handed to the close-text tap
         // listener below.
         EmojiBannerAction action = new EmojiBannerAction(10, this, callback);
         FontText crossBanner = promoHolder.crossBanner;
         AppCompatImageView largePromoImage = promoHolder.largePromoImage;
         TextView subtitleView = promoHolder.subtitleView;
         TextView titleView = promoHolder.titleView;
         AppCompatImageView promoImage = promoHolder.promoImage;
         // A null enabled flag is treated like false, and the row is hidden in the else branch.
         if (info.getEnabled() != null && !info.getEnabled().equals(Boolean.FALSE)) {
            promoHolder.itemView.setVisibility(View.VISIBLE);
            // There are two layouts. Without a full image, the row shows a small image with a
            // title and subtitle on an optional rounded colored background. With a full image,
            // only the large image is shown.
            if (TextUtils.isEmpty(info.getFullImage())) {
               if (!TextUtils.isEmpty(info.getBackgroundColor())) {
                  View itemView = promoHolder.itemView;
                  // The color string must be in a form Color.parseColor accepts, such as #RRGGBB;
                  // any other string makes it throw IllegalArgumentException.
                  itemView.setBackground(ThemeHelper.getGradientDrawableWithCornerRadius(
                        itemView.getContext().getResources().getDimension(R.dimen.card_round_corner),
                        Color.parseColor(info.getBackgroundColor())));
               }

               if (!TextUtils.isEmpty(info.getImage())) {
                  largePromoImage.setVisibility(View.GONE);
                  // A width or height given in the info is in dp and converted to pixels, and a
                  // missing value falls back to a dimension resource.
                  if (info.getWidth() != null) {
                     promoImage.getLayoutParams().width = OrientationUtils.dip2px(promoHolder.itemView.getContext(), info.getWidth().intValue());
                  } else {
                     promoImage.getLayoutParams().width = (int) promoHolder.itemView.getContext().getResources().getDimension(R.dimen.recent_emoji_banner_image_width);
                  }

                  if (info.getHeight() != null) {
                     promoImage.getLayoutParams().height = OrientationUtils.dip2px(promoHolder.itemView.getContext(), info.getHeight().intValue());
                  } else {
                     promoImage.getLayoutParams().height = (int) promoHolder.itemView.getContext().getResources().getDimension(R.dimen.recent_emoji_banner_image_height);
                  }

                  promoImage.setVisibility(View.VISIBLE);
                  try {
                     // A name ending in .gif or .GIF is loaded as an animated GIF, while other
                     // casings such as .Gif take the plain image load. Any exception from starting
                     // the load is printed and binding goes on.
                     if (!info.getImage().endsWith(".gif") && !info.getImage().endsWith(".GIF")) {
                        Glide.with(promoHolder.itemView.getContext()).load(info.getImage()).into(promoImage);
                     } else {
                        Glide.with(promoHolder.itemView.getContext()).asGif().load(info.getImage()).into(promoImage);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  largePromoImage.setVisibility(View.GONE);
                  promoImage.setVisibility(View.GONE);
               }

               if (!TextUtils.isEmpty(info.getTitle())) {
                  titleView.setText(info.getTitle());
                  titleView.setVisibility(View.VISIBLE);
               } else {
                  titleView.setVisibility(View.GONE);
               }

               if (!TextUtils.isEmpty(info.getSubtitle())) {
                  subtitleView.setText(info.getSubtitle());
                  subtitleView.setVisibility(View.VISIBLE);
               } else {
                  subtitleView.setVisibility(View.GONE);
               }

               // One text color is applied to the title, the subtitle and the close text.
               if (!TextUtils.isEmpty(info.getTextColor())) {
                  int textColor = Color.parseColor(info.getTextColor());
                  titleView.setTextColor(textColor);
                  subtitleView.setTextColor(textColor);
                  crossBanner.setTextColor(textColor);
               }

               promoHolder.itemView.setVisibility(View.VISIBLE);
            } else {
               // With fitFullImageWidth true, only the height is set, derived from the usable
               // width: screen width minus twice the side padding. For example, a 1080 px screen
               // with 24 px padding gives 1032 px. At 50 percent the height is 516 px. With no
               // percent or zero it falls back to 20 percent, which is 206 px.
               if (info.getFitFullImageWidth() != null && info.getFitFullImageWidth()) {
                  Integer fullImagePercentHeight = info.getFullImagePercentHeight();
                  int availableWidth = promoHolder.itemView.getContext().getResources().getDisplayMetrics().widthPixels
                        - (int) promoHolder.itemView.getResources().getDimension(R.dimen.app_left_right_padding) * 2;
                  if (fullImagePercentHeight != null && fullImagePercentHeight.intValue() != 0) {
                     largePromoImage.getLayoutParams().height = (int) (fullImagePercentHeight.intValue() * availableWidth * 0.01);
                  } else {
                     largePromoImage.getLayoutParams().height = (int) (availableWidth * 0.2F);
                  }
               } else {
                  if (info.getWidth() != null) {
                     largePromoImage.getLayoutParams().width = OrientationUtils.dip2px(promoHolder.itemView.getContext(), info.getWidth().intValue());
                  } else {
                     largePromoImage.getLayoutParams().width = (int) promoHolder.itemView.getContext().getResources().getDimension(R.dimen.recent_emoji_banner_image_width);
                  }

                  if (info.getHeight() != null) {
                     largePromoImage.getLayoutParams().height = OrientationUtils.dip2px(promoHolder.itemView.getContext(), info.getHeight().intValue());
                  } else {
                     largePromoImage.getLayoutParams().height = (int) promoHolder.itemView.getContext().getResources().getDimension(R.dimen.recent_emoji_banner_image_height);
                  }
               }

               // The same .gif suffix test chooses GIF decoding for the large image; this load is
               // not wrapped in a try.
               if (info.getFullImage() != null && (info.getFullImage().endsWith(".gif") || info.getFullImage().endsWith(".GIF"))) {
                  Glide.with(promoHolder.itemView.getContext()).asGif().load(info.getFullImage()).into(largePromoImage);
               } else {
                  Glide.with(promoHolder.itemView.getContext()).load(info.getFullImage()).into(largePromoImage);
               }

               // Clearing the background drops any color that an earlier bind set on a recycled
               // holder.
               promoHolder.itemView.setBackground(null);
               largePromoImage.setVisibility(View.VISIBLE);
               promoImage.setVisibility(View.GONE);
               titleView.setVisibility(View.GONE);
               subtitleView.setVisibility(View.GONE);
               promoHolder.itemView.setVisibility(View.VISIBLE);
               promoHolder.itemView.setVisibility(View.VISIBLE);
            }

            // A tap on the row goes to BannerClickListener with the info and position, and a tap
            // on the close text goes to BannerTapListener with the action.
            promoHolder.itemView.setOnClickListener(new BannerClickListener(promoHolder, info, position));
            crossBanner.setOnClickListener(new BannerTapListener(action, position, 1));
            promoHolder.itemView.setVisibility(View.VISIBLE);
         } else {
            promoHolder.itemView.setVisibility(View.GONE);
         }

         // Report the banner as shown only once, and only for the selected tab.
         if (!palettesView.bannerShown && palettesView.currentTab == position) {
            palettesView.bannerInfo.getId();
            String bannerId = palettesView.bannerInfo.getId();
            // The shown report runs on its own single-thread executor, off the calling thread.
            // TaskRunnable kind 14 (local ad impressions) is missing: Executors.newSingleThreadExecutor().execute(new TaskRunnable(14, palettesView, bannerId));
            // The flag is set before the ad check below, so an early return still counts the
            // banner as reported.
            palettesView.bannerShown = true;
            // Once the banner is reported, the service's current showing banner info is reset to
            // null.
            KeyboardViewManager.getInstance().getmLatinIME().setCurrentShowingEmojiBannerInfo(null);
            int currentTab = palettesView.currentTab;
            AdMobAdShowStatus status = palettesView.adStatus;
            // When the status asks for the recent tab and a recent-tab ad is already loaded, the
            // method returns before the promotion shown event is sent.
            if (status != null && Boolean.TRUE.equals(status.getShowRecentTab())) {
               LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
               latinIme.isLoadRecentEmojiNativeAdForcefully();
               Objects.toString(latinIme.getEmojiRecentTabBannerAd());
               latinIme.isLastRecentNativeAdLoadFailed();
               latinIme.isLoadRecentTabBannerAdForceFully();
               if (latinIme.getEmojiRecentTabBannerAd() != null) {
                  return;
               }
            }

            EmojiBannerInfo shownInfo = palettesView.bannerInfo;
            boolean promoEnabled = FeatureFlags.promoEnabled;
            // The shown event is sent only for promotion banners with a non-empty id, tagged with
            // the current tab.
            if (palettesView.isPromotionBanner(shownInfo)) {
               EmojiBannerInfo currentInfo = palettesView.bannerInfo;
               if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getId())) {
                  ThemeHelper.sendEmojiPromotionEvent(palettesView.bannerInfo.getId(), currentTab, "promotion_shown_", palettesView.getContext());
               }
            }
         }
      }
   }

   /**
    * Uses the palette's static helper; showEmojiBanner filters positions by the same set.
    */
   public Set<Integer> getBannerItemIndexList() {
      return EmojiPalettesView.getBannerItemIndices(this.emojiPalettesView);
   }

   /**
    * The view type is passed to getIsBannerPosition as if it were a position. A true answer gives
    * the ad layout and holder, and anything else gives the promotion layout. Both holders receive
    * the same ad status for their padding.
    */
   public RecyclerView.ViewHolder getBannerViewHolder(ViewGroup parent, int viewType) {
      if (viewType != 0 && viewType != 1) {
         int[] bannerIndexes = EmojiPalettesView.BANNER_INDEXES;
      }

      int[] bannerIndexes = EmojiPalettesView.BANNER_INDEXES;
      EmojiPalettesView palettesView = this.emojiPalettesView;
      if (palettesView.getIsBannerPosition(viewType)) {
         View view = LayoutInflater.from(palettesView.getContext()).inflate(R.layout.admob_banner_ad_in_emoji, parent, false);
         return new AdMobBannerViewHolder(view, palettesView.adStatus);
      }

      View view = LayoutInflater.from(palettesView.getContext()).inflate(R.layout.banner_in_emoji, parent, false);
      return new PromotionBannerViewHolder(view, palettesView.adStatus);
   }

   public int getCurrentTabSelection() {
      return this.emojiPalettesView.currentTab;
   }

   /**
    * Wraps the message in a new Exception and hands it to the crash reporter's recordException.
    */
   public void sendExceptionRecordToFirebase(String s) {
      CrashReporter.getInstance().recordException(new Exception(s));
   }

   /**
    * A position that already holds a loaded recent-tab ad always shows a banner. Any other
    * position must be in the banner index set. After that, a status that explicitly turns off the
    * recent tab shows a banner only when banner info exists. Otherwise the position must be an ad
    * position that is either the current tab with no ads attached yet (-1) or the position the ads
    * were attached to.
    */
   public boolean showEmojiBanner(int position) {
      LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
      if (latinIme.getAdsAlreadyAttached() == position && latinIme.haveValidLoadedRecentEmojiAd()) {
         return true;
      } else {
         EmojiPalettesView palettesView = this.emojiPalettesView;
         if (!EmojiPalettesView.getBannerItemIndices(palettesView).contains(position)) {
            return false;
         } else {
            AdMobAdShowStatus status = palettesView.adStatus;
            if (status != null && Boolean.FALSE.equals(status.getShowRecentTab())) {
               if (palettesView.bannerInfo != null) {
                  return true;
               }
            } else {
               boolean isBannerPosition = palettesView.getIsBannerPosition(position);
               // && binds tighter than ||, so this reads bannerPos && ((currentTab == position &&
               // attached == -1) || attached == position). For example, with currentTab 2 and
               // attached -1, banner position 2 gives true, while position 3 gives false unless
               // attached is 3.
               if (isBannerPosition && (palettesView.currentTab == position && latinIme.getAdsAlreadyAttached() == -1 || latinIme.getAdsAlreadyAttached() == position)) {
                  return true;
               }
            }

            return false;
         }
      }
   }
}
