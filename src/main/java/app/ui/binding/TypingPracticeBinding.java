/*
 * Binds typing_practice_layout, which holds plain views, a ViewStub and two nested bindings:
 * AdsHintBinding for the ad area and PracticeInstructionBinding for the practice panel. inflate
 * passes the new root to bind, which checks eleven ids in order. A nested binding is built as soon
 * as its container view is found, so a failure inside PracticeInstructionBinding.bind surfaces
 * before scrollView, shadowBg and tutorial are checked. Any missing id ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.FontText;

public final class TypingPracticeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView answer;

  @NonNull
  public final FontText arrowIcon;

  @NonNull
  public final FontText backArrow;

  @NonNull
  public final AdsHintBinding bannerAdsLayout;

  /**
   * A ViewStub inflates its layout only when inflate() or setVisibility is called, and then leaves
   * the hierarchy, so this field keeps pointing at the stub and not at the content it produced.
   */
  @NonNull
  public final ViewStub changeLayoutViewStub;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView nextTv;

  /**
   * Filled from the view under R.id.practice; the constructor names this parameter practiceLayout.
   */
  @NonNull
  public final PracticeInstructionBinding practice;

  @NonNull
  public final View shadowBg;

  @NonNull
  public final AppCompatImageView tutorial;

  public TypingPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView answer, @NonNull FontText arrowIcon,
      @NonNull FontText backArrow, @NonNull AdsHintBinding bannerAdsLayout,
      @NonNull ViewStub changeLayoutViewStub, @NonNull TextView nextBtn,
      @NonNull TextView nextTv, @NonNull PracticeInstructionBinding practiceLayout,
      @NonNull View shadowBg, @NonNull AppCompatImageView tutorial) {
    this.rootView = rootView;
    this.answer = answer;
    this.arrowIcon = arrowIcon;
    this.backArrow = backArrow;
    this.bannerAdsLayout = bannerAdsLayout;
    this.changeLayoutViewStub = changeLayoutViewStub;
    this.nextBtn = nextBtn;
    this.nextTv = nextTv;
    this.practice = practiceLayout;
    this.shadowBg = shadowBg;
    this.tutorial = tutorial;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypingPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.typing_practice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingPracticeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was seeking.
    missingId: {
      id = R.id.answer;
      AppCompatImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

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
      AdsHintBinding bannerAdsBinding = AdsHintBinding.bind(bannerAdsLayout);

      id = R.id.changeLayoutViewStub;
      ViewStub changeLayoutViewStub = ViewBindings.findChildViewById(rootView, id);
      if (changeLayoutViewStub == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.practice;
      View practiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceLayout == null) {
        break missingId;
      }
      // The practice container is bound on the spot: PracticeInstructionBinding.bind looks up
      // seven ids of its own beneath this view and casts the view to ConstraintLayout. The
      // container must be of that type and hold all seven, or this call throws, naming the inner
      // missing id.
      PracticeInstructionBinding practiceLayoutBinding = PracticeInstructionBinding.bind(practiceLayout);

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

      id = R.id.tutorial;
      AppCompatImageView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // The outer root must also be a ConstraintLayout, or this cast throws ClassCastException.
      return new TypingPracticeBinding((ConstraintLayout) rootView, answer, arrowIcon, backArrow,
          bannerAdsBinding, changeLayoutViewStub, nextBtn, nextTv, practiceLayoutBinding, shadowBg,
          tutorial);
    }
    // Example: if every view up to nextTv exists but practice does not, id is R.id.practice here,
    // and getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
