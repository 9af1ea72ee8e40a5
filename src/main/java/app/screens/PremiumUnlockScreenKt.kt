/*
 * Builds the premium unlock screen: a scaffold with a back-navigating top bar and content listing
 * SpinViewModel's tiers as pricing plans. Tiers load once when the screen enters composition. The
 * screen then recomposes as the aiTiers and aiLoading flows emit. Both the back arrow and a
 * finished unlock call onBack.
 */
package app.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.toPricingPlan
import changelog.LogScreenViewEvent
import normeno.keyboard.R

@Composable
fun PremiumUnlockScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Scoped to the nearest ViewModelStoreOwner, so the same instance survives recomposition and
    // configuration changes.
    val spinViewModel = viewModel<SpinViewModel>()

    // Passed on as State rather than as its value, so the content reads loading changes itself.
    val state = spinViewModel.aiLoading.collectAsState()

    // Remapped on every recomposition; an empty tier list gives an empty plan list.
    val tiers = spinViewModel.aiTiers.collectAsState().value.map { tier ->
        tier.toPricingPlan()
    }

    LogScreenViewEvent("AIPremiumUnlockScreen")

    // Keyed on Unit, so tiers load once per entry into composition and not on each recomposition.
    LaunchedEffect(Unit) {
        spinViewModel.loadAITiers()
    }

    // PremiumUnlockScreenContent returns something callable, which is invoked at once with the
    // scaffold's inner padding.
    Scaffold(topBar = {
        PremiumUnlockTopBar(onBack = onBack)
    }) { innerPadding ->
        PremiumUnlockScreenContent(
            apps = ArrayList(tiers),
            context = context,
            appsRepository = spinViewModel,
            onUnlock = { onBack() },
            state = state
        )(innerPadding)
    }
}

/** The premium screen's top bar: its title and a back arrow that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumUnlockTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { PremiumTitleComposable() },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_navigate_back))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}
