/*
 * Holds one argument and a variant number, and on each invoke casts the argument to the type the
 * chosen composable expects and calls it with the incoming composer. One class serves ten
 * composables, from LeaderBoard and WithAppTheme to DialogHost, the phonetic test screens, theme
 * components, onboarding slides and changelog rows. Variant and argument must agree; a mismatched
 * pair is accepted by the constructor and only fails with a ClassCastException when invoke runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;
import changelog.ChangeLogItem;
import app.ui.components.CustomThemeComponentsKt;
import app.ui.components.ThemeChooserComponents;
import java.util.List;
import app.keyboard.theme.CustomThemeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import navigator.AppNavigator;
import app.test.AvroPhoneticCase;
import app.test.AvroPhoneticTestComposablesKt;
import app.screens.AiOnboardingScreenKt;
import app.screens.ChangeLogScreenKt;
import app.screens.SlideData;
import ui.AppThemeKt;

/** Recomposition lambda for single-argument composables; the variant selects the composable. */
public final class ComposeScreenWrapper implements Function2 {
  /**
   * Values 0 to 8 select explicit cases; every other value, negatives included, falls to the
   * UpdateRow default.
   */
  public final int $variant;
  /**
   * Untyped so one field can hold any of the ten argument types; the cast happens only inside
   * invoke.
   */
  public final Object $arg;
  /**
   * Flags from the original call; every replay sets their lowest bit before updateChangedFlags
   * adjusts them.
   */
  public final int $changed;

  /**
   * The variant comes last in the parameter list, so new ComposeScreenWrapper(navigator, flags, 0)
   * replays LeaderBoard with that navigator.
   */
  public ComposeScreenWrapper(Object arg, int changed, int variant) {
    this.$variant = variant;
    this.$arg = arg;
    this.$changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.$variant) {
      case 0:
        LeaderBoardKt.LeaderBoard((AppNavigator) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 1:
        AppThemeKt.WithAppTheme((Function2) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 2:
        ((f1.z4_2) this.$arg).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 3:
        DialogHostKt.DialogHost((DialogNavigator) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 4:
        AvroPhoneticTestComposablesKt.AvroPhoneticTestScreen((List) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 5:
        AvroPhoneticTestComposablesKt.AvroPhoneticCaseRow((AvroPhoneticCase) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 6:
        CustomThemeComponentsKt.KeyboardPreview((CustomThemeViewModel) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 7:
        ThemeChooserComponents.AppliedBadge((m0.j0_2) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      case 8:
        AiOnboardingScreenKt.SlideContent((SlideData) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
      // Default rather than case 9: any unlisted variant casts the argument to ChangeLogItem.
      default:
        ChangeLogScreenKt.UpdateRow((ChangeLogItem) this.$arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
  }
}
