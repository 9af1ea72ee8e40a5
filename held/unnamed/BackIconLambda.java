/*
 * Stateless composable body, shared through the single INSTANCE, that draws the back icon as an
 * Icon 25 dp wide and 28 dp tall, tinted with AppColors' custom black and with "Back" as its
 * content description.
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

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The generic bridge casts the second argument to Number, so any boxed integer type is
        // accepted before it is narrowed to int.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // reports skipping. For example, mask 2 gives 2 and may skip, while mask 3 gives 3 and
        // always draws.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(408190039, i, -1, "ComposableSingletons$UserAccountDetailsKt.lambda-2.<anonymous> (UserAccountDetails.kt:94)");
        }
        IconKt.Icon_ww6aTOc_2(ImageResourcesKt.painterResource(DrawableResourcesKt.getIc_back(AppIcons2.INSTANCE), composer, 0), "Back", SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(25)), Dp.constructor_impl(28)), AppColors.getCustomBlack(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
