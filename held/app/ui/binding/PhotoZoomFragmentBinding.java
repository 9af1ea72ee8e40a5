/*
 * Binds the photo_zoom_fragment layout to typed fields: a PhotoView for the zoomable image and the
 * nested toolbar binding. inflate builds the view tree and delegates to bind, which checks the two
 * required children in order and throws an error naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import normeno.keyboard.R;

public final class PhotoZoomFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ToolbarBinding toolbar;

  public PhotoZoomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoZoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens next, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_zoom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoZoomFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label exits early with id still set to the view that was not found, and the throw below
    // reports that ID.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is a nested layout, so it is wrapped by ToolbarBinding rather than kept as a
      // plain View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new PhotoZoomFragmentBinding((ConstraintLayout) rootView, photoView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
