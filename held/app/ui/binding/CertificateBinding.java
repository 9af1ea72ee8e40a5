/*
 * Wraps an already inflated certificate view tree; there is no inflate method, and
 * CertificationBinding supplies the view by binding its certificateView child. bind checks nine
 * children in order and throws on the first one missing. Alongside the root, it keeps only the
 * editable name field and the layoutNameTv label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import normeno.keyboard.R;
import viewutil.ChildViewFinder;

public final class CertificateBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText editName;

    @NonNull
    public final TextView layoutNameTv;

    public CertificateBinding(@NonNull ConstraintLayout root, @NonNull EditText editName,
                               @NonNull TextView layoutNameTv) {
        this.root = root;
        this.editName = editName;
        this.layoutNameTv = layoutNameTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CertificateBinding bind(@NonNull View rootView) {
        // Tracks the id under test; the code after the labeled block reads it to name the missing
        // view.
        int id;
        missingId:
        {
            id = R.id.bottomBg;
            ImageView bottomBg = ChildViewFinder.findChildViewById(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            // The cast runs only after bottomBg is found. If bottomBg is missing, the missing-id
            // exception comes first; if it is present and the root is not a ConstraintLayout, a
            // ClassCastException is thrown here.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.congressTv;
            TextView congressTv = ChildViewFinder.findChildViewById(rootView, id);
            if (congressTv == null) {
                break missingId;
            }

            id = R.id.editName;
            EditText editName = ChildViewFinder.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.footerTv;
            TextView footerTv = ChildViewFinder.findChildViewById(rootView, id);
            if (footerTv == null) {
                break missingId;
            }

            id = R.id.layoutNameTv;
            TextView layoutNameTv = ChildViewFinder.findChildViewById(rootView, id);
            if (layoutNameTv == null) {
                break missingId;
            }

            id = R.id.logoIv;
            ImageView logoIv = ChildViewFinder.findChildViewById(rootView, id);
            if (logoIv == null) {
                break missingId;
            }

            id = R.id.subTitleTv;
            TextView subTitleTv = ChildViewFinder.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ChildViewFinder.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = ChildViewFinder.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the other seven views must
            // exist but are not handed to the binding.
            return new CertificateBinding(rootView_, editName, layoutNameTv);
        }
        // Reached only through a break. For example, a tree lacking topBg but holding every other
        // view arrives here with id equal to R.id.topBg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
