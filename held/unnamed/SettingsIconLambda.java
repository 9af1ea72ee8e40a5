/*
 * Stateless composable body, shared through INSTANCE, that draws the settings icon as a 28 by 28
 * dp Icon, tinted with AppColors' custom black and described as "Settings".
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.resources.AppIcons2;
import app.resources.DrawableResourcesKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.jetbrains.compose.resources.ImageResourcesKt;

public final class SettingsIconLambda implements Function2 {
    public static final SettingsIconLambda INSTANCE = new SettingsIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge from the untyped Function2 call: any boxed Number is accepted as the mask and
        // narrowed to int.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Returns early only if the mask's low two bits are exactly 2 and the composer is
        // skipping. A mask of 0, 1 or 3 always draws.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(247886448, i, -1, "ComposableSingletons$AccountKt.lambda-2.<anonymous> (Account.kt:79)");
        }
        IconKt.Icon_ww6aTOc_2(ImageResourcesKt.painterResource(DrawableResourcesKt.getIc_settings(AppIcons2.INSTANCE), composer, 0), "Settings", SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(28)), Dp.constructor_impl(28)), AppColors.getCustomBlack(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
