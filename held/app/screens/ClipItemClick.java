/*
 * Click handler for one clipboard item that either toggles the clip's selection in the view model
 * by its id or passes the clip to the open callback, depending on the selected flag captured at
 * construction.
 */
package app.screens;

import app.clipboard.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClipItemClick implements Function0 {
    public final ClipItem clip;
    public final Function1 onOpen;
    public final boolean selected;
    public final ClipboardViewModel viewModel;

    public ClipItemClick(boolean z, ClipboardViewModel clipboardViewModel, ClipItem clipItem, Function1 function1) {
        this.selected = z;
        this.viewModel = clipboardViewModel;
        this.clip = clipItem;
        this.onOpen = function1;
    }

    @Override
    public final Object invoke() {
        boolean z = this.selected;
        ClipItem clipItem = this.clip;
        // The flag is final, so this instance keeps the same branch for its whole life.
        if (z) {
            this.viewModel.toggleSelection(clipItem.id);
        } else {
            this.onOpen.invoke(clipItem);
        }
        return Unit.INSTANCE;
    }
}
