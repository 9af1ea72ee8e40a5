/*
 * Each invocation passes the id of the ClipItem captured at construction to the view model's
 * toggleSelection, then returns Unit to meet the Function0 contract.
 */
package app.screens;

import ln.Function0;
import app.clipboard.ClipItem;
import vm.Unit;

public final class ClipToggleAction implements Function0 {
    public final ClipboardViewModel viewModel;
    public final ClipItem clipItem;

    public ClipToggleAction(ClipboardViewModel viewModel, ClipItem clipItem) {
        this.viewModel = viewModel;
        this.clipItem = clipItem;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        long id = this.clipItem.id;
        this.viewModel.toggleSelection(id);
    }
}
