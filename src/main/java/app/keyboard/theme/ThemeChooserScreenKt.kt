/*
 * Builds the theme chooser screen and the fragment screens it opens. ThemeChooserScreen collects
 * the theme lists and the current light and dark themes from a ThemeDeleter view model. It also
 * remembers an interstitial ad manager and one shared ad-loaded flag, then passes everything to
 * ThemeChooserContent, which only lays out a top bar and a list. The ad-related callbacks all
 * receive that same flag. The top-level helpers read or write the flag, push detail fragments onto
 * the activity, and show an animated ad banner.
 */
@file:JvmName("ThemeChooserScreenKt")

package app.keyboard.theme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.InterstitialAdManager
import changelog.LogScreenViewEvent
import app.ui.ThemeDetailsFragment
import app.ui.ThemeDetailsFragment2
import com.android.inputmethod.keyboard.KeyboardDetailsAction
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.latin.utils.AdViewCache
import emoji.promo.DispatchFunction
import keyboard.media.ColorTheme
import normeno.keyboard.R
import normeno.keyboard.model.CustomThemeModel
import ui.FragmentNavigator
import unnamed.ThemeChooserAction
import unnamed.DeleteThemeAction

/**
 * Every parameter defaults to an empty list, null or a no-op, so this layout can be composed with
 * no data. onAddTheme is wired to both the top bar and the list.
 */
@Composable
fun ThemeChooserContent(
    colorThemes: List<ColorTheme> = emptyList(),
    builtInThemes: List<KeyboardTheme> = emptyList(),
    customThemes: List<CustomThemeModel> = emptyList(),
    myThemes: List<CustomThemeModel> = emptyList(),
    lightTheme: Any? = null,
    darkTheme: Any? = null,
    isThemeActive: (Int) -> Boolean = { false },
    onBack: () -> Unit = {},
    onAddTheme: () -> Unit = {},
    adBanner: (String, Int, Modifier) -> Unit = { _, _, _ -> },
    onPreviewTheme: (Any) -> Unit = {},
    onEditTheme: (CustomThemeModel) -> Unit = {},
    onSelectTheme: (CustomThemeModel) -> Unit = {},
    onDeleteTheme: (CustomThemeModel) -> Unit = {},
    onAddKeyboard: (Int) -> Unit = {},
    onThemeDetails: (CustomThemeModel, Boolean) -> Unit = { _, _ -> }
) {
    // The scaffold's inner padding goes to the list first, so the list content is laid out below
    // the top bar rather than under it.
    Scaffold(
        topBar = { ThemeChooserTopBar(onBack, onAddTheme).invoke(currentComposer, 0) },
        content = { innerPadding ->
            ThemeChooserList(
                innerPadding,
                colorThemes,
                builtInThemes,
                customThemes,
                myThemes,
                lightTheme,
                darkTheme,
                isThemeActive,
                adBanner,
                onPreviewTheme,
                onEditTheme,
                onSelectTheme,
                onDeleteTheme,
                onAddKeyboard,
                onThemeDetails,
                onAddTheme
            )
        }
    )
}
/**
 * LocalContext must be a FragmentActivity, or the cast on the first line throws. The view model
 * defaults to the instance scoped by viewModel().
 */
@Composable
fun ThemeChooserScreen(onBack: () -> Unit, adBanner: (String, Int, Modifier) -> Unit = { _, _, _ -> }, viewModel: ThemeDeleter = viewModel()) {
    val context = LocalContext.current as FragmentActivity
    val colorThemes by viewModel.colorThemes.collectAsState()
    val builtInThemes by viewModel.builtInThemes.collectAsState()
    val customThemes by viewModel.customThemes.collectAsState()
    val myThemes by viewModel.myThemes.collectAsState()
    val lightTheme by viewModel.currentLightTheme.collectAsState()
    val darkTheme by viewModel.currentDarkTheme.collectAsState()
    // This flag is kept across recompositions but starts again at false when the screen re-enters
    // composition. The ad effect and the action callbacks share this one instance, so a value
    // written by one is seen by the others.
    val interstitialAdLoaded = remember { mutableStateOf(false) }
    // Keyed on the context, so a new activity gets a new manager, and the LaunchedEffect below
    // restarts only when that happens.
    val interstitialAdManager = remember(context) { InterstitialAdManager(context) }
    LaunchedEffect(interstitialAdManager) {
        with(CustomThemeAdEffect(context, interstitialAdManager, interstitialAdLoaded)) { invoke() }
    }
    LogScreenViewEvent("themeChooser")
    // Because the key is Unit, this effect starts once while the screen stays in composition, and
    // its dispose step runs when the screen leaves.
    DisposableEffect(Unit, remember(context, viewModel) { DispatchFunction(15, context, viewModel) } as DisposableEffectScope.() -> DisposableEffectResult)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so it is disposed and run again when the owner changes.
    DisposableEffect(lifecycleOwner, remember(viewModel, lifecycleOwner) { DispatchFunction(16, lifecycleOwner, viewModel) } as DisposableEffectScope.() -> DisposableEffectResult)

    // A theme is active when it is the current light or the current dark theme.
    fun isThemeActive(themeId: Int): Boolean {
        // Either model type is accepted. For example, with a light KeyboardTheme of id 4 and a
        // null dark theme, lightThemeId is 4 and darkThemeId is null, so isThemeActive(4) is true
        // and every other id is false.
        val lightThemeId = (lightTheme as? CustomThemeModel)?.themeId ?: (lightTheme as? KeyboardTheme)?.themeId
        val darkThemeId = (darkTheme as? CustomThemeModel)?.themeId ?: (darkTheme as? KeyboardTheme)?.themeId
        return (lightThemeId != null && themeId == lightThemeId) || (darkThemeId != null && themeId == darkThemeId)
    }

    // The remembered callbacks are rebuilt only when their keys change, not on each recomposition.
    // Most are keyed on the context and ad manager; the details callback is keyed on the view
    // model.
    ThemeChooserContent(
        colorThemes = colorThemes,
        builtInThemes = builtInThemes,
        customThemes = customThemes,
        myThemes = myThemes,
        lightTheme = lightTheme,
        darkTheme = darkTheme,
        isThemeActive = ::isThemeActive,
        onBack = onBack,
        onAddTheme = remember(context, interstitialAdManager) { ThemeChooserAction(context, interstitialAdManager, interstitialAdLoaded, 18) },
        adBanner = adBanner,
        onPreviewTheme = remember(context, interstitialAdManager) { ThemeSelectAction(interstitialAdManager, context, interstitialAdLoaded, 2) },
        onEditTheme = remember(context, interstitialAdManager) { ThemeSelectAction(interstitialAdManager, context, interstitialAdLoaded, 3) },
        onSelectTheme = remember(context, interstitialAdManager) { ThemeSelectAction(interstitialAdManager, context, interstitialAdLoaded, 0) },
        onDeleteTheme = remember(context, interstitialAdManager) { DeleteThemeAction(context, interstitialAdManager, context, interstitialAdLoaded, 3) },
        onAddKeyboard = remember(context, interstitialAdManager) { ThemeSelectAction(interstitialAdManager, context, interstitialAdLoaded, 1) },
        onThemeDetails = remember(viewModel) { KeyboardDetailsAction(viewModel, 13) }
    )
}

/**
 * These are plain accessors for the ad-loaded flag. A write goes through MutableState, so
 * composables that read it recompose.
 */
fun getFlagValue(flag: MutableState<Boolean>): Boolean = flag.value

fun setFlagValue(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

// A user-made theme is neither a color theme nor a theme downloaded from the API.
fun isUserCustomTheme(theme: Any?): Boolean =
    theme is CustomThemeModel && theme.isColorTheme != 1 && theme.apiThemeId.isNullOrEmpty()

/**
 * This replaces the current contents of the activity's content container, so the screen underneath
 * is out of view until the back press pops this unnamed back-stack entry.
 */
fun showCustomThemeDetails(activity: FragmentActivity, model: CustomThemeModel?, isEditMode: Boolean, position: Int) {
    val instance = ThemeDetailsFragment2.getInstance(position, model, isEditMode)
    activity.supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        .replace(android.R.id.content, instance)
        .addToBackStack(null)
        .commit()
    // This runs right after commit(), which only schedules the transaction, so the fragment may
    // not be attached yet at this point.
    FragmentNavigator.closeOnBack(activity, instance)
}

/**
 * Unlike showCustomThemeDetails, this adds the fragment on top of the existing content instead of
 * replacing it. It also tags both the fragment and the back-stack entry, so either can be looked
 * up by that name.
 */
fun showKeyboardDetails(activity: FragmentActivity, keyboardId: String) {
    val details = ThemeDetailsFragment.getInstance(keyboardId, true)
    activity.supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        .add(android.R.id.content, details, "KeyboardDetailsFragment")
        .addToBackStack("KeyboardDetailsFragment")
        .commit()
    FragmentNavigator.closeOnBack(activity, details)
}

@Composable
fun ThemeChooserAdBanner(
    adViewCache: AdViewCache,
    adUnitId: String,
    visible: Boolean,
    onAdReady: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // remember has no keys here, so the view is fetched or created only on first composition.
    // Later changes to adUnitId or adViewCache do not reach it.
    val adView = remember { adViewCache.getOrCreate(adUnitId, ThemeChooserAction(context, adUnitId, onAdReady, 17)) }
    // The banner enters by sliding up from an offset equal to its own height while fading in.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn()
    ) {
        // The AnimatedVisibility scope is passed in explicitly as this.
        ThemeAdBannerContent(modifier, adView)(this)
    }
}
