/*
 * Zero-argument action that asks the survey view model to fetch surveys. kind is stored, but every
 * case, listed or not, makes the same single fetchSurveys call and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodel.SurveyViewModel;

public final class FetchSurveysAction implements Function0<Unit> {
    public final int kind;
    public final SurveyViewModel viewModel;

    public FetchSurveysAction(SurveyViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 1: {
                // Kind 1, kind 3 and any other kind, such as 0 or 2, reach an identical call here
                // or below.
                this.viewModel.fetchSurveys();
                break;
            }
            case 3: {
                this.viewModel.fetchSurveys();
                break;
            }
            default: {
                this.viewModel.fetchSurveys();
            }
        }
        return Unit.INSTANCE;
    }
}
