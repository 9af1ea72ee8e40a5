/*
 * Callback bound to a view model and a session id. It either loads the questions for that session
 * or submits all answers for it, chosen by mode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import viewmodel.QuestionViewModel;

public final class SurveyActionCallback implements Function0<Unit> {
    // 0 loads the questions, anything else submits the answers
    public final int mode;
    public final QuestionViewModel viewModel;
    public final String sessionId;

    public SurveyActionCallback(QuestionViewModel questionViewModel, String str, int i) {
        this.mode = i;
        this.viewModel = questionViewModel;
        this.sessionId = str;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.fetchQuestions(this.sessionId);
                break;
            default: {
                QuestionViewModel questionViewModel = this.viewModel;
                String str = this.sessionId;
                // Only the submit branch replaces a null sessionId with an empty string;
                // fetchQuestions receives it unchanged.
                if (str == null) {
                    str = "";
                }
                questionViewModel.submitAllAnswers(str);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
