package unnamed;

import viewmodel.SurveyViewModel;

public final class FetchSurveysAction implements ln.a_2 {
    public final int kind;
    public final SurveyViewModel viewModel;

    public FetchSurveysAction(SurveyViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Every kind makes the same single fetchSurveys call. The kind only distinguishes
        // instances.
        switch (this.kind) {
            case 1: {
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
        return vm.y0_2.a;
    }
}
