/*
 * Binds the practice_layout_selection layout and exposes an ads container, two RecyclerViews, a
 * header text view, a loading spinner and a ViewStub for a deferred view. Both inflate overloads
 * end in bind. bind finds seven children, including a banner ad area handed to AdsHintBinding, and
 * throws an error naming the first one not present. The ViewStub stays lightweight until a caller
 * inflates it, and at that point it is replaced in the hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class PracticeLayoutSelectionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsParent;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView keyMapHeader;

  @NonNull
  public final RecyclerView keymapItems;

  @NonNull
  public final ProgressBar loading;

  /**
   * After inflate() the stub is removed from its parent, so calling inflate() a second time on
   * this reference throws.
   */
  @NonNull
  public final ViewStub viewNoInternet;

  public PracticeLayoutSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsParent, @NonNull RecyclerView items,
      @NonNull TextView keyMapHeader, @NonNull RecyclerView keymapItems,
      @NonNull ProgressBar loading, @NonNull ViewStub viewNoInternet) {
    this.rootView = rootView;
    this.adsParent = adsParent;
    this.items = items;
    this.keyMapHeader = keyMapHeader;
    this.keymapItems = keymapItems;
    this.loading = loading;
    this.viewNoInternet = viewNoInternet;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeLayoutSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeLayoutSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.practice_layout_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeLayoutSelectionBinding bind(@NonNull View rootView) {
    int id;
    // adsParent is checked before banner_ads_layout, so a layout lacking both reports adsParent.
    missingId: {
      id = R.id.adsParent;
      LinearLayout adsParent = ViewBindings.findChildViewById(rootView, id);
      if (adsParent == null) {
        break missingId;
      }

      id = R.id.banner_ads_layout;
      View bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }
      // The banner view is passed to AdsHintBinding.bind, the binding class for that nested
      // layout.
      AdsHintBinding.bind(bannerAdsLayout);

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.keyMapHeader;
      TextView keyMapHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyMapHeader == null) {
        break missingId;
      }

      id = R.id.keymapItems;
      RecyclerView keymapItems = ViewBindings.findChildViewById(rootView, id);
      if (keymapItems == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.viewNoInternet;
      ViewStub viewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }

      return new PracticeLayoutSelectionBinding((ConstraintLayout) rootView, adsParent, items,
          keyMapHeader, keymapItems, loading, viewNoInternet);
    }
    // Only reached by a break, and id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
