/*
 * Binds one practice_starter_item layout and exposes a divider, an instruction label, completion
 * and level labels, a tick image and a title. inflate uses the parent only for layout params
 * unless asked to attach, then passes the root to bind. bind requires seven children, starting
 * with an arrow icon of the app's FontText type. It throws an error naming the first one that is
 * absent.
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
import normeno.keyboard.uihelper.FontText;

public final class PracticeStarterItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * divider1 is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final TextView levelCompleteTv;

  @NonNull
  public final TextView levelStr;

  @NonNull
  public final ImageView tikPlace;

  @NonNull
  public final TextView title;

  public PracticeStarterItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull TextView instructionTitle, @NonNull TextView levelCompleteTv,
      @NonNull TextView levelStr, @NonNull ImageView tikPlace, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.instructionTitle = instructionTitle;
    this.levelCompleteTv = levelCompleteTv;
    this.levelStr = levelStr;
    this.tikPlace = tikPlace;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeStarterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets that parent's layout params while
    // staying detached.
    View root = inflater.inflate(R.layout.practice_starter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeStarterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // arrowIcon is checked first, so a layout missing it reports arrowIcon regardless of other
      // gaps. The lookup's generic type makes the result a FontText, so a view of another class
      // there fails with ClassCastException.
      id = R.id.arrowIcon;
      FontText arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.levelCompleteTv;
      TextView levelCompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (levelCompleteTv == null) {
        break missingId;
      }

      id = R.id.levelStr;
      TextView levelStr = ViewBindings.findChildViewById(rootView, id);
      if (levelStr == null) {
        break missingId;
      }

      id = R.id.tikPlace;
      ImageView tikPlace = ViewBindings.findChildViewById(rootView, id);
      if (tikPlace == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so all constructor arguments are non-null, matching
      // the @NonNull fields.
      return new PracticeStarterItemBinding((ConstraintLayout) rootView, divider1, instructionTitle,
          levelCompleteTv, levelStr, tikPlace, title);
    }
    // getResourceName turns the failing ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
