/*
 * Draws one icon button in a top bar row that calls the supplied retry callback.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Actions of the web view's top app bar
internal class WebViewTopBarContent(
    private val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Keyed on onRetry so the same click lambda survives recomposition until the callback
        // changes.
        val onClick = remember(onRetry) { { onRetry() } }
        IconButton(
            onClick = onClick,
            content = SurveyComposableSingletons.lambda2,
        )
    }
}
