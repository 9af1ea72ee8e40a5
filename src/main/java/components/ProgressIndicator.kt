/*
 * A Box fills the whole screen, or only the available width, and centres one indeterminate
 * Material spinner. With fullScreen false, its height wraps the spinner, so it can sit inside a
 * list or column.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A centred spinner, over the whole screen or only across its width.
 */
@Composable
fun ProgressIndicator(fullScreen: Boolean = true) {
    Box(
        modifier = if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
