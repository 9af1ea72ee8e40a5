/*
 * Binds activity_typing_test, a layout with no required children: the root LinearLayout is exposed
 * twice, as root and as container. bind makes no id lookups and so never throws the missing-view
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import normeno.keyboard.R;

public final class TypingTestBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Same object as root; both are set from the same rootView in bind.
     */
    @NonNull
    public final LinearLayout container;

    public TypingTestBinding(@NonNull LinearLayout root, @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TypingTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_typing_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypingTestBinding bind(@NonNull View rootView) {
        // Turns a null argument into a NullPointerException with the message rootView, before
        // either cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the layout root is a LinearLayout.
        LinearLayout container = (LinearLayout) rootView;

        return new TypingTestBinding((LinearLayout) rootView, container);
    }
}
