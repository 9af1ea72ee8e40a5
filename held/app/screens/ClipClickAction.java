/*
 * Handles a tap on a clip. In selection mode it toggles the clip's selection in the view model by
 * id; otherwise it hands the whole ClipItem to onClipClick.
 */
package app.screens;

import kotlin.jvm.functions.Function1;
import ln.Function0;
import app.clipboard.ClipItem;
import vm.Unit;

public final class ClipClickAction implements Function0 {
    /**
     * This value is fixed at construction, so the branch follows the selection mode that was
     * current when the action was built, not when it runs.
     */
    public final boolean selectionMode;
    public final ClipboardViewModel viewModel;
    public final ClipItem clipItem;
    public final Function1 onClipClick;

    public ClipClickAction(boolean selectionMode, ClipboardViewModel viewModel, ClipItem clipItem, Function1 onClipClick) {
        this.selectionMode = selectionMode;
        this.viewModel = viewModel;
        this.clipItem = clipItem;
        this.onClipClick = onClipClick;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        boolean selectionMode = this.selectionMode;
        ClipItem clipItem = this.clipItem;
        if (selectionMode) {
            this.viewModel.toggleSelection(clipItem.id);
            return;
        }
        this.onClipClick.invoke(clipItem);
    }
}
