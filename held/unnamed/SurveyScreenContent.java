/*
 * Restarts one of three question screens, all of which take the same view model, question, answer,
 * next and previous callbacks and two changed masks. The mode picks InputSurveyScreen for 0,
 * QuestionNumberScreen for 1 and QuestionRatingScreen for anything else.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.survey.SurveyQuestion;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import viewmodel.QuestionViewModel;

public final class SurveyScreenContent implements Function2 {
    // selects the input, number or rating screen
    public final int mode;
    /**
     * All five value fields are passed to the chosen screen in the same positions. A new mode
     * therefore only needs another branch that calls a screen with this signature.
     */
    public final QuestionViewModel $viewModel;
    public final SurveyQuestion $question;
    public final String $answer;
    public final Function0<Unit> $onNext;
    public final Function0<Unit> $onPrevious;
    public final int $$changed;
    public final int $$changed1;

    /**
     * The two masks come before the mode in the constructor. For example, new
     * SurveyScreenContent(vm, q, a, next, prev, 6, 0, 2) shows the rating screen with masks 6 and
     * 0.
     */
    public SurveyScreenContent(QuestionViewModel questionViewModel, SurveyQuestion surveyQuestion, String str, Function0<Unit> function0, Function0<Unit> function02, int i, int i2, int i3) {
        this.mode = i3;
        this.$viewModel = questionViewModel;
        this.$question = surveyQuestion;
        this.$answer = str;
        this.$onNext = function0;
        this.$onPrevious = function02;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the composer and ignores the Integer argument. It forces only the
        // first mask, by setting bit 0 before updateChangedFlags, and passes the second mask
        // through unchanged.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InputSurveyScreenKt.InputSurveyScreen(this.$viewModel, this.$question, this.$answer, this.$onNext, this.$onPrevious, composer, i, this.$$changed1);
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                QuestionNumberScreenKt.QuestionNumberScreen(this.$viewModel, this.$question, this.$answer, this.$onNext, this.$onPrevious, composer, i, this.$$changed1);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                QuestionRatingScreenKt.QuestionRatingScreen(this.$viewModel, this.$question, this.$answer, this.$onNext, this.$onPrevious, composer, i, this.$$changed1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
