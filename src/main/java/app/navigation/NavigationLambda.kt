package app.navigation

// joins with custom theme editor: import android.content.Context
import android.view.Window
// joins with custom theme editor: import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
// joins with themes: import app.ads.InterstitialAdManager
import app.compose.nav.AISubsRoute
import app.compose.nav.AiOnboardingContent
import app.compose.nav.AiOnboardingRoute
import app.compose.nav.AiSubscriptionContent
import app.compose.nav.ClipboardRoute
import app.compose.nav.ClipboardRoute2
import app.compose.nav.ComposableSingletons
import app.compose.nav.CustomTheme
import app.compose.nav.CustomThemeScreenRoute
// joins with diagnostics: import app.compose.nav.FragmentHostDestination
// joins with diagnostics: import app.compose.nav.FragmentHostRoute
import app.compose.nav.HomeRoute
import app.compose.nav.KepMaps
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
// joins with custom theme editor: import app.gallery.GalleryHeader
// joins with custom theme editor: import app.gallery.GalleryItemHandler
// joins with custom theme editor: import app.keyboard.theme.CustomThemeItem
// joins with custom theme editor: import app.keyboard.theme.GalleryContentType
// joins with custom theme editor: import app.keyboard.theme.GalleryItemContent
// joins with custom theme editor: import app.keyboard.theme.MappedItemFunction
// joins with custom theme editor: import app.keyboard.theme.NullResultFunction3
// joins with custom theme editor: import app.keyboard.theme.ThemeChooserHandler
// joins with custom theme editor: import app.lambdas.ItemKeyLambda
import kotlin.jvm.functions.Function1
// joins with custom theme editor: import androidx.compose.foundation.lazy.LazyListScope
// joins with custom theme editor: import androidx.compose.runtime.internal.composableLambdaInstance
// joins with custom theme editor: import normeno.keyboard.R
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
                val scaffoldHandler = first as MutableState<Dp>
                val rootNavController = second as NavHostController
                val inAppPurchaseManager = third as MainActivity
                val profileHandler = fourth as State<Boolean>
                val kepMapHandler = fifth as Window
                val builder = p1 as NavGraphBuilder

                // Each destination invokes its content class inside the content lambda: an
                // instance handed over as the lambda itself has no Composer-taking invoke.
                // Every destination except the premium one keeps the default transitions, with
                // no type map and no deep links.
                builder.composable<HomeRoute> {
                    MainScaffoldContent(scaffoldHandler, rootNavController, inAppPurchaseManager, profileHandler)(this, it)
                }

                builder.composable<TutorialRoute> { TutorialContent(kepMapHandler, scaffoldHandler)(this, it) }

                builder.composable<ProfileDestination> { ProfileRoute(kepMapHandler, scaffoldHandler)(this, it) }

                // KepMaps uses a shared prebuilt lambda, so it captures none of this lambda's
                // values.
                builder.composable<KepMaps>(content = ComposableSingletons.lambda_1)

                // joins with diagnostics: builder.composable<FragmentHostDestination> { FragmentHostRoute(kepMapHandler)(this, it) }

                // Clipboard and theme chooser are the only destinations that are also given the
                // MainActivity.
                builder.composable<ClipboardRoute> { ClipboardRoute2(kepMapHandler, rootNavController, inAppPurchaseManager)(this, it) }

                builder.composable<ThemeChooserRoute2> { ThemeChooserRoute(kepMapHandler, rootNavController, inAppPurchaseManager)(this, it) }

                builder.composable<CustomTheme> { CustomThemeScreenRoute(kepMapHandler, rootNavController)(this, it) }

                builder.composable<AISubsRoute> { AiSubscriptionContent(kepMapHandler, rootNavController)(this, it) }

                // The premium screen uses its own enter and pop transitions
                val enterTransition = navTransition<EnterTransition>(16)
                val popExitTransition = navTransition<ExitTransition>(9)
                // Named slots: enterTransition fills both enter and pop-enter, and
                // popExitTransition fills pop-exit. The exit and size slots stay null.
                builder.composable<PremiumUnlockRoute>(
                    enterTransition = enterTransition,
                    popEnterTransition = enterTransition,
                    popExitTransition = popExitTransition,
                ) { PremiumUnlockContent(kepMapHandler, rootNavController)(this, it) }

                builder.composable<SpinWheelRoute> { SpinWheelContent(kepMapHandler, rootNavController)(this, it) }

                builder.composable<AiOnboardingRoute> { AiOnboardingContent(kepMapHandler, rootNavController)(this, it) }
            }
            // joins with custom theme editor: 2 -> {
            // joins with custom theme editor:     val viewModel = first as ThemeChooserHandler
            // joins with custom theme editor:     val context = second as Context
            // joins with custom theme editor:     val addingNewTheme = third as MutableState<Boolean>
            // joins with custom theme editor:     val interstitialAdManager = fourth as InterstitialAdManager
            // joins with custom theme editor:     val userPreferences: State<Any?> = fifth as MutableState<Any?>
            // joins with custom theme editor:     val themeSelection = p1 as String
            // joins with custom theme editor:     // Cleared before saving, so the flag is already false if saveTheme throws.
            // joins with custom theme editor:     addingNewTheme.value = false
            // joins with custom theme editor:     // A null themeName is passed on as an empty string.
            // joins with custom theme editor:     val companyPackageName = viewModel.themeName ?: ""
            // joins with custom theme editor:     viewModel.saveTheme(context, companyPackageName, true, themeSelection)
            // joins with custom theme editor:     Toast.makeText(
            // joins with custom theme editor:         context, context.getString(R.string.ctheme_toast_saved_applied), Toast.LENGTH_SHORT
            // joins with custom theme editor:     ).show()
            // joins with custom theme editor:     // The ad runs only when the context is a MainActivity; any other context gets the
            // joins with custom theme editor:     // toast alone.
            // joins with custom theme editor:     val mainActivityRef = context as? MainActivity
            // joins with custom theme editor:     if (mainActivityRef != null) {
            // joins with custom theme editor:         // The preference value may be null, but any non-Boolean value throws here.
            // joins with custom theme editor:         interstitialAdManager.showFreeThemeAd(userPreferences.value as Boolean?, mainActivityRef, null)
            // joins with custom theme editor:     }
            // joins with custom theme editor:     return Unit
            // joins with custom theme editor: }
            // joins with custom theme editor: else -> {
            // joins with custom theme editor:     val photoList = first as List<Any?>
            // joins with custom theme editor:     val galleryHeader = second as GalleryHeader
            // joins with custom theme editor:     val photoEntryKey = third as Function1<Any?, Any?>
            // joins with custom theme editor:     val photoEntryType = fourth as Function1<Any?, Any?>
            // joins with custom theme editor:     val photoContent = fifth as GalleryItemHandler
            // joins with custom theme editor:     val scope = p1 as LazyListScope
            // joins with custom theme editor:     // Added before the photo items, so the header is always the first item; an empty
            // joins with custom theme editor:     // photoList leaves it as the only one.
            // joins with custom theme editor:     scope.item(content = composableLambdaInstance(-1930090520, true, CustomThemeItem(galleryHeader)))
            // joins with custom theme editor:     val keySelector = ItemKeyLambda(18)
            // joins with custom theme editor:     val itemCount = photoList.size
            // joins with custom theme editor:     // The key and type functions both read photoList, the same list whose size is
            // joins with custom theme editor:     // passed as the item count.
            // joins with custom theme editor:     val keyFunction = MappedItemFunction(keySelector, photoList)
            // joins with custom theme editor:     val typeFunction = GalleryContentType(NullResultFunction3.INSTANCE, photoList)
            // joins with custom theme editor:     val content = composableLambdaInstance(
            // joins with custom theme editor:         -632812321,
            // joins with custom theme editor:         true,
            // joins with custom theme editor:         GalleryItemContent(photoList, photoEntryKey, photoEntryType, photoContent)
            // joins with custom theme editor:     )
            // joins with custom theme editor:     (scope as q_2).items(itemCount, keyFunction, typeFunction, content)
            // joins with custom theme editor: }
        }
        return Unit
    }
}
