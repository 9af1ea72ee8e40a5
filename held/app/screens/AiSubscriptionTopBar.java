/*
 * Builds the subscription screen's top bar as a composable Function2 that captures only the back
 * handler. Each run takes the title from lambda 1 of ClipImageComposableSingletons and a
 * remembered AiSubscriptionBackIcon for the navigation slot. It colors the container with the
 * theme's background color and passes all three to TopAppBar. The back handler flows through
 * unchanged: from this constructor into AiSubscriptionBackIcon and then into its IconButton.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// ========== AISubscriptionScreen sub-lambdas for TopAppBar topBar ==========
// topBar slot of AISubscriptionScreen: a TopAppBar with a back button on the background color
public final class AiSubscriptionTopBar implements Function2 {
    // back click handler captured from AISubscriptionScreen
    public final Function0 onBackClick;

    public AiSubscriptionTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the whole bar is
        // skipped and the previous UI is kept.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1865404090, changed, -1,
                        "normeno.keyboard.composeUi.screens.AISubscriptionScreen.<anonymous> (AISubscriptionScreen.kt:51)");
            }

            // The title slot uses a shared static lambda, so only the navigation icon depends on
            // captured state.
            Function2 topBarTitle = ClipImageComposableSingletons.INSTANCE.getLambda_1$app_prodRelease();
            // rememberComposableLambda keeps one ComposableLambda at this position and swaps in
            // the new block on each run. That lets the icon pick up a changed onBackClick without
            // being rebuilt, and the key matches the one AiSubscriptionBackIcon traces.
            ComposableLambda navIcon = ComposableLambdaKt.rememberComposableLambda(
                    -1527664884, true, new AiSubscriptionBackIcon(onBackClick), composer, 54);

            // The color scheme is read from the current MaterialTheme, so the bar follows theme
            // changes when it recomposes.
            ColorScheme cs = MaterialTheme.INSTANCE.getColorScheme(composer, 0);
            long background = cs.getBackground_0d7_KjU();
            // Only the container color is set to the background; the 0L values and mask 62 leave
            // the other bar colors at their defaults.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(
                    background, 0L, 0L, 0L, 0L, 0L, composer, 0, 62);

            // The title, navigation icon and colors are the only arguments given; actions, height,
            // window insets and scroll behavior stay at their defaults.
            AppBarKt.TopAppBar_GHTll3U(
                    topBarTitle, null, navIcon, null, 0.0f, null, colors,
                    null, composer,
                    390,
                    186);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

}
