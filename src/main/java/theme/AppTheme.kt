package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme around a screen. */
@Composable
fun WithAppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
