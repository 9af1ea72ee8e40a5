package app.compose.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Type-safe routes of the main NavHost. The serial names are the ones app.resources.RouteFactory
// gives them ("normeno.keyboard.composeUi.AppRoute.X").

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.Home")
object HomeRoute

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.Tutorial")
object TutorialRoute

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.Profile")
object ProfileDestination

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.Clipboard")
object ClipboardRoute

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.ThemeChooser")
object ThemeChooserRoute2

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.AISubscription")
object AISubsRoute

/** The AI premium unlock screen (also called HomeRoute2 by the graph). */
@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.PremiumUnlock")
object PremiumUnlockRoute

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.SpinWheel")
object SpinWheelRoute

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.AIOnboarding")
object AiOnboardingRoute

/** Hosts the EditText diagnostics fragment. */
@Serializable
object FragmentHostDestination
