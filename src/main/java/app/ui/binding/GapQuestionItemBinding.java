/*
 * Holds the two text views of a gap_question_item row. inflate creates the row and bind resolves
 * both children before wrapping the root.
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

public final class GapQuestionItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textGap;

  @NonNull
  public final TextView textWithMeaning;

  public GapQuestionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textGap,
      @NonNull TextView textWithMeaning) {
    this.rootView = rootView;
    this.textGap = textGap;
    this.textWithMeaning = textWithMeaning;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GapQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from the parent but is added to it only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.gap_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GapQuestionItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.text_gap;
      TextView textGap = ViewBindings.findChildViewById(rootView, id);
      if (textGap == null) {
        break missingId;
      }

      // The field name drops the suffix: the id text_with_meaning_text fills textWithMeaning.
      id = R.id.text_with_meaning_text;
      TextView textWithMeaning = ViewBindings.findChildViewById(rootView, id);
      if (textWithMeaning == null) {
        break missingId;
      }

      return new GapQuestionItemBinding((ConstraintLayout) rootView, textGap, textWithMeaning);
    }
    // id names text_gap or text_with_meaning_text, whichever lookup broke out of the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
