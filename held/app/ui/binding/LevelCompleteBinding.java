/*
 * Holds typed references to the views of the level_complete_layout resource so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands the root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each required child in a fixed order and throws if any is absent, so a
 * returned instance has every field set. The toolbar and banner ad areas are nested layouts and
 * are wrapped by their own binding classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class LevelCompleteBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView levelStartBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  public LevelCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePlace,
      @NonNull TextView levelStartBtn, @NonNull TextView subTitle, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imagePlace = imagePlace;
    this.levelStartBtn = levelStartBtn;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view, and attaching is done separately below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.level_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing view. For example, if imagePlace is absent, the thrown message carries the
    // imagePlace resource name.
    missingId: {
      id = R.id.banner_ads_layout;
      View bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }
      // The banner ad container is required, and its view is handed to AdsHintBinding.bind, the
      // binding class for that nested layout.
      AdsHintBinding.bind(bannerAdsLayout);

      id = R.id.imagePlace;
      ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.levelStartBtn;
      TextView levelStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelStartBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LevelCompleteBinding((ConstraintLayout) rootView, imagePlace, levelStartBtn,
          subTitle, binding_toolbar, tvTitle);
    }
    // getResourceName yields the package-qualified name, turning the numeric id into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
