/*
 * Builds the root scaffold, where one nav controller drives the content and the bottom bar shows
 * only on three tab routes. Navigation requests arrive as flags or a route object on the hosting
 * activity, and each is collected as state. A keyed effect navigates, then clears the request.
 * Activity results reach the composition through a callback that is installed only while this
 * composable lives. The decor is set not to fit system windows and the scaffold adds no insets, so
 * destinations pad themselves.
 */
package app.compose.nav

import android.app.Activity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import java.util.Objects
import normeno.keyboard.composeUi.MainActivity

/**
 * Root screen. One nav controller serves every route. The bottom bar shows only on the three
 * tab routes: home, tutorial and profile.
 */
@Composable
fun MainScaffold(startRoute: Any = HomeRoute) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val destination = navBackStackEntry?.destination
    // The host context must be MainActivity, because any other context makes this cast throw.
    val activity = LocalContext.current as MainActivity

    // Example: on the profile route this is true, but on ClipboardRoute all three checks fail, so
    // the bottom bar is told to hide.
    val shouldShowBars = destination?.hasRoute<HomeRoute>() == true ||
            destination?.hasRoute<ProfileDestination>() == true ||
            destination?.hasRoute<TutorialRoute>() == true

    val navigateToAISubs by activity.navigateToAISubs.collectAsState()
    LaunchedEffect(navigateToAISubs) {
        if (navigateToAISubs) {
            navController.navigate(AISubsRoute)
            // Clearing the flag sets the effect key back to false, so a later true restarts the
            // effect. Without this reset, a second request would not navigate.
            activity.navigateToAISubs.value = false
        }
    }

    val navigateToClipboard by activity.navigateToClipboard.collectAsState()
    LaunchedEffect(navigateToClipboard) {
        if (navigateToClipboard) {
            navController.navigate(ClipboardRoute)
            activity.navigateToClipboard.value = false
        }
    }

    val navigateToThemeChooser by activity.navigateToThemeChooser.collectAsState()
    LaunchedEffect(navigateToThemeChooser) {
        if (navigateToThemeChooser) {
            navController.navigate(ThemeChooserRoute2)
            activity.navigateToThemeChooser.value = false
        }
    }

    val navigateToCustomTheme by activity.navigateToCustomTheme.collectAsState()
    LaunchedEffect(navigateToCustomTheme) {
        // Unlike the other requests, this one carries the target route itself, and null means
        // nothing is pending.
        navigateToCustomTheme?.let {
            navController.navigate(it)
            activity.navigateToCustomTheme.value = null
        }
    }

    val navigateToSpinWheel by activity.navigateToSpinWheel.collectAsState()
    LaunchedEffect(navigateToSpinWheel) {
        if (navigateToSpinWheel) {
            navController.navigate(SpinWheelRoute)
            activity.navigateToSpinWheel.value = false
        }
    }

    // This is kept as a State object rather than a delegated value, so it is passed on without
    // being read here.
    val shouldNavigateToLayoutSwitch = activity.navigateToLayoutSwitch.collectAsState()
    val shouldNavigateToTutorial by activity.navigateToTutorial.collectAsState()
    LaunchedEffect(shouldNavigateToTutorial) {
        if (shouldNavigateToTutorial) {
            navController.navigate(TutorialRoute)
            activity.navigateToTutorial.value = false
        }
    }

    val keyboardSectionCounter = remember { mutableIntStateOf(0) }
    DisposableEffect(Unit) {
        // Only request code 0 with RESULT_OK bumps the counter, and every other result is ignored.
        activity.handleActivityResult = { requestCode, resultCode, _ ->
            if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                keyboardSectionCounter.intValue++
            }
        }
        // Removing the callback on dispose stops the activity from writing to the counter of a
        // composition that has gone.
        onDispose {
            activity.handleActivityResult = null
        }
    }

    // Reading the counter here subscribes this composition to its changes
    keyboardSectionCounter.intValue
    Objects.toString(destination)

    val currentWindow = activity.window
    SideEffect {
        // This runs after every successful composition, so the window keeps drawing under the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(currentWindow, false)
    }

    // MainScaffoldContent2 returns a function of the scaffold's padding, which is called here with
    // that padding.
    Scaffold(
        content = { paddingValues ->
            MainScaffoldContent2(
                navController = navController,
                startRoute = startRoute,
                scaffoldState = shouldNavigateToLayoutSwitch,
                activity = activity,
                window = currentWindow,
                insetsState = keyboardSectionCounter,
            )(paddingValues)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        bottomBar = { MainScaffoldBody(shouldShowBars = shouldShowBars, navController = navController) }
    )
}

/**
 * Opt-in is needed because TopAppBar is experimental in Material 3. The bar uses a white
 * container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(title: String) {
    TopAppBar(
        title = { Text(text = title) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}
