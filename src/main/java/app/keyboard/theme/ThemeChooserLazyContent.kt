/*
 * Fills a lazy list with the theme chooser's sections. In order, these are an applied-theme block
 * when a light or dark preset exists, the theme builder, the user's saved themes, a banner ad, and
 * then two-column grids of free color themes and built-in keyboard themes. The object is itself a
 * LazyListScope function, so it can be passed as list content. Each grid splits its source list
 * into pairs and hands row indices to ColorThemeRowItem or BuiltInThemeRowItem. The same
 * onCustomThemeSelected check, keyed by theme id, marks the selected card in every section.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.latin.utils.AdViewCache
import app.ui.components.CustomThemeCard
import keyboard.media.ColorTheme
import normeno.keyboard.model.CustomThemeModel

internal class ThemeChooserLazyContent(
    private val customThemeLightPreset: Any?,
    private val customThemeDarkPreset: Any?,
    private val myThemes: List<CustomThemeModel>,
    private val customThemes: List<ColorTheme>,
    private val builtInThemes: List<KeyboardTheme>,
    private val onCustomThemeClick: (Any) -> Unit,
    private val topBarIcon: @Composable () -> Unit,
    private val customThemeGroups: List<CustomThemeModel>,
    private val onCustomThemeSelected: (Int) -> Boolean,
    private val onCustomThemeEdit: (CustomThemeModel) -> Unit,
    private val deleteCustomTheme: (CustomThemeModel) -> Unit,
    private val onBuiltInThemeClick: (KeyboardTheme) -> Unit,
    private val adViewCache: AdViewCache,
    private val onAdLoaded: MutableState<Boolean>,
    private val onColorThemeClick: (ColorTheme) -> Unit,
    private val onBuiltInThemeSelected: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Entries appear in the order these item calls run, so moving a block moves its section on
     * screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Either preset alone is enough: with only a dark preset, the heading, current cards and
        // spacer still show. With both presets null, all three entries are left out.
        val hasCustomTheme = customThemeLightPreset != null || customThemeDarkPreset != null

        // === Current Applied Theme ===
        if (hasCustomTheme) {
            lazyListScope.item {
                Text(
                    text = "Applied theme",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }

            lazyListScope.item {
                // Both presets are passed through as they are, so one of them may be null here.
                CurrentThemeCards(
                    appliedLightTheme = customThemeLightPreset,
                    appliedDarkTheme = customThemeDarkPreset,
                    customThemes = customThemes,
                    onCardClick = onCustomThemeClick,
                )
            }

            lazyListScope.item {
                ThemeChooserSpacerItem()
            }
        }

        // === Theme Builder ===
        lazyListScope.item {
            Text(
                text = "Theme Builder",
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        // The builder entry is added unconditionally, whatever the other lists hold.
        lazyListScope.item {
            CustomThemeGroups(
                topBarIcon = topBarIcon,
                viewGroups = customThemeGroups,
                onThemeSelected = onCustomThemeSelected,
                onThemeEdit = onCustomThemeEdit,
                onRemoveTheme = deleteCustomTheme
            )
        }

        // === My Themes ===
        if (myThemes.isNotEmpty()) {
            lazyListScope.item {
                Text(
                    text = "My Themes",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            lazyListScope.item {
                // All saved themes share this single list entry and are drawn as fixed 160dp
                // cards. ThemeRowItem receives onCustomThemeEdit as its selection callback, and
                // the returned content runs in this item's scope.
                ThemeRowItem(
                    themes = myThemes,
                    onThemeSelected = onCustomThemeEdit,
                    onThemeDeleted = deleteCustomTheme,
                    rowContent = { theme, onClick, onDelete ->
                        CustomThemeCard(theme, Modifier.width(160.dp), onCustomThemeSelected(theme.themeId), onClick = onClick, onDelete = onDelete)
                    }
                )(this)
            }
        }

        // The fixed key keeps the ad entry's identity when sections above it appear or vanish,
        // such as My Themes gaining its first theme, so the list does not match it by position.
        lazyListScope.item(key = "banner_ad") {
            AdBannerItem(
                adViewCache = adViewCache,
                adVisibleState = onAdLoaded
            )(this)
        }

        // --- Free themes grid ---
        if (customThemes.isNotEmpty()) {
            lazyListScope.item {
                Text(
                    text = "Free Themes",
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            // Pairs define the rows: five themes give rows of 2, 2 and 1, which makes three list
            // entries.
            val freePairs = customThemes.chunked(2)
            // One row renderer serves every index of this grid, and selection again uses
            // onCustomThemeSelected by theme id.
            val freePairRow = ColorThemeRowItem(
                items = freePairs,
                isSelected = onCustomThemeSelected,
                onThemeClick = onColorThemeClick,
            )
            lazyListScope.items(
                count = freePairs.size,
                itemContent = { index -> freePairRow(index) },
            )
            lazyListScope.item {
                ThemeChooserSpacerItem()
            }
        }

        // --- Built-in themes grid ---
        if (builtInThemes.isNotEmpty()) {
            lazyListScope.item {
                Text(
                    text = "Keyboard Themes",
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            val keyboardThemePairs = builtInThemes.chunked(2)
            // Passing allThemes lets a click report the theme's position in builtInThemes, which
            // onBuiltInThemeSelected receives as an Int.
            val builtInRow = BuiltInThemeRowItem(
                themeGroups = keyboardThemePairs,
                allThemes = builtInThemes,
                isSelected = onCustomThemeSelected,
                onThemeClick = onBuiltInThemeSelected,
            )

            // The content type maps each row index to its pair and then through
            // NullResultFunction2, so every built-in row gets a null type.
            lazyListScope.items(
                count = keyboardThemePairs.size,
                contentType = IndexedItemMapper3(NullResultFunction2, keyboardThemePairs),
                itemContent = { index -> builtInRow(index) },
            )

            lazyListScope.item {
                ThemeChooserSpacerItem()
            }
        }
    }

}
