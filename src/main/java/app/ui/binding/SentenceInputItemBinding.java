/*
 * Binds sentence_bulding_input_item, whose whole layout is a single ShadowButton; root and
 * tvSentenceItem reference that same button. bind makes no id lookups, so the only failures are a
 * null argument or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.ShadowButton;

public final class SentenceInputItemBinding {
    @NonNull
    public final ShadowButton root;

    /**
     * Same object as root.
     */
    @NonNull
    public final ShadowButton tvSentenceItem;

    public SentenceInputItemBinding(@NonNull ShadowButton root, @NonNull ShadowButton tvSentenceItem) {
        this.root = root;
        this.tvSentenceItem = tvSentenceItem;
    }

    @NonNull
    public ShadowButton getRoot() {
        return root;
    }

    @NonNull
    public static SentenceInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sentence_bulding_input_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceInputItemBinding bind(@NonNull View rootView) {
        // Gives a null argument a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not a ShadowButton.
        ShadowButton tvSentenceItem = (ShadowButton) rootView;

        return new SentenceInputItemBinding((ShadowButton) rootView, tvSentenceItem);
    }
}
