/*
 * Inflates or wraps store_ads_layout, a LinearLayout with one required ads_hint text view. The
 * root also serves as adsContainer, so both fields point at one LinearLayout. inflate never
 * attaches during inflation, adds the view to the parent afterwards on request, then passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import normeno.keyboard.R;
import androidx.viewbinding.ViewBindings;

public final class StoreAdsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView adsHint;

    /**
     * Same object as root; this binding has no separate container view.
     */
    @NonNull
    public final LinearLayout adsContainer;

    public StoreAdsBinding(@NonNull LinearLayout root, @NonNull TextView adsHint, @NonNull LinearLayout adsContainer) {
        this.root = root;
        this.adsHint = adsHint;
        this.adsContainer = adsContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoreAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; a true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.store_ads_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If ads_hint is missing the exception names ads_hint; no other id is looked up.
            id = R.id.ads_hint;
            TextView adsHint = ViewBindings.findChildViewById(rootView, id);
            if (adsHint == null) {
                break missingId;
            }

            // The cast follows the lookup, so a root that is not a LinearLayout throws
            // ClassCastException only when ads_hint exists.
            LinearLayout adsContainer = (LinearLayout) rootView;

            return new StoreAdsBinding((LinearLayout) rootView, adsHint, adsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
