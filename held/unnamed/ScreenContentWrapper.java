/*
 * Stores up to three untyped arguments, one Function0 callback, the call's flags and a variant. On
 * invoke it casts the arguments back and replays one of six composables with the new composer.
 * Typed constructors cover variants 0, 2, 4 and 5 and fill the slots each case reads; variants 1
 * and 3 need the general constructor. Slot meanings change per variant, so a case and its
 * constructor must be edited together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.components.ApplyModeSheetKt;
import app.ui.components.CustomThemeComponentsKt;
import data.QuestionDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.survey.FinishInfo;
import app.survey.SurveyQuestion;
import navigator.AppNavigator;
import preferences.PreferencesStore;
import viewmodel.SurveyViewModel;

/** Recomposition lambda shared by several screens; the variant selects the composable. */
public final class ScreenContentWrapper implements Function2 {
  /**
   * Values 0 to 4 pick explicit cases; any other value, including the 5 set by the SaveThemeSheet
   * constructor, takes the default branch.
   */
  public final int $variant;
  public final Object $arg1;
  public final Object $arg2;
  public final Function0<Unit> $onAction;
  public final Object $arg3;
  public final int $$changed;

  /**
   * General form with the variant last. Callers place the slots by hand, so for variant 1 arg1
   * must be a SurveyQuestion, arg2 an Integer and arg3 a Function2, and for variant 3 they must be
   * a navigator, a PreferencesStore and a QuestionDao.
   */
  public ScreenContentWrapper(Object arg1, Object arg2, Function0<Unit> onAction, Object arg3, int changed, int variant) {
    this.$variant = variant;
    this.$arg1 = arg1;
    this.$arg2 = arg2;
    this.$onAction = onAction;
    this.$arg3 = arg3;
    this.$$changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.$variant) {
      case 0:
        WebViewScreenKt.WebViewScreen(this.$onAction, (String) this.$arg1, (SurveyViewModel) this.$arg2, (FinishInfo) this.$arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
      case 1:
        QuestionNumberScreenKt.QuestionRatingNumberContent((SurveyQuestion) this.$arg1, (Integer) this.$arg2, this.$onAction, (Function2) this.$arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
      case 2:
        // Reads arg2 before arg1, matching the variant-2 constructor, which stores the question in
        // arg2 and the string in arg1.
        QuestionRatingScreenKt.QuestionRatingContent((SurveyQuestion) this.$arg2, (String) this.$arg1, this.$onAction, (Function2) this.$arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
      case 3:
        QuestionRootScreenKt.QuestionRootScreen((AppNavigator) this.$arg1, (PreferencesStore) this.$arg2, this.$onAction, (QuestionDao) this.$arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
      case 4:
        // Also crosses over: arg2 holds the icon slot and arg1 the title, as the variant-4
        // constructor stores them.
        ApplyModeSheetKt.ModeOptionRow((Function2) this.$arg2, (String) this.$arg1, (String) this.$arg3, this.$onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
      default:
        // onAction comes second here, ahead of the two callbacks in arg2 and arg3, which
        // SaveThemeSheet receives as a Function1 and a Function0.
        CustomThemeComponentsKt.SaveThemeSheet((String) this.$arg1, this.$onAction, (Function1) this.$arg2, (Function0) this.$arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
  }

  /**
   * Variant 5 has no case of its own and depends on the default branch staying SaveThemeSheet.
   */
  public ScreenContentWrapper(String name, Function0<Unit> onAction, Function1<? super String, Unit> onSave, Function0<Unit> onDismiss, int changed) {
    this.$variant = 5;
    this.$arg1 = name;
    this.$onAction = onAction;
    this.$arg2 = onSave;
    this.$arg3 = onDismiss;
    this.$$changed = changed;
  }

  /**
   * Stores the WebViewScreen arguments in call order, so case 0 reads arg1, arg2 and arg3 without
   * reordering.
   */
  public ScreenContentWrapper(Function0<Unit> onAction, String url, SurveyViewModel surveyViewModel, FinishInfo finishInfo, int changed) {
    this.$variant = 0;
    this.$onAction = onAction;
    this.$arg1 = url;
    this.$arg2 = surveyViewModel;
    this.$arg3 = finishInfo;
    this.$$changed = changed;
  }

  public ScreenContentWrapper(Function2<? super Composer, ? super Integer, Unit> icon, String title, String description, Function0<Unit> onAction, int changed) {
    this.$variant = 4;
    this.$arg2 = icon;
    this.$arg1 = title;
    this.$arg3 = description;
    this.$onAction = onAction;
    this.$$changed = changed;
  }

  public ScreenContentWrapper(SurveyQuestion surveyQuestion, String value, Function0<Unit> onAction, Function2<? super Composer, ? super Integer, Unit> content, int changed) {
    this.$variant = 2;
    this.$arg2 = surveyQuestion;
    this.$arg1 = value;
    this.$onAction = onAction;
    this.$arg3 = content;
    this.$$changed = changed;
  }
}
