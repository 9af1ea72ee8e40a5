/*
 * Restart lambda that reruns CustomThemeScreen when its scope is recomposed. It passes the same
 * theme id, custom flag, name, back callback and view model. The two changed fields hold the
 * caller's flag words, kept so the rerun sees the same argument information.
 */
package app.keyboard.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomThemeScreenContent implements Function2 {
   public final Function0<Unit> onBack;
   public final int $changed;
   public final int $themeId;
   public final boolean $isCustom;
   public final String $themeName;
   public final CustomThemeViewModel $viewModel;
   public final int $$changed1;

   public CustomThemeScreenContent(int themeId, boolean isCustom, String themeName, Function0 onBack, CustomThemeViewModel viewModel, int changed, int changed1) {
      super();
      this.$themeId = themeId;
      this.$isCustom = isCustom;
      this.$themeName = themeName;
      this.onBack = onBack;
      this.$viewModel = viewModel;
      this.$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // OR-ing in bit 1 forces the rerun to recompose instead of skipping; the second flag
            // word is passed on unchanged.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            CustomThemeScreenKt.CustomThemeScreen(this.$themeId, this.$isCustom, this.$themeName, this.onBack, this.$viewModel, composer, changedFlags, this.$$changed1);

            return Unit.INSTANCE;
   }
}
