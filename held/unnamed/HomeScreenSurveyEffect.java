/*
 * Side effect for the home screen survey list. When the surveys state is empty it starts a fetch
 * and logs a survey_screen_view event. When the list is non-empty, it runs a completion check for
 * the given survey id. The flag in completionState is shared with the screen and gates that check,
 * and the result goes to a SurveyCompletionListener built from onCompleted, the id and the
 * navigator.
 */
package unnamed;

import analytics.Analytics;
import analytics.AnalyticsImpl;
import analytics.AnalyticsProvider;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import viewmodel.SurveyViewModel;

import java.util.Collection;
import java.util.Map;

public final class HomeScreenSurveyEffect
extends cn.n_2
implements ln.m_2 {
    public final String surveyId;
    public final SurveyViewModel viewModel;
    public final i1.m2_2 completionState;
    public final tr.s0_2 navigator;
    public final Function1 onCompleted;
    public final i1.k6_2 surveys;

    public HomeScreenSurveyEffect(SurveyViewModel viewModel, String surveyId, i1.k6_2 surveys, i1.m2_2 completionState, Function1 onCompleted, tr.s0_2 navigator, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.surveyId = surveyId;
        this.surveys = surveys;
        this.completionState = completionState;
        this.onCompleted = onCompleted;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Copies every captured field into the new instance, so each launch shares the same state
        // objects and callbacks.
        Function1 callback = this.onCompleted;
        tr.s0_2 appNavigator = this.navigator;
        return new HomeScreenSurveyEffect(this.viewModel, this.surveyId, this.surveys, this.completionState, callback, appNavigator, continuation);
    }

    @Override
    public Object invoke(Object object, Object continuation) {
        return this.invoke((oq.t0_2)object, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        bn.g_2.getCOROUTINE_SUSPENDED();
        vm.z_2.throwOnFailure(object);
        // The list is read through the screen's accessor each time, so this check and the one
        // below can see different values if the state changes in between.
        if (HomeScreenKt._access$HomeScreen$lambda$2(this.surveys).isEmpty()) {
            System.out.println((Object)"Fetching surveys for the first time ....<><>\n");
            this.viewModel.fetchSurveys();
            Analytics analytics = AnalyticsProvider.getAnalytics();
            // is_logged_in is true only when a login token is present; a null token logs false.
            Map map = wm.t0_2.mapOf(vm.e0_2.to("is_logged_in", cn.b_2.boxBoolean(KeyboardApp.getUserLoginToken() != null)));
            ((AnalyticsImpl)analytics).logEvent("survey_screen_view", map);
        }
        // Checks completion only once, after the surveys have loaded and when a survey id was passed in.
        if (!(((Collection)HomeScreenKt._access$HomeScreen$lambda$2(this.surveys)).isEmpty() || HomeScreenKt._access$HomeScreen$lambda$6(this.completionState) || this.surveyId == null)) {
            // The flag is set before the check is requested, so a relaunch of this effect skips
            // the block even while that check is still pending.
            HomeScreenKt._access$HomeScreen$lambda$7(this.completionState, true);
            this.viewModel.setCurrentSurveyId(this.surveyId);
            SurveyViewModel surveyViewModel = this.viewModel;
            Function1 callback = this.onCompleted;
            String id = this.surveyId;
            tr.s0_2 appNavigator = this.navigator;
            // The listener gets the callback, this same id and the navigator, and handles the
            // completion result.
            surveyViewModel.checkSurveyCompletion(id, new SurveyCompletionListener(callback, this.surveyId, appNavigator));
        }
        return vm.y0_2.a;
    }

    public final Object invoke(oq.t0_2 scope, Continuation continuation) {
        return ((HomeScreenSurveyEffect)this.create(scope, continuation)).invokeSuspend(vm.y0_2.a);
    }
}
