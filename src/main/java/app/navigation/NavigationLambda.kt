package app.navigation

import android.content.Context
import android.view.Window
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ads.InterstitialAdManager
import app.compose.nav.AISubsRoute
import app.compose.nav.AiOnboardingContent
import app.compose.nav.AiOnboardingRoute
import app.compose.nav.AiSubscriptionContent
import app.compose.nav.ClipboardRoute
import app.compose.nav.ClipboardRoute2
import app.compose.nav.ComposableSingletons
import app.compose.nav.CustomTheme
import app.compose.nav.CustomThemeScreenRoute
import app.compose.nav.FragmentHostDestination
// FragmentHostRoute is held: import app.compose.nav.FragmentHostRoute
import app.compose.nav.HomeRoute
import app.compose.nav.KeyMapsRoute
import app.compose.nav.MainScaffoldContent
import app.compose.nav.PremiumUnlockContent
import app.compose.nav.PremiumUnlockRoute
import app.compose.nav.ProfileDestination
import app.compose.nav.ProfileRoute
import app.compose.nav.SpinWheelContent
import app.compose.nav.SpinWheelRoute
import app.compose.nav.ThemeChooserRoute
import app.compose.nav.ThemeChooserRoute2
import app.compose.nav.TutorialContent
import app.compose.nav.TutorialRoute
// gallery classes missing: import app.gallery.GalleryHeader
// gallery classes missing: import app.gallery.GalleryItemHandler
// gallery classes missing: import app.keyboard.theme.CustomThemeItem
// gallery classes missing: import app.keyboard.theme.GalleryContentType
// gallery classes missing: import app.keyboard.theme.GalleryItemContent
// gallery classes missing: import app.keyboard.theme.MappedItemFunction
// gallery classes missing: import app.keyboard.theme.NullResultFunction3
import app.keyboard.theme.CustomThemeViewModel
// gallery classes missing: import app.lambdas.ItemKeyLambda
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import app.transitions.navTransition
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * Shared lambda; [kind] selects which body runs:
 * 0 (a copy of navigation internals, kept in held/app/navigation/NavigationLambdaKind0.kt),
 * 1 registers the main navigation graph destinations,
 * 2 saves and applies the custom theme,
 * anything else fills the theme gallery row.
 */
class NavigationLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts first to fifth and p1 to the types its creator stored for that kind;
        // values built for another kind throw ClassCastException at the first cast that fails.
        when (kind) {
            1 -> {
                val bottomPadding = first as MutableState<Dp>
                val rootNavController = second as NavHostController
                val activity = third as MainActivity
                val homeState = fourth as State<Boolean>
                val window = fifth as Window
                val builder = p1 as NavGraphBuilder

                // Each destination invokes its content class inside the content lambda: an
                // instance handed over as the lambda itself has no Composer-taking invoke.
                // Every destination except the premium one keeps the default transitions, with
                // no type map and no deep links.
                builder.composable<HomeRoute> {
                    MainScaffoldContent(bottomPadding, rootNavController, activity, homeState)(this, it)
                }

                builder.composable<TutorialRoute> { TutorialContent(window, bottomPadding)(this, it) }

                builder.composable<ProfileDestination> { ProfileRoute(window, bottomPadding)(this, it) }

                // KeyMapsRoute uses a shared prebuilt lambda, so it captures none of this lambda's
                // values.
                builder.composable<KeyMapsRoute>(content = ComposableSingletons.lambda_1)

                // FragmentHostRoute is held: builder.composable<FragmentHostDestination> { FragmentHostRoute(window)(this, it) }

                // Clipboard and theme chooser are the only destinations that are also given the
                // MainActivity.
                builder.composable<ClipboardRoute> { ClipboardRoute2(window, rootNavController, activity)(this, it) }

                builder.composable<ThemeChooserRoute2> { ThemeChooserRoute(window, rootNavController, activity)(this, it) }

                builder.composable<CustomTheme> { CustomThemeScreenRoute(window, rootNavController)(this, it) }

                builder.composable<AISubsRoute> { AiSubscriptionContent(window, rootNavController)(this, it) }

                // The premium screen uses its own enter and pop transitions
                val enterTransition = navTransition<EnterTransition>(16)
                val popExitTransition = navTransition<ExitTransition>(9)
                // Named slots: enterTransition fills both enter and pop-enter, and
                // popExitTransition fills pop-exit. The exit and size slots stay null.
                builder.composable<PremiumUnlockRoute>(
                    enterTransition = enterTransition,
                    popEnterTransition = enterTransition,
                    popExitTransition = popExitTransition,
                ) { PremiumUnlockContent(window, rootNavController)(this, it) }

                builder.composable<SpinWheelRoute> { SpinWheelContent(window, rootNavController)(this, it) }

                builder.composable<AiOnboardingRoute> { AiOnboardingContent(window, rootNavController)(this, it) }
            }
            2 -> {
                val viewModel = first as CustomThemeViewModel
                val context = second as Context
                val addingNewTheme = third as MutableState<Boolean>
                val interstitialAdManager = fourth as InterstitialAdManager
                val userPreferences: State<Any?> = fifth as MutableState<Any?>
                val themeSelection = p1 as String
                // Cleared before saving, so the flag is already false if saveTheme throws.
                addingNewTheme.value = false
                // A null themeName is passed on as an empty string.
                val companyPackageName = viewModel.getThemeName() ?: ""
                viewModel.saveTheme(context, companyPackageName, true, themeSelection)
                Toast.makeText(
                    context, context.getString(R.string.ctheme_toast_saved_applied), Toast.LENGTH_SHORT
                ).show()
                // The ad runs only when the context is a MainActivity; any other context gets the
                // toast alone.
                val mainActivityRef = context as? MainActivity
                if (mainActivityRef != null) {
                    // The preference value may be null, but any non-Boolean value throws here.
                    interstitialAdManager.showFreeThemeAd(userPreferences.value as Boolean? ?: false, mainActivityRef, null)
                }
                return Unit
            }
            // The photo gallery row: GalleryHeader, GalleryItemHandler and ItemKeyLambda exist nowhere,
            // and nothing makes this kind.
            // gallery classes missing: else -> {
            // gallery classes missing:     val photoList = first as List<Any?>
            // gallery classes missing:     val galleryHeader = second as GalleryHeader
            // gallery classes missing:     val photoEntryKey = third as Function1<Any?, Any?>
            // gallery classes missing:     val photoEntryType = fourth as Function1<Any?, Any?>
            // gallery classes missing:     val photoContent = fifth as GalleryItemHandler
            // gallery classes missing:     val scope = p1 as LazyListScope
            // gallery classes missing:     // Added before the photo items, so the header is always the first item; an empty
            // gallery classes missing:     // photoList leaves it as the only one.
            // gallery classes missing:     scope.item(content = composableLambdaInstance(-1930090520, true, CustomThemeItem(galleryHeader)))
            // gallery classes missing:     val keySelector = ItemKeyLambda(18)
            // gallery classes missing:     val itemCount = photoList.size
            // gallery classes missing:     // The key and type functions both read photoList, the same list whose size is
            // gallery classes missing:     // passed as the item count.
            // gallery classes missing:     val keyFunction = MappedItemFunction(keySelector, photoList)
            // gallery classes missing:     val typeFunction = GalleryContentType(NullResultFunction3.INSTANCE, photoList)
            // gallery classes missing:     val content = composableLambdaInstance(
            // gallery classes missing:         -632812321,
            // gallery classes missing:         true,
            // gallery classes missing:         GalleryItemContent(photoList, photoEntryKey, photoEntryType, photoContent)
            // gallery classes missing:     )
            // gallery classes missing:     (scope as q_2).items(itemCount, keyFunction, typeFunction, content)
            // gallery classes missing: }
        }
        return Unit
    }
}
