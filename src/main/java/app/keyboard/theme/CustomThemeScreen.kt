/*
 * Builds the editor screen for a custom keyboard theme: a live keyboard preview, a presets row and
 * four tabbed sections for background, keys, suggestion bar and functional keys, all reading and
 * writing a CustomThemeViewModel. The view model is initialized from the navigation arguments,
 * told when the screen leaves composition, and consulted for unsaved changes before any exit.
 * Local boolean flags decide which modal sheet shows. Saving leads to the apply-mode sheet, and
 * choosing a mode there may be followed by an interstitial ad that was loaded when the screen
 * opened.
 */
package app.keyboard.theme

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import normeno.keyboard.R
import app.ads.InterstitialAdManager
import app.ui.ThemeColors
import changelog.LogScreenViewEvent
import app.ui.components.ApplyModeSheet
import app.ui.components.BackgroundSection
import app.ui.components.DeleteThemeSheet
import app.ui.components.ExitThemeSheet
import app.ui.components.FlatSection
import app.ui.components.FunctionalKeysSection
import app.ui.components.KeyboardPreview
import app.ui.components.KeysSection
import app.ui.components.PresetsRow
import app.ui.components.SaveThemeSheet
import app.ui.components.SuggestionBarSection

/**
 * themeId and isNewTheme key the view model initialization, and isNewTheme also hides the title
 * and the delete action. themeName is read only when initialization runs. The default viewModel()
 * returns the instance scoped to the current ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomThemeScreen(
    themeId: Int,
    isNewTheme: Boolean,
    themeName: String?,
    onBack: () -> Unit,
    viewModel: CustomThemeViewModel = viewModel()
) {
    val context = LocalContext.current

    // -----------------------
    // Interstitial ad manager
    // -----------------------
    val instAdManager = remember(context) { InterstitialAdManager(context) }

    // UI States
    val showBackButton = remember { mutableStateOf(false) }

    // Initialize viewModel state
    LaunchedEffect(themeId, isNewTheme) {
        // Keyed on themeId and isNewTheme only, so a change to themeName alone does not re-run
        // initialization.
        viewModel.initialize(themeId, isNewTheme, themeName)
    }

    // Records a "customTheme" screen view from composition.
    LogScreenViewEvent("customTheme")

    // Load ad
    LaunchedEffect(instAdManager) {
        // This flag is set when the ad loads; the apply-mode sheet shows the interstitial only
        // when it is true, so a failed load means no ad after applying.
        instAdManager.loadFreeThemeAd(false) { showBackButton.value = true }
    }

    // Keyed on Unit, so the effect is set up once when the screen enters composition and is torn
    // down only when it leaves.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }

    // Result of the background image picker
    val imagePickerLauncher = androidx.activity.compose.rememberLauncherForActivityResult(com.canhub.cropper.CropImageContract()) { result ->
        viewModel.onBackgroundImagePicked(context, result)
    }

    // sheets & tabs
    var showSaveSheet by remember { mutableStateOf(false) }
    // Each flag shows one sheet, and those sheets are emitted after the main Column. Only the save
    // sheet's success path changes two flags, closing itself and opening the apply sheet.
    var showApplySheet by remember { mutableStateOf(false) }
    var showExitSheet by remember { mutableStateOf(false) }
    var showDeleteSheet by remember { mutableStateOf(false) }
    // Index into the four tab titles below. It must stay in 0..3 to match the branches of the when
    // that picks the section.
    var selectedTab by remember { mutableIntStateOf(0) }

    // This value enables the system back handler. The toolbar back button asks the view model
    // again at click time instead of using this value.
    val hasUnsavedChanges = viewModel.getHasUnsavedChanges()

    // System back asks for confirmation while there are unsaved changes
    BackHandler(enabled = hasUnsavedChanges) {
        // When there are no unsaved changes the handler is disabled, so system back goes to the
        // next enabled handler.
        showExitSheet = true
    }

    // Color items & presets
    val colorsForCustomTheme = remember(context) { ThemeColors.getListOfColorItemForCustomThemeOption(context) }
    // Remembered per context so the color items and presets are built once rather than on every
    // recomposition. The color items are shared by all four tab sections.
    val presets = remember(context) { ThemeColors.getListOfColorPresetsForCustomTheme(context) }

    // The outer column holds the fixed app bar and preview. Only the inner column below scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F9)),
        horizontalAlignment = Alignment.Start
    ) {

        /**
         *
         *   App BarTopAppBar (Sticky)
         */

        // App Bar
        TopAppBar(
            title = {
                if (!isNewTheme) {
                    // The title appears only for saved custom themes; a null name shows as an
                    // empty title.
                    Text(text = viewModel.getThemeName() ?: "")
                }
            },
            navigationIcon = {
                IconButton(onClick = {
                    if (viewModel.getHasUnsavedChanges()) {
                        // Unsaved edits must be confirmed through the exit sheet before leaving.
                        showExitSheet = true
                    } else {
                        // With nothing unsaved, leaves without a prompt.
                        onBack()
                    }
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                if (!isNewTheme) {
                    // Delete is offered only for saved custom themes.
                    IconButton(onClick = { showDeleteSheet = true }) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                }
                IconButton(onClick = { showSaveSheet = true }) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
        )

        /**
         *
         *   Keyboard Type Preview
         */

        KeyboardPreview(viewModel)

        // Scrollable content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(12.dp))

            // --- Preset Theme ---
            val selectedPresetIndex = viewModel.getSelectedPresetIndex()
            // The row highlights the preset at the view model's selected index and passes the
            // clicked item to selectPreset.
            FlatSection(stringResource(R.string.color_presets)) {
                PresetsRow(
                    listOfItems = presets!!,
                    themeColorOption = selectedPresetIndex,
                    onItemClick = { viewModel.selectPreset(it) }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Tabs
            val tabs = listOf(
                stringResource(R.string.ctheme_tab_background),
                stringResource(R.string.ctheme_tab_keys),
                stringResource(R.string.ctheme_tab_suggestion),
                stringResource(R.string.ctheme_tab_func_keys)
            )
            // Scrollable so that all four tab titles fit on narrow screens. The indicator follows
            // selectedTab.
            SecondaryScrollableTabRow(
                selectedTabIndex = selectedTab,
                containerColor = Color.White,
                contentColor = colorResource(id = R.color.colorPrimary),
                edgePadding = 16.dp
            ) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        text = { Text(text = title) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            // Only the section for the selected tab is composed. The else branch renders nothing
            // for an index outside 0..3.
            when (selectedTab) {
                0 -> BackgroundSection(viewModel, colorsForCustomTheme!!) {
                    // The view model starts the picker through this launcher. The cropped result
                    // comes back to the launcher callback above, which passes it to
                    // onBackgroundImagePicked.
                    viewModel.pickBackgroundImage(context, imagePickerLauncher)
                }
                1 -> KeysSection(viewModel, colorsForCustomTheme!!)
                2 -> SuggestionBarSection(viewModel, colorsForCustomTheme!!)
                3 -> FunctionalKeysSection(viewModel, colorsForCustomTheme!!)
                else -> {}
            }

            // Bottom spacing so the last controls are not flush against the navigation bar
            // padding.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // --- Modal sheets ---
    if (showSaveSheet) {
        // A successful save closes this sheet and opens the apply-mode sheet.
        SaveThemeSheet(
            initialName = viewModel.getThemeName() ?: "",
            onDismiss = { showSaveSheet = false },
            onSave = { name ->
                viewModel.save(context, name)
            },
            onSaveSuccess = {
                showSaveSheet = false
                showApplySheet = true
            }
        )
    }

    if (showApplySheet) {
        // Reached only after a successful save.
        ApplyModeSheet(
            onDismiss = { showApplySheet = false },
            onSelect = { choice ->
                showApplySheet = false
                viewModel.applyMode(context, choice)
                if (showBackButton.value) {
                    // The ad is shown only after applyMode has run, and only if the load callback
                    // set the flag. Otherwise applying finishes with no ad.
                    instAdManager.showFreeThemeAd(false, context as android.app.Activity, null)
                }
            }
        )
    }

    // Shown from either back path while changes are unsaved.
    if (showExitSheet) {
        // Exit discards the edits by leaving without saving. Cancel only closes the sheet and
        // keeps the editor open.
        ExitThemeSheet(
            onExit = {
                showExitSheet = false
                onBack()
            },
            onCancel = { showExitSheet = false }
        )
    }

    // Shown only for saved themes, because the delete action exists only when isNewTheme is false.
    if (showDeleteSheet) {
        // Deletes through the view model, then closes the sheet and leaves the screen. No
        // unsaved-changes prompt is shown, since the theme itself is gone.
        DeleteThemeSheet(
            onDelete = {
                viewModel.delete()
                showDeleteSheet = false
                onBack()
            },
            onCancel = { showDeleteSheet = false }
        )
    }

}
