/*
 * Wraps the level_starter_layout views in final typed fields. These cover the ads container, the
 * start button, a loading spinner, a ConstraintLayout Group for the starter content, text labels
 * and the nested toolbar. inflate creates the hierarchy and passes its root to bind, which finds
 * nine children in a fixed order and fails on the first one that is absent. The Group lets callers
 * show or hide the views it references together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import normeno.keyboard.R;

public final class LevelStarterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsParent;

  @NonNull
  public final TextView levelStartBtn;

  @NonNull
  public final ProgressBar loading;

  /**
   * A ConstraintLayout Group draws nothing of its own, and changing its visibility applies to
   * every view it references.
   */
  @NonNull
  public final Group starterViews;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  public LevelStarterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsParent,
      @NonNull TextView levelStartBtn, @NonNull ProgressBar loading, @NonNull Group starterViews,
      @NonNull TextView subTitle, @NonNull ToolbarBinding toolbar, @NonNull TextView tvLevel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsParent = adsParent;
    this.levelStartBtn = levelStartBtn;
    this.loading = loading;
    this.starterViews = starterViews;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelStarterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. attachToParent then
    // decides whether the root is added, and passing true with a null parent throws.
    View root = inflater.inflate(R.layout.level_starter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelStarterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and any null breaks out with id naming that view. For
    // example, a layout lacking both loading and tvTitle reports loading, because loading is
    // checked first.
    missingId: {
      id = R.id.adsParent;
      LinearLayout adsParent = ViewBindings.findChildViewById(rootView, id);
      if (adsParent == null) {
        break missingId;
      }

      id = R.id.levelStartBtn;
      TextView levelStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelStartBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.starterViews;
      Group starterViews = ViewBindings.findChildViewById(rootView, id);
      if (starterViews == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // warningTv is required, so a layout without it throws here even after all earlier views
      // were found.
      id = R.id.warningTv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      return new LevelStarterBinding((ConstraintLayout) rootView, adsParent, levelStartBtn, loading,
          starterViews, subTitle, binding_toolbar, tvLevel, tvTitle);
    }
    // Reached only through a break. The package-qualified resource name makes the message identify
    // the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
