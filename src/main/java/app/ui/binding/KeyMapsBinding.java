/*
 * Binds keymaps_layout to a holder with an ad container, a RecyclerView of items and a nested
 * ToolbarBinding. Both inflate overloads end in bind. bind looks up three ids in order and throws
 * a NullPointerException naming the first one missing. The root must be a ConstraintLayout for the
 * final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class KeyMapsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsParent;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ToolbarBinding toolbar;

  public KeyMapsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsParent,
      @NonNull RecyclerView items, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adsParent = adsParent;
    this.items = items;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for its layout params only; the root is added below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.keymaps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyMapsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.adsParent;
      LinearLayout adsParent = ViewBindings.findChildViewById(rootView, id);
      if (adsParent == null) {
        break missingId;
      }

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
      // The toolbar field stores this nested binding, not the view found under R.id.toolbar.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new KeyMapsBinding((ConstraintLayout) rootView, adsParent, items, toolbarBinding);
    }
    // For example, if adsParent and items resolve but toolbar does not, id equals R.id.toolbar
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
