package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import changelog.LogScreenViewEvent
import com.android.inputmethod.latin.utils.AdViewCache

/**
 *
 * @param modifier modifier applied to the list
 * @param navController navigation controller passed to the home content
 * @param showHomeBanner whether the home banner is shown
 * @param onAddClick invoked when add is clicked
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun HomeScreen(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    showHomeBanner: Boolean = false,
    onAddClick: () -> Unit = {},
) {
    // Read during composition, because LaunchedEffect and DisposableEffect blocks cannot read
    // composition locals.
    val context = LocalContext.current

    // Get the home view model (SpinViewModel) from the current ViewModelStoreOwner
    val viewModel: SpinViewModel = viewModel()

    // Collect feature flags from ViewModel
    val aiFeatureEnabled by viewModel.aiFeatureEnabled.collectAsState()

    // Track screen view for analytics
    LogScreenViewEvent("home")

    // Run the home effect once when HomeScreen is first composed
    LaunchedEffect(Unit) {
        // The Unit key means this runs once per entry into composition and is cancelled when
        // HomeScreen leaves.
        LoadSuggestedAppsAction(
            context = context,
            appsRepository = viewModel
        )(this)
    }

    // Remember AdViewCache to avoid creating new instance on every recomposition
    val adViewCache = remember { AdViewCache() }

    // Tie the ad view cache to this composition's lifecycle
    DisposableEffect(Unit) {
        // The Unit key keeps the cache alive across recompositions and releases it only when
        // HomeScreen leaves composition.
        DisposableEffectFactory(
            adViewCache = adViewCache,
            kind = 0
        )(this)
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Runs in LazyListScope, so HomeContent adds list items instead of composing UI directly.
        HomeContent (
            navController = navController,
            showHomeBanner = showHomeBanner,
            onAddClick = onAddClick,
            context = context,
            adViewCache = adViewCache,
            aiFeatureEnabled = aiFeatureEnabled,
            viewModel = viewModel
        )
    }
}
