/*
 * Gives typed access to the views of the certificate_layout_item row. inflate builds the view tree
 * and hands it to bind. bind looks up each required child by id and wraps the root together with
 * the divider and the download button. bind throws a NullPointerException naming the first id it
 * cannot find, so every id it checks must exist in the layout.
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

public final class CertificateItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView downloadBtn;

  public CertificateItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull TextView downloadBtn) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.downloadBtn = downloadBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding the view; it is added by hand below, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.certificate_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view just searched
    // for; reaching the return means all four lookups succeeded.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.imagePlace;
      ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CertificateItemBinding((ConstraintLayout) rootView, divider1, downloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
