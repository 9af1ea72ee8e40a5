/*
 * Binds a Toolbar subtree, exposing the Toolbar and its required toolbarTitle text.
 * AllCompletedLevelsBinding, CertificationBinding, AdvancedBinding, FactCheckBinding and
 * ThemeAppliedBinding each pass their toolbar child to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import normeno.keyboard.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    @NonNull
    public final Toolbar rootView;

    /** The root, which is the toolbar itself (its layout gives the root the id toolbar). */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * rootView and toolbar receive the same Toolbar instance.
     */
    public ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView binding_toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = rootView;
        this.toolbarTitle = binding_toolbarTitle;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The cast comes before any lookup, so a view that is not a Toolbar throws
        // ClassCastException before the title is checked.
        Toolbar rootView_ = (Toolbar) rootView;

        id = R.id.toolbarTitle;
        // ViewBindings.findChildViewById searches the views below rootView; a missing title
        // reports the id toolbarTitle.
        TextView binding_toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (binding_toolbarTitle == null) {
          break missingId;
        }

        return new ToolbarBinding(rootView_, binding_toolbarTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
