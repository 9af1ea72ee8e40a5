/*
 * Inflates or wraps typing_practice_certification_layout and exposes its action views, the toolbar
 * and the embedded certificate as typed fields. inflate creates the tree without attaching it,
 * adds it to the parent on request and hands it to bind. bind resolves six children in a fixed
 * order. For two of them, certificateView and toolbar, it delegates to CertificateBinding.bind and
 * ToolbarBinding.bind, so their inner children are checked in the same pass. The first missing
 * view ends the pass with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import normeno.keyboard.R;
import viewutil.ChildViewFinder;

public final class CertificationBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Nested binding over the certificate subtree, giving access to its name field and label.
     */
    @NonNull
    public final CertificateBinding certificateView;

    @NonNull
    public final ImageView downloadBtn;

    @NonNull
    public final TextView gotoBeginning;

    @NonNull
    public final TextView shareBtn;

    @NonNull
    public final ToolbarBinding toolbar;

    public CertificationBinding(@NonNull ConstraintLayout root,
                                 @NonNull CertificateBinding certificateView,
                                 @NonNull ImageView downloadBtn,@NonNull TextView gotoBeginning,
                                 @NonNull TextView shareBtn,@NonNull  ToolbarBinding toolbar) {
        this.root = root;
        this.certificateView = certificateView;
        this.downloadBtn = downloadBtn;
        this.gotoBeginning = gotoBeginning;
        this.shareBtn = shareBtn;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still using parent for layout
        // params; addView below attaches when asked, and a true flag with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.typing_practice_certification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.certificateView;
            View certificateView = ChildViewFinder.findChildViewById(rootView, id);
            if (certificateView == null) {
                break missingId;
            }
            // If the certificate subtree lacks one of its own nine views, the exception comes from
            // CertificateBinding.bind with the inner id, and downloadBtn and the later ids are
            // never looked up.
            CertificateBinding binding_certificateView = CertificateBinding.bind(certificateView);

            id = R.id.downloadBtn;
            ImageView downloadBtn = ChildViewFinder.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.gotoBeginning;
            TextView gotoBeginning = ChildViewFinder.findChildViewById(rootView, id);
            if (gotoBeginning == null) {
                break missingId;
            }

            // scrollView must exist for binding to succeed; its absence aborts the bind like any
            // other required view, even though no field holds it.
            id = R.id.scrollView;
            ScrollView scrollView = ChildViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            TextView shareBtn = ChildViewFinder.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ChildViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown after all lookups pass.
            return new CertificationBinding((ConstraintLayout) rootView, binding_certificateView,
                    downloadBtn, gotoBeginning, shareBtn, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
