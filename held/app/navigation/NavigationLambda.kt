package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import app.ads.InterstitialAdManager
import app.compose.nav.AISubsRoute
import app.compose.nav.AiOnboardingContent
import app.compose.nav.AiOnboardingRoute
import app.compose.nav.AiSubscriptionContent
import app.compose.nav.ClipboardRoute
import app.compose.nav.ClipboardRoute2
import app.compose.nav.ComposableSingletons
import app.compose.nav.CustomThemeRoute
import app.compose.nav.CustomThemeScreenRoute
import app.compose.nav.FragmentHostDestination
import app.compose.nav.FragmentHostRoute
import app.compose.nav.HomeRoute
import app.compose.nav.HomeRoute2
import app.compose.nav.KepMaps
import app.compose.nav.MainScaffoldContent
import app.compose.nav.PremiumUnlockContent
import app.compose.nav.ProfileDestination
import app.compose.nav.ProfileRoute
import app.compose.nav.SpinWheelContent
import app.compose.nav.SpinWheelRoute
import app.compose.nav.ThemeChooserRoute
import app.compose.nav.ThemeChooserRoute2
import app.compose.nav.TutorialContent
import app.compose.nav.TutorialRoute
import app.gallery.GalleryHeader
import app.gallery.GalleryItemHandler
import app.keyboard.theme.CustomThemeItem
import app.keyboard.theme.GalleryContentType
import app.keyboard.theme.GalleryItemContent
import app.keyboard.theme.MappedItemFunction
import app.keyboard.theme.NullResultFunction3
import app.keyboard.theme.ThemeChooserHandler
import app.lambdas.ItemKeyLambda
import i1.MutableState
import i1.State
import i6.NavBackStackEntry
import i6.NavGraphBuilder
import i6.k1_2
import j6.composable
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import app.navigation.n_2
import o0.LazyListScope
import o0.q_2
import q1.composableLambdaInstance
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import tr.c1_2

/**
 * Shared lambda; [kind] selects which body runs:
 * 0 adds a back stack entry together with the entries before it,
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
            0 -> {
                val isTabNavigation = first as Ref.BooleanRef
                val backStackList = second as ArrayList<NavBackStackEntry>
                val previousBackStackSize = third as Ref.IntRef
                val navigator = fourth as n_2
                val initialArgs = fifth as Bundle?
                val backStackEntry = p1 as NavBackStackEntry
                // Set before the lookup, so the flag goes true even when the entry is not in the
                // list.
                isTabNavigation.element = true
                val entryIndex = backStackList.indexOf(backStackEntry)
                val entriesToAnimate: List<NavBackStackEntry>

                // indexOf compares with equals and gives -1 for an entry absent from the list;
                // then an empty list is passed along with the entry.
                if (entryIndex != -1) {
                    val startIndex = previousBackStackSize.element
                    val endIndex = entryIndex + 1
                    // Takes the entries from the stored size up to and including this one. For
                    // example, a stored size of 2 and an entry at index 4 give indexes 2, 3 and 4.
                    // The result is a view of backStackList, and the call throws if the stored
                    // size is greater than index + 1.
                    entriesToAnimate = backStackList.subList(startIndex, endIndex)
                    // Moving the stored size past this entry makes a later call for a further
                    // entry start just after this one.
                    previousBackStackSize.element = endIndex
                } else {
                    entriesToAnimate = emptyList()
                }

                navigator.a(backStackEntry.destination, initialArgs, backStackEntry, entriesToAnimate)
            }
            1 -> {
                val scaffoldHandler = first as MutableState<Any?>
                val rootNavController = second as k1_2
                val inAppPurchaseManager = third as MainActivity
                val profileHandler = fourth as State<Any?>
                val kepMapHandler = fifth as Window
                val builder = p1 as NavGraphBuilder

                // Each destination wraps its content with its own fixed numeric key, and the keys
                // below are all different.
                val mainScaffold = composableLambdaInstance(
                    -2095874351,
                    true,
                    MainScaffoldContent(scaffoldHandler, rootNavController, inAppPurchaseManager, profileHandler)
                )
                // Every destination except the premium one passes null in all five transition
                // slots, with no type map and no deep links.
                builder.composable(HomeRoute::class, emptyMap(), emptyList(), null, null, null, null, null, mainScaffold)

                val tutorial = composableLambdaInstance(895342152, true, TutorialContent(kepMapHandler, scaffoldHandler))
                builder.composable(TutorialRoute::class, emptyMap(), emptyList(), null, null, null, null, null, tutorial)

                val profile = composableLambdaInstance(-2144843127, true, ProfileRoute(kepMapHandler, scaffoldHandler))
                builder.composable(ProfileDestination::class, emptyMap(), emptyList(), null, null, null, null, null, profile)

                // KepMaps uses a shared prebuilt lambda, so it captures none of this lambda's
                // values.
                val kepMaps: Function4<*, *, *, *, *> = ComposableSingletons.INSTANCE.`getLambda_1$app_prodRelease`()
                builder.composable(KepMaps::class, emptyMap(), emptyList(), null, null, null, null, null, kepMaps)

                val fragmentHost = composableLambdaInstance(364720907, true, FragmentHostRoute(kepMapHandler))
                builder.composable(FragmentHostDestination::class, emptyMap(), emptyList(), null, null, null, null, null, fragmentHost)

                // Clipboard and theme chooser are the only destinations that are also given the
                // MainActivity.
                val clipboard = composableLambdaInstance(
                    1619502924,
                    true,
                    ClipboardRoute2(kepMapHandler, rootNavController, inAppPurchaseManager)
                )
                builder.composable(ClipboardRoute::class, emptyMap(), emptyList(), null, null, null, null, null, clipboard)

                val themeChooser = composableLambdaInstance(
                    -1420682355,
                    true,
                    ThemeChooserRoute2(kepMapHandler, rootNavController, inAppPurchaseManager)
                )
                builder.composable(ThemeChooserRoute::class, emptyMap(), emptyList(), null, null, null, null, null, themeChooser)

                val customTheme = composableLambdaInstance(-165900338, true, CustomThemeScreenRoute(kepMapHandler, rootNavController))
                builder.composable(CustomThemeRoute::class, emptyMap(), emptyList(), null, null, null, null, null, customTheme)

                val aiSubscription = composableLambdaInstance(1088881679, true, AiSubscriptionContent(kepMapHandler, rootNavController))
                builder.composable(AISubsRoute::class, emptyMap(), emptyList(), null, null, null, null, null, aiSubscription)

                // The premium screen uses its own enter and pop transitions
                val enterTransition = c1_2(16)
                val popExitTransition = c1_2(9)
                val premiumUnlock = composableLambdaInstance(-1951303600, true, PremiumUnlockContent(kepMapHandler, rootNavController))
                // Positional slots: enterTransition fills both enter and pop-enter, and
                // popExitTransition fills pop-exit. The exit and size slots stay null.
                builder.composable(
                    HomeRoute2::class,
                    emptyMap(),
                    emptyList(),
                    enterTransition,
                    null,
                    enterTransition,
                    popExitTransition,
                    null,
                    premiumUnlock
                )

                val spinWheel = composableLambdaInstance(147246878, true, SpinWheelContent(kepMapHandler, rootNavController))
                builder.composable(SpinWheelRoute::class, emptyMap(), emptyList(), null, null, null, null, null, spinWheel)

                val aiOnboarding = composableLambdaInstance(1402028895, true, AiOnboardingContent(kepMapHandler, rootNavController))
                builder.composable(AiOnboardingRoute::class, emptyMap(), emptyList(), null, null, null, null, null, aiOnboarding)
            }
            2 -> {
                val viewModel = first as ThemeChooserHandler
                val context = second as Context
                val addingNewTheme = third as MutableState<Boolean>
                val interstitialAdManager = fourth as InterstitialAdManager
                val userPreferences: State<Any?> = fifth as MutableState<Any?>
                val themeSelection = p1 as String
                // Cleared before saving, so the flag is already false if saveTheme throws.
                addingNewTheme.value = false
                // A null themeName is passed on as an empty string.
                val companyPackageName = viewModel.themeName ?: ""
                viewModel.saveTheme(context, companyPackageName, true, themeSelection)
                Toast.makeText(
                    context, context.getString(R.string.ctheme_toast_saved_applied), Toast.LENGTH_SHORT
                ).show()
                // The ad runs only when the context is a MainActivity; any other context gets the
                // toast alone.
                val mainActivityRef = context as? MainActivity
                if (mainActivityRef != null) {
                    // The preference value may be null, but any non-Boolean value throws here.
                    interstitialAdManager.showFreeThemeAd(userPreferences.value as Boolean?, mainActivityRef, null)
                }
                return Unit
            }
            else -> {
                val photoList = first as List<Any?>
                val galleryHeader = second as GalleryHeader
                val photoEntryKey = third as Function1<Any?, Any?>
                val photoEntryType = fourth as Function1<Any?, Any?>
                val photoContent = fifth as GalleryItemHandler
                val scope = p1 as LazyListScope
                // Added before the photo items, so the header is always the first item; an empty
                // photoList leaves it as the only one.
                scope.item(content = composableLambdaInstance(-1930090520, true, CustomThemeItem(galleryHeader)))
                val keySelector = ItemKeyLambda(18)
                val itemCount = photoList.size
                // The key and type functions both read photoList, the same list whose size is
                // passed as the item count.
                val keyFunction = MappedItemFunction(keySelector, photoList)
                val typeFunction = GalleryContentType(NullResultFunction3.INSTANCE, photoList)
                val content = composableLambdaInstance(
                    -632812321,
                    true,
                    GalleryItemContent(photoList, photoEntryKey, photoEntryType, photoContent)
                )
                (scope as q_2).items(itemCount, keyFunction, typeFunction, content)
            }
        }
        return Unit
    }
}
