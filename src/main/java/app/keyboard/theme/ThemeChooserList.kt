package app.keyboard.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CreateCustomThemeCard
import app.ui.components.CurrentThemeCard
import app.ui.components.DeleteThemeSheet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.latin.utils.AdViewCache
import keyboard.media.ColorTheme
import normeno.keyboard.R
import normeno.keyboard.model.CustomThemeModel

/**
 * The chooser's list (ThemeChooserLazyContent's sections) below the top bar. A tap on an applied
 * theme previews it, on a custom, store or colour theme selects it, on a built-in theme opens it by
 * its position; the create card adds a theme. Deleting a custom theme asks first: a yes goes to
 * onThemeDetails(theme, true), then onDeleteTheme(theme). The banner's ad view is kept while the
 * list is shown.
 */
@Composable
fun ThemeChooserList(
    innerPadding: PaddingValues,
    colorThemes: List<ColorTheme>,
    builtInThemes: List<KeyboardTheme>,
    customThemes: List<CustomThemeModel>,
    myThemes: List<CustomThemeModel>,
    lightTheme: Any?,
    darkTheme: Any?,
    isThemeActive: (Int) -> Boolean,
    adBanner: (String, Int, Modifier) -> Unit,
    onPreviewTheme: (Any) -> Unit,
    onEditTheme: (CustomThemeModel) -> Unit,
    onSelectTheme: (CustomThemeModel) -> Unit,
    onDeleteTheme: (CustomThemeModel) -> Unit,
    onAddKeyboard: (Int) -> Unit,
    onThemeDetails: (CustomThemeModel, Boolean) -> Unit,
    onAddTheme: () -> Unit,
) {
    val adViewCache = remember { AdViewCache() }
    DisposableEffect(adViewCache) { onDispose { adViewCache.clear() } }
    val adLoaded = remember { mutableStateOf(false) }
    // The theme the delete sheet asks about; null while the sheet is closed.
    var themeToDelete by remember { mutableStateOf<CustomThemeModel?>(null) }

    LazyColumn(
        contentPadding = innerPadding,
        content = ThemeChooserLazyContent(
            customThemeLightPreset = lightTheme,
            customThemeDarkPreset = darkTheme,
            myThemes = myThemes,
            customThemes = colorThemes,
            builtInThemes = builtInThemes,
            onCustomThemeClick = onPreviewTheme,
            topBarIcon = { CreateCustomThemeCard(Modifier.width(160.dp), onClick = onAddTheme) },
            customThemeGroups = customThemes,
            onCustomThemeSelected = isThemeActive,
            onCustomThemeEdit = onSelectTheme,
            deleteCustomTheme = { theme -> themeToDelete = theme },
            onBuiltInThemeClick = onPreviewTheme,
            adViewCache = adViewCache,
            onAdLoaded = adLoaded,
            onColorThemeClick = { colorTheme -> onSelectTheme(colorTheme.toCustomThemeModel()) },
            onBuiltInThemeSelected = onAddKeyboard,
        ),
    )

    themeToDelete?.let { theme ->
        DeleteThemeSheet(
            onDelete = {
                themeToDelete = null
                onThemeDetails(theme, true)
                onDeleteTheme(theme)
            },
            onCancel = { themeToDelete = null },
        )
    }
}

/** The applied light and dark themes side by side; a missing one leaves its half empty. */
@Composable
fun CurrentThemeCards(
    appliedLightTheme: Any?,
    appliedDarkTheme: Any?,
    customThemes: List<ColorTheme>,
    onCardClick: (Any) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        for ((theme, label) in listOf(appliedLightTheme to R.string.theme_mode_light, appliedDarkTheme to R.string.theme_mode_dark)) {
            if (theme != null) {
                CurrentThemeCard(
                    theme = theme,
                    label = stringResource(label),
                    colorThemes = customThemes,
                    modifier = Modifier.weight(1f),
                    onClick = { onCardClick(theme) },
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * The theme builder's row: the topBarIcon slot (the create card) first, then the user's custom
 * themes, an applied one badged.
 */
@Composable
fun CustomThemeGroups(
    topBarIcon: @Composable () -> Unit,
    viewGroups: List<CustomThemeModel>,
    onThemeSelected: (Int) -> Boolean,
    onThemeEdit: (CustomThemeModel) -> Unit,
    onRemoveTheme: (CustomThemeModel) -> Unit,
) {
    val itemContent = CustomThemeItemContent(
        models = viewGroups,
        isSelected = { id -> id != null && onThemeSelected(id) },
        onEdit = onThemeEdit,
        onDelete = { _, model -> onRemoveTheme(model) },
    )
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { topBarIcon() }
        items(viewGroups.size) { index -> with(itemContent) { Item(index) } }
    }
}

/**
 * The colour theme as the CustomThemeModel (isColorTheme 1) the details screen shows and applies:
 * the preset's colours, full brightness, no background image.
 */
private fun ColorTheme.toCustomThemeModel(): CustomThemeModel {
    // colors: keyboard background, key background, key text, hint, suggestion bar background,
    // suggestion bar text, functional key background, functional key text.
    val c = colors
    return CustomThemeModel(
        id, KeyboardTheme.DEFAULT_CUSTOM_THEME.themeId, null, null,
        c[1], c[2], c[3], c[4], c[5], 100,
        c[0], name, c[6], c[7], c[0],
        255, 255, 100, null, 0, null, 1, null,
        c[1], c[1], c[6], c[2], 1, 0, 0,
    )
}
