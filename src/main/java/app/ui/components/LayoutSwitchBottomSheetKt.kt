/*
 * Shows a bottom sheet of switches for choosing which keyboard layouts are on, taking its starting
 * values from the default SharedPreferences through AiSettingsCache. LayoutSwitchBottomSheet keeps
 * one Compose state per layout. Each switch handler sets its state first and then calls the local
 * onToggle, which counts the layouts that are on. If the count is outside one to two, it undoes
 * the change and shows a toast. Otherwise it calls saveLayoutSelection, then
 * KeyboardSwitcherLocale.onSystemLocaleChanged and onModeChanged. LayoutRow, NewBadge and
 * LayoutDivider build the rows.
 */
@file:JvmName("LayoutSwitchBottomSheetKt")

package app.ui.components

import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.preference.PreferenceManager
import com.android.inputmethod.keyboard.KeyboardLayoutSet as KeyboardSwitcherLocale
import com.android.inputmethod.latin.settings.AiSettingsCache
import normeno.keyboard.R

// A title with an optional "new" badge on the left, a switch on the right.
@Composable
fun LayoutRow(
    title: String,
    checked: Boolean,
    showNewBadge: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row is weighted to take all width the Switch leaves, so the switch stays at
        // the right edge however long the title is.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp)
            )
            // The spacer sits inside the condition, so no gap is left after the title when the
            // badge is hidden.
            if (showNewBadge) {
                Spacer(Modifier.width(8.dp))
                NewBadge()
            }
        }

        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

// Pulsing "new" label.
@Composable
fun NewBadge() {
    // The transition runs for as long as the badge is composed: the scale goes from 1 to 1.12 over
    // 700 ms, then back in reverse, so one full pulse lasts 1400 ms.
    val transition = rememberInfiniteTransition(label = "newBadge")
    val scale = transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.12f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse
        ),
        label = "newBadgeScale"
    )

    Text(
        text = stringResource(R.string.new_badge),
        modifier = Modifier
            .graphicsLayer {
                // Scaling in graphicsLayer changes only how the text is drawn, not its measured
                // size, so the row does not shift as the badge pulses; reading the value inside
                // the layer block updates the layer rather than recomposing.
                scaleX = scale.value
                scaleY = scale.value
            }
            .background(
                colorResource(R.color.new_badge_background),
                RoundedCornerShape(50)
            )
            .padding(horizontal = 8.dp, vertical = 0.dp),
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun LayoutDivider() {
    // The 20 dp inset matches the horizontal padding of LayoutRow, so dividers line up with row
    // content.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LayoutSwitchBottomSheet(onDismiss: () -> Unit, onModeChanged: () -> Unit) {
    val context = LocalContext.current
    // With partial expansion skipped, the sheet opens straight to its full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val preferences = remember {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    // --- State (from SharedPreferences) ---
    val activeSuffix = remember { AiSettingsCache.readActiveKeyboardLayoutSetSuffix(preferences) }

    // Values are read once, when this composable enters composition; later outside edits to the
    // preferences are not picked up while it stays composed.
    val phonetic = remember { mutableStateOf(AiSettingsCache.readPhoneticEnabled(preferences)) }
    val modernNational = remember { AiSettingsCache.readIsModernNational(preferences) }
    // The stored suffix and the modern flag together pick the national variant: suffix
    // "bangla_national" with the flag true turns on Modern National only, and with it false turns
    // on National only; any other suffix leaves both off.
    val isNational = remember { mutableStateOf(activeSuffix == "bangla_national" && !modernNational) }
    val isModernNational = remember { mutableStateOf(activeSuffix == "bangla_national" && modernNational) }
    val isProvat = remember { mutableStateOf(activeSuffix == "bangla_provat") }

    val arabic = remember { mutableStateOf(AiSettingsCache.readArabicEnabled(preferences)) }
    val chakma = remember { mutableStateOf(AiSettingsCache.readChakmaEnabled(preferences)) }
    val sylheti = remember { mutableStateOf(AiSettingsCache.readSylhetiEnabled(preferences)) }
    val sohoj = remember { mutableStateOf(AiSettingsCache.readEnabledSohoj(preferences)) }
    val showDialog = remember { mutableStateOf(false) }

    // Install flags are plain remembered values, not state, so installing a layout while the sheet
    // is open does not change what the switches allow.
    val chakmaInstalled = remember { AiSettingsCache.readChakmaInstalled(preferences) }
    val sylhetiInstalled = remember { AiSettingsCache.readSylhetiInstalled(preferences) }
    val arabicInstalled = remember { AiSettingsCache.readArabicInstalled(preferences) }

    // Saves the selection when one or two layouts are on; otherwise reverts the change and warns.
    fun onToggle(revert: () -> Unit) {
        // All eight switches are counted after the caller has already applied the new value.
        // Example: with Phonetic and Arabic on, turning Chakma on gives 3. The call then reverts
        // Chakma to off, shows the maximum toast and saves nothing.
        val selectedCount = listOf(
            phonetic.value,
            isNational.value,
            isModernNational.value,
            isProvat.value,
            arabic.value,
            chakma.value,
            sylheti.value,
            sohoj.value
        ).count { it }
        if (selectedCount > 2) {
            revert()
            Toast.makeText(context, context.getString(R.string.layout_switch_max_selection), Toast.LENGTH_LONG).show()
            return
        }
        // Turning off the only layout that is on gives 0, so the revert turns it back on and the
        // minimum toast is shown.
        if (selectedCount < 1) {
            revert()
            Toast.makeText(context, context.getString(R.string.layout_switch_min_selection), Toast.LENGTH_LONG).show()
            return
        }
        // Preferences are written before the locale-change call and onModeChanged run.
        saveLayoutSelection(
            preferences, phonetic.value, isNational.value, isModernNational.value, isProvat.value,
            arabic.value, chakma.value, sylheti.value, sohoj.value
        )
        KeyboardSwitcherLocale.onSystemLocaleChanged()
        onModeChanged()
    }

    // The flag is set only by the Arabic, Chakma and Sylheti handlers when that layout is not
    // installed; both dismissing and OK clear it.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(text = "OK")
                }
            },
            title = { Text(text = "Layout not available") },
            text = { Text(text = "Install this layout to enable it.") }
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        content = {
            Column {
                // Each handler sets its state before calling onToggle so that the count includes
                // the new value; the revert lambda restores the opposite of the requested value.
                LayoutRow(title = "Phonetic", checked = phonetic.value, onCheckedChange = { checked ->
                    phonetic.value = checked
                    onToggle { phonetic.value = !checked }
                })
                LayoutDivider()
                // National and Modern National are separate switches, so both may be on at once as
                // the two allowed layouts.
                LayoutRow(title = "National", checked = isNational.value, onCheckedChange = { checked ->
                    isNational.value = checked
                    onToggle { isNational.value = !checked }
                })
                LayoutDivider()
                LayoutRow(title = "Modern National", checked = isModernNational.value, onCheckedChange = { checked ->
                    isModernNational.value = checked
                    onToggle { isModernNational.value = !checked }
                })
                LayoutDivider()
                LayoutRow(title = "Provat", checked = isProvat.value, onCheckedChange = { checked ->
                    isProvat.value = checked
                    onToggle { isProvat.value = !checked }
                })
                LayoutDivider()
                LayoutRow(title = "Sohoj", checked = sohoj.value, onCheckedChange = { checked ->
                    sohoj.value = checked
                    onToggle { sohoj.value = !checked }
                })
                LayoutDivider()
                LayoutRow(title = "Arabic", checked = arabic.value, onCheckedChange = { checked ->
                    if (!arabicInstalled) {
                        showDialog.value = true
                    } else {
                        arabic.value = checked
                        onToggle { arabic.value = !checked }
                    }
                })
                LayoutDivider()
                LayoutRow(title = "Chakma", checked = chakma.value, onCheckedChange = { checked ->
                    if (!chakmaInstalled) {
                        showDialog.value = true
                    } else {
                        chakma.value = checked
                        onToggle { chakma.value = !checked }
                    }
                })
                LayoutDivider()
                LayoutRow(title = "Sylheti", checked = sylheti.value, onCheckedChange = { checked ->
                    if (!sylhetiInstalled) {
                        showDialog.value = true
                    } else {
                        sylheti.value = checked
                        onToggle { sylheti.value = !checked }
                    }
                })
            }
        }
    )
}

/** Saves which layouts are on (the caller has checked that one or two are) and the layout set to show. */
internal fun saveLayoutSelection(
    preferences: SharedPreferences, phonetic: Boolean, isNational: Boolean, isModernNational: Boolean,
    isProvat: Boolean, arabic: Boolean, chakma: Boolean, sylheti: Boolean, sohoj: Boolean,
) {
    // Each of these five flags is written on every save, whether its switch changed or not.
    AiSettingsCache.writePhoneticEnabled(preferences, phonetic)
    AiSettingsCache.writeArabicEnabled(preferences, arabic)
    AiSettingsCache.writeChakmaEnabled(preferences, chakma)
    AiSettingsCache.writeSylhetiEnabled(preferences, sylheti)
    AiSettingsCache.writeSohojEnabled(preferences, sohoj)
    // The modern flag is written only when a national variant is on, so the earlier choice is kept
    // otherwise; when both variants are on, it is saved as true.
    if (isNational || isModernNational) {
        AiSettingsCache.writeIsModernNational(preferences, isModernNational)
    }
    // The suffix follows a fixed order: national first, then Provat, else "qwerty". Phonetic with
    // Provat gives "bangla_provat", Phonetic with Arabic gives "qwerty", and National with Provat
    // gives "bangla_national". Provat has no flag of its own, so it is stored only through this
    // suffix.
    AiSettingsCache.writeActiveKeyboardLayoutSetSuffix(
        preferences,
        if (isNational || isModernNational) "bangla_national"
        else if (isProvat) "bangla_provat" else "qwerty"
    )
}
