/*
 * Binds the notification_permission_bottom_sheet layout and exposes the continue text view as a
 * typed field. bind requires three text views, tvContinue, tvSubTitle and tvTitle, checked in that
 * order. It throws an error naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class NotificationPermissionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContinue;

  public NotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The caller's flag controls the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_permission_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // If tvContinue is found but tvSubTitle is not, id holds R.id.tvSubTitle when the break exits,
    // so that name is reported.
    missingId: {
      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationPermissionBinding((ConstraintLayout) rootView, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
