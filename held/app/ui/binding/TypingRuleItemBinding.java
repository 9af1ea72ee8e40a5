/*
 * Wraps a typing_rule_item row and exposes its engWordTv and banglaWordTv text views. inflate
 * builds the row, and bind checks for three children, the third a Guideline, before returning the
 * wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class TypingRuleItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView engWordTv;

  @NonNull
  public final TextView banglaWordTv;

  public TypingRuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView engWordTv,
      @NonNull TextView banglaWordTv) {
    this.rootView = rootView;
    this.engWordTv = engWordTv;
    this.banglaWordTv = banglaWordTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params only; adding it afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.typing_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingRuleItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Ids are checked in the order EngWordTV, banglaWordTV, guide; the first one absent is the one
    // named in the exception.
    missingId: {
      id = R.id.EngWordTV;
      TextView engWordTv = ViewBindings.findChildViewById(rootView, id);
      if (engWordTv == null) {
        break missingId;
      }

      id = R.id.banglaWordTV;
      TextView banglaWordTv = ViewBindings.findChildViewById(rootView, id);
      if (banglaWordTv == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TypingRuleItemBinding((ConstraintLayout) rootView, engWordTv, banglaWordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
