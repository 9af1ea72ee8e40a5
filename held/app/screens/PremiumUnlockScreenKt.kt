package app.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.toPricingPlan
import changelog.LogScreenViewEvent

/**
 * Reads the pricing tiers and the loading state from the view model, starts the tier load, and
 * shows them with a top bar whose back action also runs after an unlock.
 */
@Composable
fun PremiumUnlockScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val spinViewModel = viewModel<SpinViewModel>()

    val state = spinViewModel.aiLoading.collectAsState()

    // The tiers are mapped to pricing plans again on every recomposition, so the list always
    // matches the latest collected value.
    val tiers = spinViewModel.aiTiers.collectAsState().value.map { tier ->
        tier.toPricingPlan()
    }

    LogScreenViewEvent("AIPremiumUnlockScreen")

    // The Unit key runs the load only once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        spinViewModel.loadAiTiers()
    }

    Scaffold(topBar = {
        PremiumUnlockTopBar(onBack = onBack)
    }) { innerPadding ->
        PremiumUnlockScreenContent(
            apps = tiers,
            context = context,
            appsRepository = spinViewModel,
            onUnlock = { onBack() },
            state = state
        )
    }
}
