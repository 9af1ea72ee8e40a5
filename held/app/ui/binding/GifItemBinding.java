/*
 * Turns an inflated gif item view into a holder whose fields reach its two children directly,
 * instead of repeated lookups. inflate always routes through bind, and bind either returns a
 * complete holder or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import normeno.keyboard.R;

/**
 * Binding for pellevex_gif_item: a loading indicator and a ShapeableImageView.
 */
public final class GifItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar gifSearchLoading;

  @NonNull
  public final ShapeableImageView ivImage;

  public GifItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar gifSearchLoading, @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.gifSearchLoading = gifSearchLoading;
    this.ivImage = ivImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.pellevex_gif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookup order decides which id gets named: if gifSearchLoading is found but ivImage is not,
    // id holds R.id.ivImage when the block is left, so the message carries that resource's name.
    missingId: {
      id = R.id.gifSearchLoading;
      ProgressBar gifSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifSearchLoading == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new GifItemBinding((ConstraintLayout) rootView, gifSearchLoading, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
