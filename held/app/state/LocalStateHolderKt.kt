package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for [ResourceRegistry] in composable tree.
 */
@Suppress("CompositionLocalAllowlist")
val LocalStateHolder: ProvidableCompositionLocal<ResourceRegistry?> = compositionLocalOf { null }

/**
 * Retrieves current [ResourceRegistry] from [LocalStateHolder].
 */
@Composable
inline fun getCurrentLocalStateHolder() = LocalStateHolder.current
