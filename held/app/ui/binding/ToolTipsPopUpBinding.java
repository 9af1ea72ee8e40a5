/*
 * Binds the tool_tips_pop_up layout, whose root is a CustomToolTipView holding one required
 * messageTv text view. The one-argument inflate builds a detached tree, and the three-argument
 * form may add it to a parent. Both forms end in bind, which checks the one id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import normeno.keyboard.R;
import normeno.keyboard.practice.CustomToolTipView;
import viewutil.ChildViewFinder;

public final class ToolTipsPopUpBinding {
    /**
     * The layout root itself, typed as the custom tooltip view rather than a standard layout
     * class.
     */
    @NonNull
    public final CustomToolTipView root;

    @NonNull
    public final TextView messageTv;

    public ToolTipsPopUpBinding(@NonNull CustomToolTipView root, @NonNull TextView messageTv) {
        this.root = root;
        this.messageTv = messageTv;
    }

    @NonNull
    public CustomToolTipView getRoot() {
        return root;
    }

    @NonNull
    public static ToolTipsPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolTipsPopUpBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tool_tips_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolTipsPopUpBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.messageTv;
            TextView messageTv = ChildViewFinder.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is anything other than a
            // CustomToolTipView.
            return new ToolTipsPopUpBinding((CustomToolTipView) rootView, messageTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
