/*
 * Click handler that always toggles the captured clip's selection in the view model by its id.
 * Unlike ClipItemClick, it never checks a flag or opens the clip.
 */
package app.screens;

import app.clipboard.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionClick implements Function0 {
    public final ClipItem clip;
    public final ClipboardViewModel viewModel;

    public ToggleSelectionClick(ClipboardViewModel clipboardViewModel, ClipItem clipItem) {
        this.viewModel = clipboardViewModel;
        this.clip = clipItem;
    }

    @Override
    public final Object invoke() {
        this.viewModel.toggleSelection(this.clip.id);
        return Unit.INSTANCE;
    }
}
