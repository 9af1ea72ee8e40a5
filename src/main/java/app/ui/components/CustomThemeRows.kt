package app.ui.components

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.keyboard.theme.CustomThemeViewModel

// The editor's rows: each is ColorPickerRow / BrightnessRow with a KeyboardSettingsCallback of its
// tag (the decompiled Java bodies, e.g. SuggestionColorPickerSection, show the pattern).

@Composable
internal fun BackgroundSectionColorPicker(colors: List<Int>, vm: CustomThemeViewModel, context: Context) =
    ColorPickerRow(colors, vm.getBackgroundColor(), remember(vm, context) { { c: Int -> vm.changeBackgroundColor(c, context) } })

@Composable
internal fun BackgroundSectionBrightness(vm: CustomThemeViewModel) =
    BrightnessRow(vm.getBrightness(), 0f..2f, remember(vm) { KeyboardSettingsCallback(vm, 1) }.floatSetter())

@Composable
internal fun KeyBackgroundRow(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getKeyBackground(), remember(vm) { KeyboardSettingsCallback(vm, 5) }.intSetter())

@Composable
internal fun KeyTextColorRowContent(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getKeyTextColor(), remember(vm) { KeyboardSettingsCallback(vm, 6) }.intSetter())

@Composable
internal fun KeyHintColorRowContent(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getKeyHintColor(), remember(vm) { KeyboardSettingsCallback(vm, 7) }.intSetter())

@Composable
internal fun KeyBrightnessRowContent(vm: CustomThemeViewModel) =
    BrightnessRow(vm.getKeyBrightness().toFloat(), 0f..255f, remember(vm) { KeyboardSettingsCallback(vm, 8) }.floatSetter())

@Composable
internal fun SuggestionBarBackgroundRow(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getSuggestionBarColor(), remember(vm) { KeyboardSettingsCallback(vm, 9) }.intSetter())

@Composable
internal fun SuggestionBarTextColorRow(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getSuggestionBarTextColor(), remember(vm) { KeyboardSettingsCallback(vm, 10) }.intSetter())

@Composable
internal fun SuggestionBarBrightnessRow(vm: CustomThemeViewModel) =
    BrightnessRow(vm.getSuggestionBarBrightness(), 0f..2f, remember(vm) { KeyboardSettingsCallback(vm, 11) }.floatSetter())

@Composable
internal fun FunctionalKeyBackgroundRow(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getFunctionalKeyBackground(), remember(vm) { KeyboardSettingsCallback(vm, 2) }.intSetter())

@Composable
internal fun FunctionalKeyTextColorRow(colors: List<Int>, vm: CustomThemeViewModel) =
    ColorPickerRow(colors, vm.getFunctionalKeyTextColor(), remember(vm) { KeyboardSettingsCallback(vm, 3) }.intSetter())

@Composable
internal fun FunctionalKeyBrightnessRow(vm: CustomThemeViewModel) =
    BrightnessRow(vm.getFunctionalKeyBrightness().toFloat(), 0f..255f, remember(vm) { KeyboardSettingsCallback(vm, 4) }.floatSetter())

private fun KeyboardSettingsCallback.intSetter(): (Int) -> Unit = { invoke(it) }
private fun KeyboardSettingsCallback.floatSetter(): (Float) -> Unit = { invoke(it) }

/** One colour of ColorPickerRow: a circle, ringed in the primary colour when selected. */
@Composable
internal fun ColorChip(color: Int, selected: Boolean, onClick: () -> Unit) {
    val ring = if (selected) Modifier.border(2.5.dp, MaterialTheme.colorScheme.primary, CircleShape)
    else Modifier.border(1.dp, Color(0x18000000), CircleShape)
    androidx.compose.foundation.layout.Box(
        Modifier.size(36.dp).clip(CircleShape).background(Color(color)).then(ring).clickable(onClick = onClick)
    )
}

/** The presets as a row of PresetChips (the screen's ComposeUtils.presetsRow). */
@Composable
fun PresetsRow(listOfItems: List<List<Int>>, themeColorOption: Int, onItemClick: (Int) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(listOfItems) { i, preset -> PresetChip(preset, i == themeColorOption) { onItemClick(i) } }
    }
}
