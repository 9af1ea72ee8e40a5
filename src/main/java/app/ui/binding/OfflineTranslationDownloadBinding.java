/*
 * Binds the offline_translation_download_layout views to typed fields. These are a text view named
 * downloadBtn, two instruction labels, two images, two progress bars and a nested toolbar. inflate
 * builds the hierarchy and passes its root to bind, which walks nine child IDs in a fixed order.
 * It stops at the first missing one with a NullPointerException naming it. A returned binding
 * holds every exposed view, all found under the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class OfflineTranslationDownloadBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView instruction1;

  @NonNull
  public final TextView instruction2;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final ToolbarBinding toolbar;

  public OfflineTranslationDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadBtn, @NonNull TextView instruction1, @NonNull TextView instruction2,
      @NonNull ImageView ivOne, @NonNull ImageView ivTwo, @NonNull ProgressBar loading1,
      @NonNull ProgressBar loading2, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.instruction1 = instruction1;
    this.instruction2 = instruction2;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineTranslationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match that
    // container. The addView call below attaches it when asked, and it throws on a null parent.
    View root = inflater.inflate(R.layout.offline_translation_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineTranslationDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, so the reported ID is the earliest missing one. For
    // example, with loading1 and tvDescription both absent, id is R.id.loading1 at the break.
    missingId: {
      id = R.id.downloadBtn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.instruction1;
      TextView instruction1 = ViewBindings.findChildViewById(rootView, id);
      if (instruction1 == null) {
        break missingId;
      }

      id = R.id.instruction2;
      TextView instruction2 = ViewBindings.findChildViewById(rootView, id);
      if (instruction2 == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.loading1;
      ProgressBar loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading2;
      ProgressBar loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar subtree is wrapped in its own binding so that its inner views are typed too.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // tvDescription is checked last, so its absence fails the bind only after all other views
      // were found.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new OfflineTranslationDownloadBinding((ConstraintLayout) rootView, downloadBtn,
          instruction1, instruction2, ivOne, ivTwo, loading1, loading2, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
