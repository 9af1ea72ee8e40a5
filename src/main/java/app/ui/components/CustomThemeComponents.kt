/*
 * Builds the pieces of a custom keyboard theme editor in Compose: titled sections of color pickers
 * and brightness sliders that read and write a CustomThemeViewModel, preset chips, save and exit
 * bottom sheets, and a live keyboard preview. Each section group stacks FlatSection blocks and
 * turns the divider off on its last block. KeyboardPreview reads colors, brightness and the bitmap
 * from the view model during composition and passes them to a renderer that fills an Android
 * FrameLayout. Two non-composable helpers sit at the end: one inflates a themed keyboard view with
 * a preview layout, the other paints a solid-color bitmap.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import app.keyboard.theme.CustomThemeViewModel
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.latin.InputView
import com.android.inputmethod.latin.SubtypeManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.utils.KeyboardDimensUtils
import kotlinx.coroutines.launch
import normeno.keyboard.R

/**
 * Shows three blocks in order: background color, gallery image, brightness; only the brightness
 * block has no divider below it. The inner BackgroundSection(onPickImage) call takes one argument,
 * so Kotlin resolves it to a different overload, not to this three-parameter function.
 */
@Composable
fun BackgroundSection(
    vm: CustomThemeViewModel,
    colorList: List<Int>,
    onPickImage: () -> Unit
) {
    // Read once in composition and handed to the color picker, which needs an Android Context
    // rather than a composable scope.
    val context = LocalContext.current

    FlatSection(stringResource(R.string.background_color)) {
        BackgroundSectionColorPicker(colorList, vm, context)
    }
    FlatSection(stringResource(R.string.ctheme_set_from_gallery)) {
        BackgroundSection(onPickImage)
    }
    FlatSection(stringResource(R.string.ctheme_background_brightness), showDivider = false) {
        BackgroundSectionBrightness(vm)
    }
}

// Slider row with a right-aligned percent label for brightness.
@Composable
internal fun BrightnessRow(value: Float, valueRange: ClosedFloatingPointRange<Float>, onValueChange: (Float) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Maps value onto 0..100 across the range, truncating toward zero; e.g. value 0.0 in -1..1
        // gives ((0 - -1) / 2) * 100 = 50, and 0.999 in 0..1 gives 99.9, shown as 99%.
        val percent = (((value - valueRange.start) / (valueRange.endInclusive - valueRange.start)) * 100).toInt()
        Text(
            text = "$percent%",
            color = Color(0xFF888888),
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.End)
        )
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(R.color.colorPrimary),
                activeTrackColor = colorResource(R.color.colorPrimary)
            ),
            modifier = Modifier.padding(bottom = 4.dp)
        )
    }
}

@Composable
internal fun ColorPickerRow(colors: List<Int>, selected: Int, onSelect: (Int) -> Unit) {
    // The list state is remembered so the scroll position survives recomposition and can be moved
    // by the effect below.
    val listState = rememberLazyListState()
    // indexOf returns the first match, or -1 when the selected color is not in the list; it is
    // recomputed only when the list or the selection changes.
    val selectedIndex = remember(colors, selected) { colors.indexOf(selected) }
    val scope = rememberCoroutineScope()
    // Keyed on the index, so the row jumps to the selected chip on first show and whenever the
    // selection moves; with -1 nothing scrolls.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex >= 0) scope.launch { listState.scrollToItem(index = selectedIndex) }
    }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is tested by color value, so if the list holds the same color twice, both
        // chips show as selected.
        items(colors) { c -> ColorChip(c, c == selected) { onSelect(c) } }
    }
}

// DeleteThemeSheet stood here; it is in src/main/java/app/ui/components/DeleteThemeSheet.kt (the
// theme chooser asks with it too).

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExitThemeSheet(
    onExit: () -> Unit,
    onCancel: () -> Unit
) {
    // Swiping the sheet away or tapping outside counts as cancel; skipPartiallyExpanded makes it
    // open straight to full height.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White,
    ) {
        // The built content is called with the sheet's column scope as its argument.
        ExitThemeSheetContent(onExit, onCancel)(this)
    }
}

// A flat white section: semi-bold grey title on top, content below, and a
// divider at the section's bottom when [showDivider] is set.
@Composable
fun FlatSection(title: String, showDivider: Boolean = true, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Text(
            title,
            modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 6.dp),
            color = Color(0xFF555555),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        content()
        // The 8dp gap comes after the content in every section, whether or not the divider
        // follows.
        Spacer(modifier = Modifier.height(8.dp))
        if (showDivider) HorizontalDivider(color = Color(0xFFEEEEEE), thickness = 1.dp)
    }
}

/**
 * Three blocks: functional key background, text color and brightness, with the divider turned off
 * on the last.
 */
@Composable
internal fun FunctionalKeysSection(
    vm: CustomThemeViewModel,
    colorList: List<Int>,
) {
    FlatSection(stringResource(R.string.ctheme_func_key_background)) {
        FunctionalKeyBackgroundRow(colorList, vm)
    }
    FlatSection(stringResource(R.string.ctheme_func_key_text_color)) {
        FunctionalKeyTextColorRow(colorList, vm)
    }
    FlatSection(stringResource(R.string.ctheme_func_key_brightness), showDivider = false) {
        FunctionalKeyBrightnessRow(vm)
    }
}

@Composable
internal fun KeyboardPreview(viewModel: CustomThemeViewModel) {
    // These values are read here in composition and captured by the update lambda below, so the
    // preview is redrawn with whatever the view model held at this recomposition.
    val backgroundColor = viewModel.getBackgroundColor()
    val brightness = viewModel.getBrightness()
    val suggestionBarColor = viewModel.getSuggestionBarColor()
    val suggestionBarBrightness = viewModel.getSuggestionBarBrightness()
    val bitmap = viewModel.getCurrentBitmap()
    // The image-behind-bar preview needs both the flag and a background of exactly white, the same
    // white test that decides whether SuggestionBarSection shows the toggle.
    val isImageAndBarPreview = viewModel.getImageBehindSuggestionBar() && backgroundColor == android.graphics.Color.WHITE

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(0.dp)) // adjust elevation (dp)
            .background(Color.White)

    ) {
        // The factory builds one empty FrameLayout holder; the renderer built in update draws into
        // that same holder each time it runs.
        AndroidView(
            factory = { ctx -> FrameLayout(ctx) },
            modifier = Modifier.fillMaxWidth(),
            // Keep theme and state in sync on recomposition
            update = { holder ->
                ThemePreviewRenderer(
                    viewModel,
                    bitmap,
                    backgroundColor,
                    brightness,
                    isImageAndBarPreview,
                    suggestionBarColor,
                    suggestionBarBrightness
                )(holder)
            }
        )
    }

}

/**
 * Four blocks: key background, key text color, hint color and brightness; the last has no divider.
 */
@Composable
internal fun KeysSection(
    vm: CustomThemeViewModel,
    colorList: List<Int>
) {
    FlatSection(stringResource(R.string.ctheme_key_background)) {
        KeyBackgroundRow(colorList, vm)
    }
    FlatSection(stringResource(R.string.key_text_color)) {
        KeyTextColorRowContent(colorList, vm)
    }
    FlatSection(stringResource(R.string.key_hint_color)) {
        KeyHintColorRowContent(colorList, vm)
    }
    FlatSection(stringResource(R.string.ctheme_key_brightness), showDivider = false) {
        KeyBrightnessRowContent(vm)
    }
}

// Preset chip shows a mini keyboard preview: the preset's background color
// with a 2-column, 2-row grid of key colors on top. Presets with fewer than
// 8 colors are not drawn.
@Composable
fun PresetChip(
    preset: List<Int>,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Only indices 0, 1, 2, 4 and 6 are drawn, but any list shorter than 8 emits nothing at all,
    // so a 7-color preset leaves an empty slot.
    if (preset.size < 8) return
    // Selected chips get a 2.5dp border in the primary color; others get a 1dp faint dark border,
    // both on the same 10dp rounded shape.
    val selectedBorder = if (selected) Modifier.border(2.5.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(10.dp)) else Modifier.border(1.dp, Color(0x18000000), RoundedCornerShape(10.dp))

    // Outer container: rounded, bordered and clickable
    Box(
        modifier = Modifier
            .size(52.dp)
            .clip(RoundedCornerShape(10.dp))
            .then(selectedBorder)
            .clickable(onClick = onClick)
    ) {
        // Layer 1: background — full rectangle, painted first
        Box(Modifier.fillMaxSize().background(Color(preset[0])))

        // Layer 2: mini keyboard on top, inset by 6.dp
        Column(
            modifier = Modifier.fillMaxSize().padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Row 1: preset[1] left, preset[6] right
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each key takes half of the inner width: 52dp less 6dp padding per side is 40dp,
                // less the 3dp gap, leaves 18.5dp per key.
                Box(Modifier.weight(1f).height(14.dp).clip(RoundedCornerShape(2.dp)).background(Color(preset[1])))
                Box(Modifier.weight(1f).height(14.dp).clip(RoundedCornerShape(2.dp)).background(Color(preset[6])))
            }
            // Row 2: preset[4] left, preset[2] right
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Two 14dp rows plus a 3dp gap use 31dp of the 40dp inner height, so the key grid
                // sits at the top with background showing below.
                Box(Modifier.weight(1f).height(14.dp).clip(RoundedCornerShape(2.dp)).background(Color(preset[4])))
                Box(Modifier.weight(1f).height(14.dp).clip(RoundedCornerShape(2.dp)).background(Color(preset[2])))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SaveThemeSheet(
    initialName: String,
    onDismiss: () -> Unit,
    onSave: (String) -> Boolean,
    onSaveSuccess: () -> Unit
) {
    // The typed name resets whenever a different initialName comes in; the two error flags keep
    // their values across recompositions.
    val name = remember(initialName) { mutableStateOf(initialName) }
    val nameError = remember { mutableStateOf(false) }
    val duplicateError = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The primary color is resolved here, in composable scope, and passed into the sheet content.
    val primary = colorResource(R.color.colorPrimary)

    // Dismissing calls onDismiss. The save callback stores the negation of onSave's result, and
    // the success callback reads that flag: if onSave("Blue") returns false, duplicateError
    // becomes true and onSaveSuccess is skipped.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // A refused save (the name is in use) keeps the sheet open with the conflict message.
        with(SaveThemeSheetContent(
            name,
            { duplicateError.value = !onSave(it) },
            { if (!duplicateError.value) onSaveSuccess() },
            primary,
            nameError,
            duplicateError
        )) { invoke() }
    }
}

@Composable
internal fun SuggestionBarSection(
    vm: CustomThemeViewModel,
    colorList: List<Int>
) {
    // The toggle row is left out entirely for any non-white background, while the three blocks
    // below always show.
    if (vm.getBackgroundColor() == android.graphics.Color.WHITE) {
        // "Expand image behind suggestion bar" toggle — shown only when the
        // background color is white, i.e. no solid color background is set.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                stringResource(R.string.ctheme_expand_image_behind_suggestion_bar),
                modifier = Modifier.weight(1f),
                fontSize = 14.sp
            )
            // The switch state comes from the view model on each recomposition; toggling only
            // writes back through setImageBehindSuggestionBar.
            val expand = vm.getImageBehindSuggestionBar()
            Switch(
                checked = expand,
                onCheckedChange = { vm.setImageBehindSuggestionBar(it) }
            )
        }
    }
    FlatSection(stringResource(R.string.ctheme_suggestion_bar_background)) {
        SuggestionBarBackgroundRow(colorList, vm)
    }
    FlatSection(stringResource(R.string.ctheme_suggestion_bar_text_color)) {
        SuggestionBarTextColorRow(colorList, vm)
    }
    FlatSection(stringResource(R.string.ctheme_suggestion_bar_brightness), showDivider = false) {
        SuggestionBarBrightnessRow(vm)
    }
}

/**
 * White means no solid color, so no bitmap is made. Otherwise the bitmap spans the screen width at
 * the background-image keyboard height, e.g. 1080 by 300 pixels at 4 bytes each in ARGB_8888 is
 * 1,296,000 bytes.
 */
internal fun createDefaultBitmap(backgroundColor: Int, context: Context): Bitmap? {
    if (backgroundColor == android.graphics.Color.WHITE) return null

    // maxOf keeps both sizes at least 1, because Bitmap.createBitmap throws for a width or height
    // of 0; a dimension below 1px becomes 0 after toInt and is lifted to 1.
    val width = maxOf(context.resources.displayMetrics.widthPixels, 1)
    val height = maxOf(
        context.resources.getDimension(R.dimen.keyboard_height_for_background_image).toInt(), 1
    )
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(backgroundColor) }
}

/**
 * Any exception during inflation or keyboard setup, including a failed cast or a missing view hit
 * by !!, is printed and turned into null instead of reaching the caller.
 */
internal fun inflateKeyboardPreview(
    context: Context,
    theme: KeyboardTheme
): PreviewViews? {
    return try {
        // The inflated views resolve their style attributes from the wrapped theme, so the preview
        // looks like the chosen theme and not like the caller's.
        val themedContext = ContextThemeWrapper(context, theme.styleId)
        val root = LayoutInflater.from(themedContext)
            .inflate(R.layout.theme_preview_keyboard, null) as InputView
        val keyboardView = root.findViewById<MainKeyboardView>(R.id.keyboard_view)
        val db = KeyboardLayoutSet.Builder(themedContext, null)
        // The layout name, voice key setting and subtype come from the current app-wide settings,
        // so the preview shows the user's active layout.
        val aiSettings = AiSettingsCache.getInstance().getCurrent()
        val subtypeManager = SubtypeManager.getInstance()
        val resources = themedContext.resources
        val width = KeyboardDimensUtils.getDefaultKeyboardWidth(resources)
        val height = KeyboardDimensUtils.getKeyboardHeight(
            resources, true, 0.8f
        )
        db.setKeyboardGeometry(width, height)
        db.setIsKeyboardPreview(true)
        db.setSubtype(subtypeManager.getCurrentSubtype())
        db.setVoiceInputKeyEnabled(aiSettings.voiceInputKeyEnabled)
        // Both fifth-row options are turned off for the preview.
        db.set5thRowEnabled(false)
        db.set5thRowEnabledWithLargeRow(false)
        db.setKeyboardLayoutSetName(aiSettings.getKeyboardLayoutSetName())
        keyboardView.setKeyboard(db.build().getKeyboard(0))

        // The suggestion strip is looked up as optional, but the !! below makes a missing strip
        // end in the catch block with null.
        val suggestionBarView: View? = root.findViewById(R.id.suggestion_strip_view)

        PreviewViews(keyboardView!!, root, suggestionBarView!!)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
