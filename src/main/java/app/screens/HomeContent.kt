package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.compose.nav.PremiumUnlockRoute
import app.ui.components.AppSuggestionSection
import com.android.inputmethod.latin.utils.AdViewCache

/**
 * The home list, top to bottom: the top banner, the feature card, the AI banner (only while the AI
 * feature is enabled), the spin banner, the quick access grid, the suggested apps and the banner
 * ad, then a closing gap.
 */
internal fun LazyListScope.HomeContent(
    navController: NavController,
    showHomeBanner: Boolean,
    onAddClick: () -> Unit,
    context: Context,
    adViewCache: AdViewCache,
    aiFeatureEnabled: Boolean,
    viewModel: SpinViewModel,
) {
    item { TopBannerItem(navController, showHomeBanner, onAddClick)(this) }
    item { with(FeatureCardItem(navController, context)) { invoke() } }
    if (aiFeatureEnabled) {
        item(content = AIFeatureBannerItem(navController))
    }
    item(content = SpinWheelBannerItem(navController))
    item { with(HomeQuickAccessItem(navController, context)) { Content() } }
    item { AppSuggestionSection(viewModel, context) }
    item { with(HomeAdBannerItem(adViewCache, context)) { Content() } }
    item { with(HomeSpacerLambda) { invoke() } }
}

/** The top banner's offer: opens the AI premium unlock screen. */
internal fun adClickAction(navController: NavController): () -> Unit = {
    navController.navigate(PremiumUnlockRoute)
}
