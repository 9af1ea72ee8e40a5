/*
 * Renders the body of the keyboard layout bottom sheet: a title and subtitle, then a fixed English
 * row and one row per layout, with dividers between them. Each row's selected mark is read from
 * its own MutableState during composition, so changing any of those states recomposes the sheet
 * and moves the mark. Each row's click handler is a callback object built under remember from the
 * row's own state, the other layout states, the context, the preferences and onDismiss. The
 * Sylheti, Chakma and Arabic rows are emitted only when their show flags are true, while the other
 * rows are always present.
 */
package app.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.callbacks.IndexedCallback
import normeno.keyboard.R

/**
 * Content of the layout switch bottom sheet: a header followed by one selectable row per keyboard layout.
 */
internal class LayoutSwitchBottomSheet(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val onDismiss: Function0<Unit>,
    private val showSylheti: Boolean,
    private val showChakma: Boolean,
    private val showArabic: Boolean,
    private val avroState: MutableState<Boolean>,
    private val nationalState: MutableState<Boolean>,
    private val modernNationalState: MutableState<Boolean>,
    private val provatState: MutableState<Boolean>,
    private val arabicState: MutableState<Boolean>,
    private val chakmaState: MutableState<Boolean>,
    private val sylhetiState: MutableState<Boolean>,
    private val sohojState: MutableState<Boolean>,
    private val onDone: MutableState<Boolean>,
) {
    /**
     * UNCHECKED_CAST is suppressed because every row callback is cast to Function1<Boolean, Unit>
     * before it is handed to LayoutOption.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The outer column spans the sheet width and clears the navigation bar insets, then adds
        // 32 dp more so the last row does not sit against the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 32.dp)
        ) {
            // The header block is inset 24 dp on both sides and leaves 20 dp above the divider.
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 4.dp,
                    end = 24.dp,
                    bottom = 20.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.layout_switch_title),
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(Modifier.height(4.dp))
                // The subtitle uses onSurface at 55% alpha so it reads as secondary to the bold
                // title.
                Text(
                    text = stringResource(R.string.layout_switch_subtitle),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                    )
                )
            }
            HorizontalDivider(
                color = MaterialTheme.colorScheme.outlineVariant
            )

            // The English row is always shown as selected.
            val englishCallback = remember { IndexedCallback(27) }
            // IndexedCallback(27) is remembered with no keys, so a single instance lasts as long
            // as this composition, and the row is passed true as its selected flag.
            LayoutOption(
                "English",
                true,
                false,
                englishCallback as Function1<Boolean, Unit>
            )
            LayoutDivider()

            val string = stringResource(R.string.avro)
            // Reading avroState.value here, inside composition, subscribes this composable to that
            // state, so the Avro row's mark follows every change to it.
            val readAvroState = avroState.value
            // The callback is rebuilt only when context, preferences or onDismiss change; the
            // MutableState holders are not keys, so new holders passed with the same three values
            // keep the old callback.
            val avroCallback = remember(context, preferences, onDismiss) {
                // Each LayoutSelectCallback gets its row's own state first and an integer after
                // onDismiss: 0 for Avro, 1 for Provat, 2 for National, 4 for Sylheti, 5 for Chakma
                // and 6 for Arabic.
                LayoutSelectCallback(
                    avroState,
                    context,
                    nationalState,
                    modernNationalState,
                    provatState,
                    arabicState,
                    chakmaState,
                    sylhetiState,
                    sohojState,
                    preferences,
                    onDismiss,
                    0
                )
            }
            LayoutOption(
                string,
                readAvroState,
                false,
                avroCallback as Function1<Boolean, Unit>
            )

            LayoutDivider()

            val string2 = stringResource(R.string.provat)
            val booleanValue = provatState.value
            val provatCallback = remember(context, preferences, onDismiss) {
                LayoutSelectCallback(
                    provatState,
                    nationalState,
                    modernNationalState,
                    context,
                    avroState,
                    arabicState,
                    chakmaState,
                    sylhetiState,
                    sohojState,
                    preferences,
                    onDismiss,
                    1
                )
            }
            LayoutOption(
                string2,
                booleanValue,
                false,
                provatCallback as Function1<Boolean, Unit>
            )
            LayoutDivider()
            val string3 = stringResource(R.string.national_modern)
            val readModernNationalState = modernNationalState.value
            val modernNationalCallback = remember(context, preferences, onDismiss) {
                // Modern National uses its own callback type, which takes no integer and is the
                // only one here that also receives onDone.
                ModernNationalSelectCallback(
                    modernNationalState,
                    provatState,
                    nationalState,
                    context,
                    avroState,
                    arabicState,
                    chakmaState,
                    sylhetiState,
                    sohojState,
                    preferences,
                    onDismiss,
                    onDone
                )
            }
            // This is the only row given true as its third argument; every other LayoutOption call
            // passes false there.
            LayoutOption(
                string3,
                readModernNationalState,
                true,
                modernNationalCallback as Function1<Boolean, Unit>
            )
            LayoutDivider()
            val string4 = stringResource(R.string.national)
            val readNationalState = nationalState.value
            val nationalCallback = remember(context, preferences, onDismiss) {
                LayoutSelectCallback(
                    nationalState,
                    provatState,
                    modernNationalState,
                    context,
                    avroState,
                    arabicState,
                    chakmaState,
                    sylhetiState,
                    sohojState,
                    preferences,
                    onDismiss,
                    2
                )
            }
            LayoutOption(
                string4,
                readNationalState,
                false,
                nationalCallback as Function1<Boolean, Unit>
            )
            LayoutDivider()
            val string5 = stringResource(R.string.sohoj)
            val booleanValue3 = sohojState.value
            // The Sohoj callback is built through a different constructor: preferences first, its
            // own state second, and no trailing integer.
            val sohojCallback = remember(preferences, context, onDismiss) {
                LayoutSelectCallback(
                    preferences,
                    sohojState,
                    context,
                    avroState,
                    nationalState,
                    modernNationalState,
                    provatState,
                    arabicState,
                    chakmaState,
                    sylhetiState,
                    onDismiss
                )
            }
            LayoutOption(
                string5,
                booleanValue3,
                false,
                sohojCallback as Function1<Boolean, Unit>
            )

            // The Sylheti divider and row appear only when showSylheti is true; because remember
            // runs inside this branch, its callback leaves the composition when the flag turns
            // false and a fresh one is made when it turns true again.
            if (showSylheti) {
                LayoutDivider()

                val string6 = stringResource(R.string.sylheti)
                val readSylhetiState = sylhetiState.value
                val sylhetiCallback = remember(context, preferences, onDismiss) {
                    LayoutSelectCallback(
                        sylhetiState,
                        context,
                        avroState,
                        nationalState,
                        modernNationalState,
                        provatState,
                        arabicState,
                        chakmaState,
                        sohojState,
                        preferences,
                        onDismiss,
                        4
                    )
                }
                LayoutOption(
                    string6,
                    readSylhetiState,
                    false,
                    sylhetiCallback as Function1<Boolean, Unit>
                )
            }

            // The Chakma divider and row are emitted only when showChakma is true, with the same
            // remember behaviour as the Sylheti branch.
            if (showChakma) {
                LayoutDivider()
                val string7 = stringResource(R.string.chakma_string)
                val readChakmaLatState = chakmaState.value
                val chakmaCallback = remember(context, preferences, onDismiss) {
                    LayoutSelectCallback(
                        chakmaState,
                        context,
                        avroState,
                        nationalState,
                        modernNationalState,
                        provatState,
                        arabicState,
                        sylhetiState,
                        sohojState,
                        preferences,
                        onDismiss,
                        5
                    )
                }
                LayoutOption(
                    string7,
                    readChakmaLatState,
                    false,
                    chakmaCallback as Function1<Boolean, Unit>
                )
            }

            // The Arabic divider and row are emitted only when showArabic is true, and its
            // callback is passed 6 as its integer.
            if (showArabic) {
                LayoutDivider()
                val string8 = stringResource(R.string.arabic_string)
                val readArabicLatState = arabicState.value
                val arabicCallback = remember(context, preferences, onDismiss) {
                    LayoutSelectCallback(
                        arabicState,
                        context,
                        avroState,
                        nationalState,
                        modernNationalState,
                        provatState,
                        chakmaState,
                        sylhetiState,
                        sohojState,
                        preferences,
                        onDismiss,
                        6
                    )
                }
                LayoutOption(
                    string8,
                    readArabicLatState,
                    false,
                    arabicCallback as Function1<Boolean, Unit>
                )
            }
        }
    }
}
