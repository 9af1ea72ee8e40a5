/*
 * Restarts one of six composables from an owner, four stored values and a changed mask. The mode,
 * fixed at construction, picks the composable and decides how the untyped slots are cast back.
 * Each branch reads the slots in its own order, so every constructor must fill them the way its
 * mode's branch expects. The Integer handed to invoke is unboxed but ignored in favour of the
 * stored mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.clipboard.ClipItem;
import app.screens.ClipboardScreenKt;
import app.screens.ClipboardViewModel;
import app.survey.SurveyQuestion;
import data.QuestionDao;
import f1.h9_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import navigation.AppNavigator;
import viewmodel.QuestionViewModel;

public final class DelegatingComposable implements Function2 {
    // selects which composable is recomposed
    public final int mode;
    /**
     * These are untyped slots whose meaning depends on the mode. A value placed in the wrong slot
     * does not fail here; it fails later with a ClassCastException when invoke casts it.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    /**
     * This is the general constructor and the only one that takes a mode. It is therefore the only
     * one shown that can build modes 0 and 3 or reach the default branch.
     */
    public DelegatingComposable(Object owner, Object first, Object second, Object third, Object fourth, int changed, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // Mode 0 reads the slots in plain order: question, view model, action, text and
                // answer callback.
                SurveyQuestion question = (SurveyQuestion) this.owner;
                QuestionViewModel viewModel = (QuestionViewModel) this.first;
                Function0 action = (Function0) this.second;
                String text = (String) this.third;
                Function2 onAnswer = (Function2) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                InputSurveyScreenKt.AnswerContentContent(question, viewModel, action, text, onAnswer, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            // Mode 1 passes the text second and the Function1 third, so its argument order differs
            // from the slot order.
            case 1: {
                SurveyQuestion question = (SurveyQuestion) this.owner;
                String text = (String) this.third;
                Function1 onChange = (Function1) this.first;
                Function2 onAnswer = (Function2) this.fourth;
                Function0 action = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                QuestionScreenKt.QuestionContent(question, text, onChange, onAnswer, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            // Mode 2 passes fourth, the QuestionDao, before third, the String.
            case 2: {
                AppNavigator navigator = (AppNavigator) this.owner;
                Function1 callback = (Function1) this.first;
                g5.m_2 store = (g5.m_2) this.second;
                QuestionDao questionDao = (QuestionDao) this.fourth;
                String text = (String) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SurveyMainScreenKt.SurveyMainScreen(navigator, callback, store, questionDao, text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            case 3: {
                q1.d_2 lambda = (q1.d_2) this.owner;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Mode 3 forwards the four slots in order to the stored q1.d_2's invoke. Here 1 is
                // ORed into the result of updateChangedFlags rather than into the mask passed to
                // it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1;
                lambda.invoke(this.first, this.second, this.third, this.fourth, composer, flags);
                break;
            }
            // Mode 4 passes second before first, so the arguments alternate Function0 and
            // Function1.
            case 4: {
                ClipboardViewModel viewModel = (ClipboardViewModel) this.owner;
                Function0 firstAction = (Function0) this.second;
                Function1 firstCallback = (Function1) this.first;
                Function0 secondAction = (Function0) this.third;
                Function1 secondCallback = (Function1) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ClipboardScreenKt.ClipboardContent(viewModel, firstAction, firstCallback, secondAction, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            // Any other mode reads a ClipItem, an h9_2 and three Function0 values, all in slot
            // order.
            default: {
                ClipItem item = (ClipItem) this.owner;
                h9_2 sheetState = (h9_2) this.first;
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.third;
                Function0 thirdAction = (Function0) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ClipboardScreenKt.ClipItemActions(item, sheetState, firstAction, secondAction, thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes the mode to 1. The parameter order mirrors the QuestionContent call, and each value
     * lands in the slot that branch reads.
     */
    public DelegatingComposable(SurveyQuestion owner, String third, Function1 first, Function2 fourth, Function0 second, int changed) {
        this.mode = 1;
        this.owner = owner;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes the mode to 2. The parameters follow the SurveyMainScreen argument order, not the slot
     * order.
     */
    public DelegatingComposable(AppNavigator owner, Function1 first, g5.m_2 second, QuestionDao fourth, String third, int changed) {
        this.mode = 2;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes the mode to 4, with the parameters again following the ClipboardContent argument
     * order.
     */
    public DelegatingComposable(ClipboardViewModel owner, Function0 second, Function1 first, Function0 third, Function1 fourth, int changed) {
        this.mode = 4;
        this.owner = owner;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }
}
