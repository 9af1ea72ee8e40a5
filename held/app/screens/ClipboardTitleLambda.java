/*
 * Renders ClipboardTopBar's title and animates between texts with AnimatedContent. The title
 * string is chosen from the captured flag: with selection active it is clipboard_selected_count
 * formatted with selectedCount, otherwise plain clipboard_title. A key provider is remembered
 * once. AnimatedContent receives the string as its target state and draws it through lambda 11 of
 * ComposableSingletons, so switching modes or changing the count changes the string and triggers a
 * transition.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.animation.AnimatedContentKt;

import app.lambdas.ContentKeyLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

// ========== Lambda class for ClipboardTopBar (composable lambda) ==========
public final class ClipboardTitleLambda implements Function2 {
    // Capture: selectionActive (boolean), selectedCount (int)
    public final boolean selectionActive;
    /**
     * The count is read only while selection is active; otherwise it does not affect the title.
     */
    public final int selectedCount;

    /**
     * Both values are captured at construction; new values arrive through a new instance.
     */
    public ClipboardTitleLambda(boolean selectionActive, int selectedCount) {
        this.selectionActive = selectionActive;
        this.selectedCount = selectedCount;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-437711293, changed, -1,
                        "normeno.keyboard.composeUi.screens.ClipboardTopBar.<anonymous> (ClipboardScreen.kt:711)");
            }

            String titleText;
            // Each branch opens a replace group with its own key, so flipping the flag swaps the
            // group instead of confusing the slots inside it.
            if (selectionActive) {
                ((ComposerImpl) composer).startReplaceGroup(2044297897);
                // selectedCount is the single format argument; for example, 3 is passed boxed as
                // Integer 3 into clipboard_selected_count.
                titleText = StringResources_androidKt.stringResource(R.string.clipboard_selected_count,
                        new Object[] { Integer.valueOf(selectedCount) }, ((ComposerImpl) composer), 6);
                ((ComposerImpl) composer).endReplaceGroup();
            } else {
                ((ComposerImpl) composer).startReplaceGroup(2044300625);
                // Outside selection mode the title comes from a fixed resource with no arguments.
                titleText = StringResources_androidKt.stringResource(R.string.clipboard_title,
                        ((ComposerImpl) composer), 6);
                ((ComposerImpl) composer).endReplaceGroup();
            }

            ((ComposerImpl) composer).startReplaceGroup(2044303040);
            // The remembered slot is compared only against the empty marker, with no keys. The
            // ContentKeyLambda is therefore created on first composition and reused for as long as
            // this position lives.
            Object transitionSpecKey = ((ComposerImpl) composer).rememberedValue();
            if (transitionSpecKey == Composer.Companion.getEmpty()) {
                transitionSpecKey = new ContentKeyLambda(8);
                ((ComposerImpl) composer).updateRememberedValue(transitionSpecKey);
            }
            Function1 keyProvider = (Function1) transitionSpecKey;
            ((ComposerImpl) composer).endReplaceGroup();
            // The title string is the target state and the label is "title"; the null arguments
            // leave the modifier, transition spec and alignment at their defaults.
            AnimatedContentKt.AnimatedContent(
                    titleText,
                    null,
                    keyProvider,
                    null,
                    "title",
                    null,
                    ComposableSingletons.INSTANCE.getLambda_11$app_prodRelease(),
                    composer,
                    1597824, 42);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
