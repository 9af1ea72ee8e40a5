/*
 * Inflates or wraps activity_fact_check, a ConstraintLayout screen holding a WebView, a title, a
 * message, a progress bar, an image and a toolbar, all exposed as typed fields. Both inflate
 * overloads end in bind, which looks up seven ids in a fixed order with
 * ViewBindings.findChildViewById. The toolbar child is also handed to ToolbarBinding.bind, so its
 * toolbarTitle is required as well. hintText is checked but kept in no field. Any missing id ends
 * binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import normeno.keyboard.R;
import androidx.viewbinding.ViewBindings;

public final class FactCheckBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The WebView found under id articleView inside the inflated tree.
     */
    @NonNull
    public final WebView articleView;

    @NonNull
    public final TextView factCheckTitle;

    @NonNull
    public final TextView factCheckedMessage;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final ToolbarBinding toolbar;

    public FactCheckBinding(@NonNull ConstraintLayout root, @NonNull WebView articleView,
                             @NonNull TextView factCheckTitle, @NonNull TextView factCheckedMessage,
                             @NonNull ProgressBar loader, @NonNull ImageView photoView,
                             @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.articleView = articleView;
        this.factCheckTitle = factCheckTitle;
        this.factCheckedMessage = factCheckedMessage;
        this.loader = loader;
        this.photoView = photoView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FactCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FactCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params, and addView below
        // attaches when the flag is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fact_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FactCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Looked up first, so a layout missing both articleView and loader reports
            // articleView.
            id = R.id.articleView;
            WebView articleView = ViewBindings.findChildViewById(rootView, id);
            if (articleView == null) {
                break missingId;
            }

            id = R.id.factCheckTitle;
            TextView factCheckTitle = ViewBindings.findChildViewById(rootView, id);
            if (factCheckTitle == null) {
                break missingId;
            }

            id = R.id.factCheckedMessage;
            TextView factCheckedMessage = ViewBindings.findChildViewById(rootView, id);
            if (factCheckedMessage == null) {
                break missingId;
            }

            // hintText must be present for binding to succeed even though no field keeps it.
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.photoView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A toolbar without toolbarTitle throws from inside ToolbarBinding.bind with the id
            // toolbarTitle, not toolbar.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The layout root must be a ConstraintLayout, otherwise the cast throws
            // ClassCastException after all seven lookups pass.
            return new FactCheckBinding((ConstraintLayout) rootView, articleView, factCheckTitle,
                    factCheckedMessage, loader, photoView, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
