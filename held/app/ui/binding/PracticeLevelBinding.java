/*
 * Gives typed access to the practice_level_layout views: a RecyclerView of items and the nested
 * toolbar. Both inflate overloads funnel into bind, which requires a banner ad container, the list
 * and the toolbar, in that order. A missing view stops binding at once with a NullPointerException
 * naming its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class PracticeLevelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ToolbarBinding toolbar;

  public PracticeLevelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.items = items;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.practice_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner container is checked first, so if it is missing the error names it even when
      // later views are also absent.
      id = R.id.banner_ads_layout;
      View bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }
      AdsHintBinding.bind(bannerAdsLayout);

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws.
      return new PracticeLevelBinding((ConstraintLayout) rootView, items, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
