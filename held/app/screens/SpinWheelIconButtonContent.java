/*
 * Composable body that puts a Material IconButton around the captured click callback. The button's
 * content is the lambda held by SpinWheelLambdas, and its other parameters are passed as null or
 * false.
 */
package app.screens;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpinWheelIconButtonContent implements Function2 {
    public final Function0 onClick;

    public SpinWheelIconButtonContent(Function0 function0) {
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The button is skipped only when the mask's low two bits are 2 and the composer is
        // skipping. A mask of 0 always emits it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-322491058, intValue, -1, "normeno.keyboard.composeUi.screens.SpinWheelScreen.<anonymous>.<anonymous>.<anonymous> (SpinWheelScreen.kt:321)");
            }
            // onClick is passed through as is, so each press runs it with no extra logic here.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, null, SpinWheelLambdas.INSTANCE.getLambda_2$app_prodRelease(), composer, 1572864, 62);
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
