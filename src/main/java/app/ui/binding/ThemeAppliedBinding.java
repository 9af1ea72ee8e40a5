/*
 * Inflates or wraps theme_applied_layout, a ConstraintLayout with an image, a LoadingWavy
 * animation, a title, a subtitle and a toolbar, all exposed as fields. bind looks up five ids in
 * order: imagePlace, loadingWavy, subTitle, toolbar and tvTitle. It binds the toolbar child
 * through ToolbarBinding.bind. The first id that is absent stops binding with a
 * NullPointerException naming it.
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

import com.razzaghimahdi78.dotsloading.linear.LoadingWavy;

import normeno.keyboard.R;
import androidx.viewbinding.ViewBindings;

public final class ThemeAppliedBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imagePlace;

    /**
     * The view with id loadingWavy must be a LoadingWavy from the dotsloading library.
     */
    @NonNull
    public final LoadingWavy loadingWavy;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvTitle;

    public ThemeAppliedBinding(@NonNull ConstraintLayout root, @NonNull ImageView imagePlace,
                                @NonNull LoadingWavy loadingWavy, @NonNull TextView subTitle,
                                @NonNull ToolbarBinding toolbar, @NonNull TextView tvTitle) {
        this.root = root;
        this.imagePlace = imagePlace;
        this.loadingWavy = loadingWavy;
        this.subTitle = subTitle;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThemeAppliedBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView below does it when asked, and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.theme_applied_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeAppliedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imagePlace;
            ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
            if (imagePlace == null) {
                break missingId;
            }

            id = R.id.loadingWavy;
            // The result is assigned to LoadingWavy, so a view with this id of another class
            // throws ClassCastException rather than the missing-view exception.
            LoadingWavy loadingWavy = ViewBindings.findChildViewById(rootView, id);
            if (loadingWavy == null) {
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
            // A toolbar lacking toolbarTitle throws from here with the id toolbarTitle, before
            // tvTitle is checked.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Checked last, so a layout missing only tvTitle still runs ToolbarBinding.bind before
            // failing.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ThemeAppliedBinding((ConstraintLayout) rootView, imagePlace, loadingWavy,
                    subTitle, binding_toolbar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
