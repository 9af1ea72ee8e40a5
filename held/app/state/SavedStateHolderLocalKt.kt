package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for [SavedStateHolder] in composable tree.
 */
@Suppress("CompositionLocalAllowlist")
val LocalSavedStateHolder: ProvidableCompositionLocal<SavedStateHolder?> =
    compositionLocalOf { null }

/**
 * Retrieves current [SavedStateHolder] from [LocalSavedStateHolder].
 */
@Composable
inline fun getCurrentLocalSavedStateHolder() = LocalSavedStateHolder.current
