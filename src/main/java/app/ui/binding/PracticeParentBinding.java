/*
 * Binds the practice_parent_layout views: a loading spinner, a ViewPager2 for paged content, the
 * nested toolbar and a ViewStub for a deferred view. inflate hands the new root to bind, which
 * checks the four children in order and throws an error naming the first one absent. As a result,
 * every field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import normeno.keyboard.R;

public final class PracticeParentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ViewPager2 practicePager;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The stub is a placeholder until it is inflated. Once inflated, it is removed from the
   * hierarchy and cannot be inflated again.
   */
  @NonNull
  public final ViewStub viewNoInternet;

  public PracticeParentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loading,
      @NonNull ViewPager2 practicePager, @NonNull ToolbarBinding toolbar,
      @NonNull ViewStub viewNoInternet) {
    this.rootView = rootView;
    this.loading = loading;
    this.practicePager = practicePager;
    this.toolbar = toolbar;
    this.viewNoInternet = viewNoInternet;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With attachToParent true, the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.practice_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeParentBinding bind(@NonNull View rootView) {
    int id;
    // For example, a missing practicePager breaks out with id equal to R.id.practicePager, after
    // loading was already found.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.practicePager;
      ViewPager2 practicePager = ViewBindings.findChildViewById(rootView, id);
      if (practicePager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewNoInternet;
      ViewStub viewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new PracticeParentBinding((ConstraintLayout) rootView, loading, practicePager,
          binding_toolbar, viewNoInternet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
