package app.compose.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.KeyMapFragment

/** Destination contents that capture nothing, built once. */
object ComposableSingletons {
    /** The key maps (KeyMapsRoute): the key map list, whose entries open their pages. */
    val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FragmentHost(fragmentProvider = { KeyMapFragment() })
    }
}
