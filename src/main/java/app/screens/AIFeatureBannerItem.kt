/*
 * Wraps AIFeature in a LazyItemScope lambda so it can be added as a lazy list item, forwarding the
 * NavController.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.components.AIFeature

fun AIFeatureBannerItem(
    aiFeatureState: NavController
): @Composable LazyItemScope.() -> Unit = {
    AIFeature(aiFeatureState)
}
