/*
 * Maps the learn_rules_layout view tree onto typed fields, including a nested ad-hint binding and
 * a RecyclerView of items. The one-argument inflate forwards to the three-argument form with no
 * parent, which inflates the tree and calls bind. bind checks ten ids in a fixed order and builds
 * the AdsHintBinding as soon as its container is found. Any missing id aborts with a
 * NullPointerException that names it, so the layout must contain all ten.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.FontText;

public final class LearnRulesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontText backArrow;

  @NonNull
  public final AdsHintBinding bannerAdsLayout;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final View nextBtn;

  @NonNull
  public final TextView rulesTv;

  @NonNull
  public final View shadowBg;

  @NonNull
  public final TextView tvTitle;

  public LearnRulesBinding(@NonNull ConstraintLayout rootView, @NonNull FontText backArrow,
      @NonNull AdsHintBinding bannerAdsLayout, @NonNull RecyclerView items, @NonNull View nextBtn,
      @NonNull TextView rulesTv, @NonNull View shadowBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bannerAdsLayout = bannerAdsLayout;
    this.items = items;
    this.nextBtn = nextBtn;
    this.rulesTv = rulesTv;
    this.shadowBg = shadowBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root sits outside any view hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.learn_rules_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnRulesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A break leaves id pointing at the lookup that failed; the code after the block relies on
    // that to build its message.
    missingId: {
      id = R.id.arrowIcon;
      FontText arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.backArrow;
      FontText backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.banner_ads_layout;
      View bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }
      // The view found under banner_ads_layout is bound as its own layout, and the banner field
      // holds that binding rather than the raw view.
      AdsHintBinding bannerAdsBinding = AdsHintBinding.bind(bannerAdsLayout);

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      View nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.rulesTv;
      TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadowBg;
      View shadowBg = ViewBindings.findChildViewById(rootView, id);
      if (shadowBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even after every lookup has passed.
      return new LearnRulesBinding((ConstraintLayout) rootView, backArrow, bannerAdsBinding, items,
          nextBtn, rulesTv, shadowBg, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. At
    // this point id holds the first id in lookup order that was not found: for example rulesTv,
    // when every earlier view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
