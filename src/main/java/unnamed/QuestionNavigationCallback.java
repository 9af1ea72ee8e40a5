/*
 * Callback that moves the captured QuestionViewModel forward or back. Modes 0, 3 and 5 call
 * nextQuestion; modes 1, 2, 4 and 6, and every other value, call goToPreviousQuestion.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import viewmodel.QuestionViewModel;

public final class QuestionNavigationCallback implements Function0<Unit> {
    // selects whether this callback moves forward or back
    public final int mode;
    public final QuestionViewModel viewModel;

    public QuestionNavigationCallback(QuestionViewModel questionViewModel, int i) {
        this.mode = i;
        this.viewModel = questionViewModel;
    }

    @Override
    public final Unit invoke() {
        // The many mode values collapse to two calls, so a new forward mode needs its own case. An
        // unlisted value such as 7 or -1 falls to the default and goes back.
        switch (this.mode) {
            case 0:
                this.viewModel.nextQuestion();
                break;
            case 1:
                this.viewModel.goToPreviousQuestion();
                break;
            case 2:
                this.viewModel.goToPreviousQuestion();
                break;
            case 3:
                this.viewModel.nextQuestion();
                break;
            case 4:
                this.viewModel.goToPreviousQuestion();
                break;
            case 5:
                this.viewModel.nextQuestion();
                break;
            case 6:
                this.viewModel.goToPreviousQuestion();
                break;
            default:
                this.viewModel.goToPreviousQuestion();
                break;
        }
        return Unit.INSTANCE;
    }
}
