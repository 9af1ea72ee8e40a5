/*
 * Composable body that draws an IconButton whose content is the shared back icon wrapper. Its
 * click handler wraps the captured onBackClick callback in a ClickLambda.
 */
package unnamed;

import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TopBarNavigationContent implements Function2 {
    public final Function0<Unit> $onBackClick;

    public TopBarNavigationContent(Function0<Unit> function0) {
        this.$onBackClick = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1737563251, i, -1, "UserAccountDetails.<anonymous>.<anonymous> (UserAccountDetails.kt:91)");
        }
        ComposerImpl $composer = (ComposerImpl) composer;
        // The replaceable group scopes the remembered click handler so that it stays paired with
        // this call site across recompositions.
        $composer.startReplaceableGroup(-2107807030);
        Function0<Unit> $this$IconButton$iv = this.$onBackClick;
        boolean invalid$iv = $composer.changed($this$IconButton$iv);
        Object it$iv = $composer.rememberedValue();
        // A new ClickLambda is built and stored only when onBackClick has changed since the last
        // composition or nothing has been remembered yet. Otherwise the stored instance is reused,
        // so the IconButton receives the same handler object.
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new ClickLambda(14, $this$IconButton$iv);
            $composer.updateRememberedValue(it$iv);
        }
        Function0<Unit> function02 = (Function0) it$iv;
        // The group must be closed before IconButton is called, matching the start above.
        $composer.endReplaceableGroup();
        IconButtonKt.IconButton(function02, null, false, null, SurveyComposableSingletons2.INSTANCE.getLambda_2$survey_release(), $composer, 24576, 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
