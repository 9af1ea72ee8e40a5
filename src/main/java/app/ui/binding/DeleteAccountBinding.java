/*
 * Binds the delete_account_layout screen to typed fields, including a nested ToolbarBinding built
 * from the view under R.id.toolbar. inflate creates the tree and hands it to bind. bind looks up
 * seven ids in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that names it. Only the three-argument inflate exists here, so a caller must always pass a
 * parent argument and an attach flag.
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

public final class DeleteAccountBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ToolbarBinding toolbar;

  public DeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView deleteBtn, @NonNull ProgressBar loader, @NonNull ImageView placeHolder,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.loader = loader;
    this.placeHolder = placeHolder;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.delete_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // On a failed lookup, the break leaves the block with id set to the view that was being
    // sought.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ImageView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to ToolbarBinding.bind, and the binding it returns is
      // stored in place of the raw view.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new DeleteAccountBinding((ConstraintLayout) rootView, cancelBtn, deleteBtn, loader,
          placeHolder, subTitleTv, titleTv, toolbarBinding);
    }
    // Example: if cancelBtn, deleteBtn and loader exist but placeHolder does not, id is
    // R.id.placeHolder here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
