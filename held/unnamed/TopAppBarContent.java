/*
 * Composable body that lays out a TopAppBar with the shared title from
 * SurveyComposableSingletons2, a white background and zero elevation. Its navigation icon calls
 * the captured onNavigate callback.
 */
package unnamed;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TopAppBarContent implements Function2 {
    public final Function0<Unit> $onNavigate;

    public TopAppBarContent(Function0<Unit> function0) {
        this.$onNavigate = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when the mask's low two bits are 2 and the composer is skipping.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(100720505, i, -1, "UserAccountDetails.<anonymous> (UserAccountDetails.kt:76)");
        }
        // composableLambda remembers the navigation wrapper in this composition under key
        // 1737563251, the same key TopBarNavigationContent traces with. A recomposition therefore
        // updates that wrapper instead of building a new one each time.
        AppBarKt.TopAppBar_xWeB9_s(SurveyComposableSingletons2.INSTANCE.getLambda_1$survey_release(), null, ComposableLambdaKt.composableLambda(composer, 1737563251, true, new TopBarNavigationContent(this.$onNavigate)), null, Color.Companion.getWhite_0d7_KjU(), 0L, Dp.constructor_impl(0), composer, 1597830, 42);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
