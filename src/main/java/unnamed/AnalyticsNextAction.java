/*
 * Click action that hands the current answer for a question to an answer callback, then logs a
 * "survey_question_next" event tagged with the question id. The mode fixes how the value in the
 * shared MutableState becomes the answer string: read as a String, converted from a Number, or
 * read as a String with null replaced. The answer callback runs before the event is logged in
 * every branch, so an exception from it means no event is sent.
 */
package unnamed;

import analytics.Analytics;
import analytics.AnalyticsImpl;
import analytics.AnalyticsProvider;
import androidx.compose.runtime.MutableState;
import app.survey.SurveyQuestion;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnalyticsNextAction implements Function0<Unit> {
    // selects how the current answer is read before it is handed on
    public final int mode;
    public final Function2 onAnswer;
    public final SurveyQuestion question;
    public final MutableState answerState;

    public AnalyticsNextAction(Function2 function2, SurveyQuestion surveyQuestion, MutableState mutableState, int i) {
        this.mode = i;
        this.onAnswer = function2;
        this.question = surveyQuestion;
        this.answerState = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0: {
                // Mode 0 casts the state value straight to String, so a null value reaches
                // onAnswer as null.
                SurveyQuestion question = this.question;
                String id = question.getId();
                String value = (String) this.answerState.getValue();
                this.onAnswer.invoke(id, value);
                // The analytics provider is fetched on each click, after the answer has been
                // handed on.
                Analytics analytics = AnalyticsProvider.getAnalytics();
                // Assumes the holder returns an AnalyticsImpl; any other Analytics
                // implementation fails with ClassCastException on the next line.
                Map map = MapsKt.mapOf(TuplesKt.to("question_id", question.getId()));
                ((AnalyticsImpl) analytics).logEvent("survey_question_next", map);
                break;
            }
            case 1: {
                SurveyQuestion question = this.question;
                String id = question.getId();
                // Modes 1 and 2 hold a Number and keep only its int part. For example, a state of
                // 4.7 gives "4", and 12 gives "12".
                String value = String.valueOf(((Number) this.answerState.getValue()).intValue());
                this.onAnswer.invoke(id, value);
                Analytics analytics = AnalyticsProvider.getAnalytics();
                Map map = MapsKt.mapOf(TuplesKt.to("question_id", question.getId()));
                ((AnalyticsImpl) analytics).logEvent("survey_question_next", map);
                break;
            }
            case 2: {
                SurveyQuestion question = this.question;
                String id = question.getId();
                String value = String.valueOf(((Number) this.answerState.getValue()).intValue());
                this.onAnswer.invoke(id, value);
                Analytics analytics = AnalyticsProvider.getAnalytics();
                Map map = MapsKt.mapOf(TuplesKt.to("question_id", question.getId()));
                ((AnalyticsImpl) analytics).logEvent("survey_question_next", map);
                break;
            }
            default: {
                SurveyQuestion question = this.question;
                String id = question.getId();
                String value = (String) this.answerState.getValue();
                // Any other mode replaces a null answer with a single space, so onAnswer never
                // receives null from this branch.
                String answer = value == null ? " " : value;
                this.onAnswer.invoke(id, answer);
                Analytics analytics = AnalyticsProvider.getAnalytics();
                Map map = MapsKt.mapOf(TuplesKt.to("question_id", question.getId()));
                ((AnalyticsImpl) analytics).logEvent("survey_question_next", map);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
