/*
 * Checks an already inflated ads hint block and exposes its LinearLayout root, the ads_hint text
 * and dummyView. There is no inflate method; AllCompletedLevelsBinding calls bind on its
 * banner_ads_layout child. Lookups use ViewBindings.findChildViewById and stop at the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import normeno.keyboard.R;
import androidx.viewbinding.ViewBindings;

public final class AdsHintBinding {
    @NonNull
    public final TextView adsHint;

    /**
     * Holds the bound block's own root, cast to LinearLayout in bind.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View dummyView;

    public AdsHintBinding(@NonNull TextView adsHint, @NonNull LinearLayout rootView,
                           @NonNull View dummyView) {
        this.adsHint = adsHint;
        this.rootView = rootView;
        this.dummyView = dummyView;
    }

    @NonNull
    public static AdsHintBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ads_hint;
            TextView adsHint = ViewBindings.findChildViewById(rootView, id);
            if (adsHint == null) {
                break missingId;
            }

            // The cast runs after ads_hint is found, so a root that is not a LinearLayout throws
            // ClassCastException only once that lookup has passed.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.dummyView;
            View dummyView = ViewBindings.findChildViewById(rootView, id);
            if (dummyView == null) {
                break missingId;
            }

            return new AdsHintBinding(adsHint, rootView_, dummyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
