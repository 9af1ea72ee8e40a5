/*
 * Wraps a Material checkbox for a clip item so it can serve as the content of an
 * animated-visibility block. It turns the checkbox's Boolean change callback into a no-argument
 * toggle.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class ClipItemCheckboxLambda(
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit,
    private val checkColor: Color
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Keying remember on onCheckedChange keeps the same lambda across recompositions until the
        // callback changes. The Boolean the checkbox proposes is discarded, so the caller works
        // out the new state itself.
        val onChange = remember(onCheckedChange) {
            { _: Boolean ->
                onCheckedChange()
            }
        }
        Checkbox(
            checked = checked,
            onCheckedChange = onChange,
            modifier = Modifier.padding(end = 8.dp),
            colors = CheckboxDefaults.colors(checkedColor = checkColor)
        )
    }
}
