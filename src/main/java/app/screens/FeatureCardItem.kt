/*
 * Builds one lazy-list item that shows the feature card, passing it the navigation controller and
 * context given to the constructor.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController

import app.ui.components.FeatureCard

// Lazy list item that shows the feature card
internal class FeatureCardItem(
    private val featureCardState: NavController,
    private val context: Context,
) {
    /**
     * Adds no layout of its own around FeatureCard.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        FeatureCard(featureCardState, context)
    }
}
