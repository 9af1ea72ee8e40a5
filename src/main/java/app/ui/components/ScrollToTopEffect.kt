package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollToTopEffect(scrollState: ScrollState) {
    // Keyed on Unit, so it scrolls only on entering composition, not on recomposition.
    LaunchedEffect(Unit) {
        scrollState.scrollTo(0) // Simply scroll back to the top (0)
    }
}
