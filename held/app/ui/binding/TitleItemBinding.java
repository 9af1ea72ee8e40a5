/*
 * Binds the title_item_layout row: a ConstraintLayout root holding one required tvTitle text view.
 * There is no single-argument inflate, so callers always pass a parent, which may be null, and
 * choose whether to attach.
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
import viewutil.ChildViewFinder;

public final class TitleItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvTitle;

    public TitleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens below when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.title_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With a single lookup, the missing-id message from this binding can only name
            // tvTitle.
            id = R.id.tvTitle;
            TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new TitleItemBinding((ConstraintLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
