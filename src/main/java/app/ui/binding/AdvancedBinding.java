/*
 * Inflates or wraps advanced_layout and exposes the delete row, a ConstraintLayout with id
 * btnDelete, plus the toolbar binding. bind checks four ids in order: btnDelete, toolbar,
 * tvAdvancedItems and tvArrowRight1. The toolbar check also runs ToolbarBinding.bind on that
 * child. Only the three-argument inflate is offered, so callers always state the parent and
 * whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.FontText;
import androidx.viewbinding.ViewBindings;

public final class AdvancedBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout btnDelete;

    @NonNull
    public final ToolbarBinding toolbar;

    public AdvancedBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnDelete,
                            @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdvancedBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment happens at addView and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.advanced_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvancedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnDelete;
            // The result is assigned to a ConstraintLayout, so the view with id btnDelete must be
            // of that class or the assignment throws ClassCastException.
            ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvAdvancedItems;
            TextView tvAdvancedItems = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvancedItems == null) {
                break missingId;
            }

            // A missing view here reports the id tvArrowRight1, not the local variable name.
            id = R.id.tvArrowRight1;
            FontText tvArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowRight == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; any other type throws ClassCastException
            // after all four lookups pass.
            return new AdvancedBinding((ConstraintLayout) rootView, btnDelete, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
