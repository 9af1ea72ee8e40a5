package app.navigation

// joins with themes: import android.content.Context
import android.view.Window
// joins with themes: import android.widget.Toast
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
// joins with clipboard: import app.compose.nav.ClipboardRoute
// joins with clipboard: import app.compose.nav.ClipboardRoute2
// joins with key maps: import app.compose.nav.ComposableSingletons
// joins with themes: import app.compose.nav.CustomTheme
// joins with themes: import app.compose.nav.CustomThemeScreenRoute
// joins with diagnostics: import app.compose.nav.FragmentHostDestination
// joins with diagnostics: import app.compose.nav.FragmentHostRoute
import app.compose.nav.HomeRoute
// joins with key maps: import app.compose.nav.KepMaps
import app.compose.nav.MainScaffoldContent
import app.compose.nav.PremiumUnlockContent
import app.compose.nav.PremiumUnlockRoute
// joins with profile: import app.compose.nav.ProfileDestination
// joins with profile: import app.compose.nav.ProfileRoute
import app.compose.nav.SpinWheelContent
import app.compose.nav.SpinWheelRoute
// joins with themes: import app.compose.nav.ThemeChooserRoute
// joins with themes: import app.compose.nav.ThemeChooserRoute2
// joins with tutorial: import app.compose.nav.TutorialContent
// joins with tutorial: import app.compose.nav.TutorialRoute
// joins with themes: import app.gallery.GalleryHeader
// joins with themes: import app.gallery.GalleryItemHandler
// joins with themes: import app.keyboard.theme.CustomThemeItem
// joins with themes: import app.keyboard.theme.GalleryContentType
// joins with themes: import app.keyboard.theme.GalleryItemContent
// joins with themes: import app.keyboard.theme.MappedItemFunction
// joins with themes: import app.keyboard.theme.NullResultFunction3
// joins with themes: import app.keyboard.theme.ThemeChooserHandler
// joins with themes: import app.lambdas.ItemKeyLambda
import kotlin.jvm.functions.Function1
// joins with themes: import androidx.compose.foundation.lazy.LazyListScope
// joins with themes: import androidx.compose.runtime.internal.composableLambdaInstance
// joins with themes: import normeno.keyboard.R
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

                // joins with tutorial: builder.composable<TutorialRoute> { TutorialContent(kepMapHandler, scaffoldHandler)(this, it) }

                // joins with profile: builder.composable<ProfileDestination> { ProfileRoute(kepMapHandler, scaffoldHandler)(this, it) }

                // KepMaps uses a shared prebuilt lambda, so it captures none of this lambda's
                // values.
                // joins with key maps: builder.composable<KepMaps>(content = ComposableSingletons.INSTANCE.`getLambda_1$app_prodRelease`())

                // joins with diagnostics: builder.composable<FragmentHostDestination> { FragmentHostRoute(kepMapHandler)(this, it) }

                // Clipboard and theme chooser are the only destinations that are also given the
                // MainActivity.
                // joins with clipboard: builder.composable<ClipboardRoute> { ClipboardRoute2(kepMapHandler, rootNavController, inAppPurchaseManager)(this, it) }

                // joins with themes: builder.composable<ThemeChooserRoute2> { ThemeChooserRoute(kepMapHandler, rootNavController, inAppPurchaseManager)(this, it) }

                // joins with themes: builder.composable<CustomTheme> { CustomThemeScreenRoute(kepMapHandler, rootNavController)(this, it) }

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
            // joins with themes: 2 -> {
            // joins with themes:     val viewModel = first as ThemeChooserHandler
            // joins with themes:     val context = second as Context
            // joins with themes:     val addingNewTheme = third as MutableState<Boolean>
            // joins with themes:     val interstitialAdManager = fourth as InterstitialAdManager
            // joins with themes:     val userPreferences: State<Any?> = fifth as MutableState<Any?>
            // joins with themes:     val themeSelection = p1 as String
            // joins with themes:     // Cleared before saving, so the flag is already false if saveTheme throws.
            // joins with themes:     addingNewTheme.value = false
            // joins with themes:     // A null themeName is passed on as an empty string.
            // joins with themes:     val companyPackageName = viewModel.themeName ?: ""
            // joins with themes:     viewModel.saveTheme(context, companyPackageName, true, themeSelection)
            // joins with themes:     Toast.makeText(
            // joins with themes:         context, context.getString(R.string.ctheme_toast_saved_applied), Toast.LENGTH_SHORT
            // joins with themes:     ).show()
            // joins with themes:     // The ad runs only when the context is a MainActivity; any other context gets the
            // joins with themes:     // toast alone.
            // joins with themes:     val mainActivityRef = context as? MainActivity
            // joins with themes:     if (mainActivityRef != null) {
            // joins with themes:         // The preference value may be null, but any non-Boolean value throws here.
            // joins with themes:         interstitialAdManager.showFreeThemeAd(userPreferences.value as Boolean?, mainActivityRef, null)
            // joins with themes:     }
            // joins with themes:     return Unit
            // joins with themes: }
            // joins with themes: else -> {
            // joins with themes:     val photoList = first as List<Any?>
            // joins with themes:     val galleryHeader = second as GalleryHeader
            // joins with themes:     val photoEntryKey = third as Function1<Any?, Any?>
            // joins with themes:     val photoEntryType = fourth as Function1<Any?, Any?>
            // joins with themes:     val photoContent = fifth as GalleryItemHandler
            // joins with themes:     val scope = p1 as LazyListScope
            // joins with themes:     // Added before the photo items, so the header is always the first item; an empty
            // joins with themes:     // photoList leaves it as the only one.
            // joins with themes:     scope.item(content = composableLambdaInstance(-1930090520, true, CustomThemeItem(galleryHeader)))
            // joins with themes:     val keySelector = ItemKeyLambda(18)
            // joins with themes:     val itemCount = photoList.size
            // joins with themes:     // The key and type functions both read photoList, the same list whose size is
            // joins with themes:     // passed as the item count.
            // joins with themes:     val keyFunction = MappedItemFunction(keySelector, photoList)
            // joins with themes:     val typeFunction = GalleryContentType(NullResultFunction3.INSTANCE, photoList)
            // joins with themes:     val content = composableLambdaInstance(
            // joins with themes:         -632812321,
            // joins with themes:         true,
            // joins with themes:         GalleryItemContent(photoList, photoEntryKey, photoEntryType, photoContent)
            // joins with themes:     )
            // joins with themes:     (scope as q_2).items(itemCount, keyFunction, typeFunction, content)
            // joins with themes: }
        }
        return Unit
    }
}
