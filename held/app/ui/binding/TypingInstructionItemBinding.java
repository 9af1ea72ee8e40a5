/*
 * Binds the typing_instruction_item row: a ConstraintLayout root whose one required child,
 * instructionTitle, is exposed as a TextView. inflate never attaches during inflation, adds the
 * view to the parent afterwards only on request, then checks the tree through bind.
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

public final class TypingInstructionItemBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView instructionTitle;

    public TypingInstructionItemBinding(@NonNull ConstraintLayout root, @NonNull TextView instructionTitle) {
        this.root = root;
        this.instructionTitle = instructionTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TypingInstructionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.typing_instruction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypingInstructionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only lookup, so a missing-view exception from this binding always names
            // instructionTitle.
            id = R.id.instructionTitle;
            TextView instructionTitle = ChildViewFinder.findChildViewById(rootView, id);
            if (instructionTitle == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout or the cast throws ClassCastException.
            return new TypingInstructionItemBinding((ConstraintLayout) rootView, instructionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
