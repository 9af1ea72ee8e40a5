/*
 * Click action that passes a stored survey id to a callback. Only kind 2 does more: it also logs a
 * survey_click_details analytics event keyed by survey_id. Every other kind just runs the
 * callback.
 */
package unnamed;

import analytics.Analytics;
import analytics.AnalyticsImpl;
import analytics.AnalyticsProvider;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class SurveyClickAction implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final String surveyId;

    public SurveyClickAction(Function1 callback, String surveyId, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.surveyId = surveyId;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 1: {
                // Kinds 1, 3 and any unlisted value make the same single callback call.
                this.callback.invoke(this.surveyId);
                break;
            }
            case 2: {
                String id = this.surveyId;
                // The callback runs before logging, so if it throws, no event is sent.
                this.callback.invoke(id);
                // The analytics object is cast to AnalyticsImpl before logging, so a different
                // Analytics type throws ClassCastException and the event is not logged.
                Analytics analytics = AnalyticsProvider.getAnalytics();
                Map map = MapsKt.mapOf(TuplesKt.to("survey_id", id));
                ((AnalyticsImpl)analytics).logEvent("survey_click_details", map);
                break;
            }
            case 3: {
                this.callback.invoke(this.surveyId);
                break;
            }
            default: {
                this.callback.invoke(this.surveyId);
            }
        }
        return Unit.INSTANCE;
    }
}
