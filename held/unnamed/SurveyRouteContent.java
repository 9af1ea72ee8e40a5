/*
 * Captures every argument of one of two composable calls, plus the original flags and defaults
 * mask, and on invoke replays that call with the new composer. The two constructors share fields
 * but give the untyped slots different meanings. For the completion view, arg1 to arg4 hold
 * callbacks and a FinishInfo; for Navigation they hold a navigator, a preferences store, a
 * QuestionViewModel and an event callback. Only the QuestionDao, String and SurveyViewModel fields
 * keep one meaning in both.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import data.QuestionDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.survey.FinishInfo;
import navigator.AppNavigator;
import preferences.PreferencesStore;
import routes.NavigationKt;
import viewmodel.QuestionViewModel;
import viewmodel.SurveyViewModel;

/** Recomposes SurveyCompleteMainView (variant 0) or Navigation (variant 1). */
public final class SurveyRouteContent implements Function2 {
  public final int $variant;
  public final Object $arg1;
  public final Object $arg2;
  public final QuestionDao $state;
  public final Object $arg3;
  public final String $text;
  public final SurveyViewModel $viewModel;
  public final Object $arg4;
  public final int $$changed;
  /**
   * Passed through unchanged on replay, whereas $$changed gets its lowest bit set and goes through
   * updateChangedFlags.
   */
  public final int $$default;

  public SurveyRouteContent(Function0<Unit> onNewSubmission, Function0<Unit> onNewSurvey, QuestionDao questionDao, Function0<Unit> onRetry, String shareText, SurveyViewModel surveyViewModel, FinishInfo finishInfo, int changed, int defaults) {
    this.$variant = 0;
    this.$arg1 = onNewSubmission;
    this.$arg2 = onNewSurvey;
    this.$state = questionDao;
    this.$arg3 = onRetry;
    this.$text = shareText;
    this.$viewModel = surveyViewModel;
    this.$arg4 = finishInfo;
    this.$$changed = changed;
    this.$$default = defaults;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // Only the two constructors set the variant, to 0 or 1; any non-zero value takes the
    // Navigation branch.
    switch (this.$variant) {
      case 0:
        SurveyCompleteScreenKt.SurveyCompleteMainView((Function0) this.$arg1, (Function0) this.$arg2, this.$state, (Function0) this.$arg3, this.$text, this.$viewModel, (FinishInfo) this.$arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        break;
      default:
        // arg3 is cast to QuestionViewModel and arg4 to Function1 here, so the variant-1
        // constructor must fill them in that order.
        NavigationKt.Navigation((AppNavigator) this.$arg1, (PreferencesStore) this.$arg2, this.$state, this.$text, this.$viewModel, (QuestionViewModel) this.$arg3, (Function1) this.$arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        break;
    }
    return Unit.INSTANCE;
  }

  public SurveyRouteContent(AppNavigator appNavigator, PreferencesStore preferencesStore, QuestionDao questionDao, String text, SurveyViewModel surveyViewModel, QuestionViewModel questionViewModel, Function1 onEvent, int changed, int defaults) {
    this.$variant = 1;
    this.$arg1 = appNavigator;
    this.$arg2 = preferencesStore;
    this.$state = questionDao;
    this.$text = text;
    this.$viewModel = surveyViewModel;
    this.$arg3 = questionViewModel;
    this.$arg4 = onEvent;
    this.$$changed = changed;
    this.$$default = defaults;
  }
}
