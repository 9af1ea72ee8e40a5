/*
 * Composable lambda that draws the theme chooser's top app bar through TopAppBarWithContainerColor
 * with a fixed title. It wraps the navigation callback in NavigationIconLambda for the navigation
 * icon slot and the other callback in ActionsContentLambda for the actions slot.
 * rememberComposableLambda keeps one instance per key in the composition and refreshes its block,
 * so new callbacks take effect without new lambda objects.
 */
package app.keyboard.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.common.JavaComposeCallsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemeChooserTopBar implements Function2 {
   public final Function0<Unit> navigationIconAction;
   public final Function0<Unit> actionsContent;

   public ThemeChooserTopBar(Function0 navigationIconAction, Function0 actionsContent) {
      this.navigationIconAction = navigationIconAction;
      this.actionsContent = actionsContent;
   }

   public final void invoke(Composer composer, int changed) {
        // Runs unless the low two bits of changed equal 2 and the composer may skip; in that case
        // the previous bar is kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(722393542, changed, -1, "normeno.keyboard.composeUi.screens.keyboardtheme.ThemeChooserContent.<anonymous> (ThemeChooserScreen.kt:251)");
            }

            // The title, navigation icon and actions on a white bar; the other colours, the
            // height, insets and scroll behaviour stay the defaults.
            JavaComposeCallsKt.TopAppBarWithContainerColor(ThemeChooserTopBarPartsKt.getThemeChooserTitle(), (Function2) ComposableLambdaKt.rememberComposableLambda(1498363328, true, new NavigationIconLambda(this.navigationIconAction), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1457233993, true, new ActionsContentLambda(this.actionsContent), composer, 54), android.graphics.Color.WHITE, composer, 0);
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
