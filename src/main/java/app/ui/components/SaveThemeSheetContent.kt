/*
 * Builds the body of a bottom sheet for naming and saving a theme: a header row, a single-line
 * name field and a full-width save button. The caller owns all three MutableState holders, so the
 * typed name and both error flags survive recomposition and are shared with the caller. This code
 * only ever clears duplicateErrorState, so that flag turns true only when the caller sets it.
 * Typing clears errors, and tapping save either flags an empty name or passes the name to onSave
 * and then calls onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

/**
 * Holds no state of its own; every read and write goes through the injected holders, so a new
 * instance built on each recomposition keeps the same values as long as the holders are the same.
 */
class SaveThemeSheetContent(
    private val nameState: MutableState<String>,
    private val onSave: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val themeColor: Color,
    private val nameErrorState: MutableState<Boolean>,
    private val duplicateErrorState: MutableState<Boolean>
) {

    /**
     * Declared as an extension on ColumnScope so it can be called as content() inside any
     * column-scoped slot; the body never uses the receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // imePadding and navigationBarsPadding lift the content above the keyboard and navigation
        // bar, and the 24.dp bottom padding is added on top of those insets; spacedBy(0.dp) leaves
        // all vertical gaps to the explicit Spacers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .imePadding()
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 44.dp circle filled with themeColor at 10% alpha behind a full-strength 22.dp
                // icon of the same color.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(themeColor.copy(alpha = 0.1f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription marks the icon as decorative, since the title text
                    // beside it names the action.
                    Icon(
                        Icons.Default.Save,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = themeColor
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.ctheme_save_theme_title),
                        color = Color(0xff1a1a1a),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.ctheme_save_theme_subtitle),
                        color = Color(0xff888888),
                        fontSize = 13.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            OutlinedTextField(
                value = nameState.value,
                onValueChange = { newValue ->
                    nameState.value = newValue
                    // Clear errors as user types
                    if (nameErrorState.value && newValue.isNotEmpty()) {
                        nameErrorState.value = false
                    }
                    if (duplicateErrorState.value) {
                        duplicateErrorState.value = false
                    }
                },
                label = { Text(stringResource(R.string.ctheme_theme_name_hint), fontWeight = FontWeight.Bold) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                isError = nameErrorState.value || duplicateErrorState.value,
                supportingText = when {
                    nameErrorState.value -> {
                        { Text(stringResource(R.string.ctheme_error_empty_theme_name), color = Color.Red) }
                    }
                    duplicateErrorState.value -> {
                        { Text(stringResource(R.string.ctheme_error_duplicate_theme_name), color = Color.Red) }
                    }
                    else -> null
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            Button(
                onClick = {
                    if (nameState.value.isEmpty()) {
                        nameErrorState.value = true
                        // Resets the duplicate flag so the field shows a single, current error.
                        duplicateErrorState.value = false
                    } else {
                        // onDismiss runs right after onSave returns, whatever onSave did, so the
                        // sheet closes on every non-empty save.
                        onSave(nameState.value)
                        onDismiss()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(90.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
            ) {
                Text(
                    stringResource(R.string.ctheme_save_theme_confirm),
                    maxLines = 1,
                )
            }
        }
    }
}
