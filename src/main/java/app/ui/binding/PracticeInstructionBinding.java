/*
 * Binds an already-inflated practice-instruction view. Unlike the other bindings here it has no
 * inflate, so the view must come from elsewhere; TypingPracticeBinding supplies it by passing the
 * child found under R.id.practice. bind checks seven ids in order and throws a
 * NullPointerException naming the first one missing. The passed view must itself be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.FontText;

public final class PracticeInstructionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final TextView rulesTv;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final FontText tikIcon;

  /**
   * Filled from the view with id tvTitle, not from one with id title.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.typedEn; the constructor receives it under the parameter name tvTypedEn.
   */
  @NonNull
  public final EditText typedEn;

  public PracticeInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionTitle, @NonNull TextView rulesTv, @NonNull TextView skipBtn,
      @NonNull FontText tikIcon, @NonNull TextView title, @NonNull EditText tvTypedEn) {
    this.rootView = rootView;
    this.instructionTitle = instructionTitle;
    this.rulesTv = rulesTv;
    this.skipBtn = skipBtn;
    this.tikIcon = tikIcon;
    this.title = title;
    this.typedEn = tvTypedEn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeInstructionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A break out of this block leaves id set to the view whose lookup returned null.
    missingId: {
      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.rulesTv;
      TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesTv == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tikIcon;
      FontText tikIcon = ViewBindings.findChildViewById(rootView, id);
      if (tikIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typedEn;
      EditText tvTypedEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTypedEn == null) {
        break missingId;
      }

      // typedBn must be present as well, and it is checked last, so a layout lacking only typedBn
      // still fails after the other six lookups have passed.
      id = R.id.typedBn;
      TextView typedBn = ViewBindings.findChildViewById(rootView, id);
      if (typedBn == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new PracticeInstructionBinding((ConstraintLayout) rootView, instructionTitle, rulesTv,
          skipBtn, tikIcon, title, tvTypedEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
