/*
 * Draws the custom theme screen's title text at 18 sp in semi-bold. When isCreate is set it shows
 * the create_theme string. Otherwise it shows the view model's theme name, falling back to the
 * ctheme_title_edit string when that name is null. The two branches open replace groups with
 * different keys, so the composer keeps their slots apart when isCreate flips between
 * compositions.
 */
package app.keyboard.theme;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

public final class CustomThemeTitle implements Function2 {
   public final boolean isCreate;
   public final CustomThemeViewModel viewModel;

   public CustomThemeTitle(boolean isCreate, CustomThemeViewModel viewModel) {
      super();
      this.isCreate = isCreate;
      this.viewModel = viewModel;
   }

   public final void invoke(Composer composer, int changed) {
        // Skipped only when the low two bits of changed equal 2 and the composer reports it may
        // skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1896611696, changed, -1, "normeno.keyboard.composeUi.screens.keyboardtheme.CustomThemeScreen.<anonymous>.<anonymous> (CustomThemeScreen.kt:163)");
            }

            String title;
            if (this.isCreate) {
                composer.startReplaceGroup(-581136463);
                title = StringResources_androidKt.stringResource(R.string.create_theme, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-835296811);
                String name = this.viewModel.getThemeName();
                // Only null triggers the fallback; an empty name is shown as an empty title.
                if (name != null) {
                    title = name;
                } else {
                    title = StringResources_androidKt.stringResource(R.string.ctheme_title_edit, composer, 6);
                }
                composer.endReplaceGroup();
            }
            // Only the text, size and weight are given; the other parameters are left at their
            // defaults.
            TextKt.Text_Nvy7gAk(title, null, 0L, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
        this.invoke((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
   }
}
