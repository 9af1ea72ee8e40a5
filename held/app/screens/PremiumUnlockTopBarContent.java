/*
 * Composable body that builds the premium unlock screen's top app bar. The title comes from a
 * lambda held by PremiumUnlockLambdas, and the navigation slot is a remembered composable lambda
 * that wraps the back callback. The bar's container color is the theme background.
 */
package app.screens;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PremiumUnlockTopBarContent implements Function2 {
    public final Function0 onBack;

    public PremiumUnlockTopBarContent(Function0 function0) {
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The bar is rebuilt unless the low two bits of the mask are 2 and the composer is
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1325224518, intValue, -1, "normeno.keyboard.composeUi.screens.PremiumUnlockScreen.<anonymous> (PremiumUnlockScreen.kt:55)");
            }
            Function2 titleLambda = PremiumUnlockLambdas.INSTANCE.getLambda_1$app_prodRelease();
            // rememberComposableLambda reuses one composable lambda across recompositions and
            // updates it with a new PremiumUnlockBackButtonComposable built around the current
            // onBack. Only the first topAppBarColors argument is set; the rest are zero.
            AppBarKt.TopAppBar_GHTll3U(titleLambda, null, ComposableLambdaKt.rememberComposableLambda(1726179468, true, new PremiumUnlockBackButtonComposable(this.onBack), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(composer, 0).getBackground_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, composer, 0, 62), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
