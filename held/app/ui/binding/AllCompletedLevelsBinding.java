/*
 * Inflates or wraps the all_completed_levels_layout view tree and checks that each required child
 * is present before handing out typed references. inflate builds the tree, adds it to a parent
 * when asked, then hands it to bind. bind walks seven ids in a fixed order and stops at the first
 * one it cannot find. The banner ads and toolbar children are also passed to AdsHintBinding.bind
 * and ToolbarBinding.bind, so the views inside them are required too. The binding keeps
 * gotoBeginning, shareBtn and the toolbar binding; the other lookups only enforce that those views
 * exist.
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

public final class AllCompletedLevelsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView gotoBeginning;

    @NonNull
    public final TextView shareBtn;

    /**
     * Built by ToolbarBinding.bind from the child with id toolbar, so its toolbarTitle has already
     * been checked as well.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public AllCompletedLevelsBinding(@NonNull ConstraintLayout root, @NonNull TextView gotoBeginning,
                                      @NonNull TextView shareBtn, @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.gotoBeginning = gotoBeginning;
        this.shareBtn = shareBtn;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the tree is returned detached and nothing is added anywhere.
     */
    @NonNull
    public static AllCompletedLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllCompletedLevelsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params and
        // addView below does the attaching. When attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.all_completed_levels_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllCompletedLevelsBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // missing view. For example, if gotoBeginning is absent, the message ends in
        // id/gotoBeginning and none of the later ids are tried.
        int id;
        missingId:
        {
            id = R.id.banner_ads_layout;
            View bannerAdsLayout = ChildViewFinder.findChildViewById(rootView, id);
            if (bannerAdsLayout == null) {
                break missingId;
            }
            // Binding the ads subtree here means a missing child inside it, ads_hint or dummyView,
            // throws from AdsHintBinding.bind with that inner id before gotoBeginning is ever
            // checked.
            AdsHintBinding binding_bannerAdsLayout = AdsHintBinding.bind(bannerAdsLayout);

            id = R.id.gotoBeginning;
            TextView gotoBeginning = ChildViewFinder.findChildViewById(rootView, id);
            if (gotoBeginning == null) {
                break missingId;
            }

            id = R.id.imagePlace;
            TextView imagePlace = ChildViewFinder.findChildViewById(rootView, id);
            if (imagePlace == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            TextView shareBtn = ChildViewFinder.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ChildViewFinder.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ChildViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvTitle;
            TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException, and only after every lookup has succeeded.
            return new AllCompletedLevelsBinding((ConstraintLayout) rootView, gotoBeginning,
                    shareBtn, binding_toolbar);
        }
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // view's resource id by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
