/*
 * Click handler that calls clearSelection on the view model when action is 0, and pinSelected for
 * any other action value.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionActionClick implements Function0 {
    public final int action;
    public final ClipboardViewModel viewModel;

    /**
     * The view model comes first and then the action code. Only zero versus non-zero matters, so 1
     * and 7 behave the same.
     */
    public SelectionActionClick(ClipboardViewModel clipboardViewModel, int i) {
        this.action = i;
        this.viewModel = clipboardViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            default:
                this.viewModel.pinSelected();
                return Unit.INSTANCE;
        }
    }
}
