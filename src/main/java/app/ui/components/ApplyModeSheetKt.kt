/*
 * Builds a bottom sheet offering two ways to apply a theme, plus a helper that shows it from
 * outside Compose. showApplyModeSheet attaches a ComposeView to the activity's decor view, and
 * that view's content renders ApplyModeSheet while a local visible flag is true. Each option row
 * reports a mode string through onSelect. Dismissing or choosing clears visible and queues the
 * overlay's removal, so each overlay serves a single choice.
 */
@file:JvmName("ApplyModeSheetKt")

package app.ui.components

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Brightness5
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import androidx.appcompat.app.AppCompatActivity
import normeno.keyboard.R

/**
 * Tapping a row only calls onSelect and does not close the sheet, so hiding it is left to the
 * caller. In this file, showApplyModeSheet does that.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApplyModeSheet(
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-expanded
    // stop in between.
    val sheetState =
        androidx.compose.material3.rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
    val green = colorResource(R.color.colorPrimary)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 28.dp),
        ) {
            Text(
                text = stringResource(R.string.theme_apply_mode_sheet_title),
                color = Color(0xFF16181A),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(16.dp))

            ModeOptionRow(
                icon = {
                    Icon(
                        Icons.Default.Brightness5,
                        contentDescription = null,
                        tint = Color(0xFFFF9500),
                        modifier = Modifier.size(22.dp),
                    )
                },
                title = stringResource(R.string.theme_apply_mode_sync_title),
                subtitle = stringResource(R.string.theme_apply_mode_sync_desc),
                onClick = { onSelect(WallpaperDarkModeSettings.THEME_MODE_SYNC) },
            )

            Spacer(Modifier.height(10.dp))

            // Unlike the sync row's fixed constant, this row's mode comes from
            // themeModeFromSelectedDarkMode with dark and syncWithPolicy both false.
            ModeOptionRow(
                icon = {
                    Icon(
                        Icons.Default.Lock,
                        contentDescription = null,
                        tint = green,
                        modifier = Modifier.size(22.dp),
                    )
                },
                title = stringResource(R.string.theme_apply_mode_lock_title),
                subtitle = stringResource(R.string.theme_apply_mode_lock_desc),
                onClick = {
                    onSelect(
                        WallpaperDarkModeSettings.themeModeFromSelectedDarkMode(
                            dark = false,
                            syncWithPolicy = false,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * Draws one tappable option: a 42 dp rounded gray tile holding the caller's icon, a title over a
 * subtitle, and a trailing arrow, with the whole row as the click target.
 */
@Composable
fun ModeOptionRow(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 14 dp of vertical padding is also part of the tap
    // area.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(42.dp)
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            icon()
        }
        Spacer(Modifier.width(14.dp))
        // weight(1f) gives the text column all width left after the tile, spacer and arrow, which
        // pushes the arrow to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color(0xFF1A1A1A),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = subtitle,
                color = Color(0xFF888888),
                fontSize = 12.sp,
            )
        }
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Color(0xFFBBBBBB),
            modifier = Modifier.size(20.dp),
        )
    }
}

/** Shows the apply-mode sheet as an overlay added to the activity's decor view. */
fun showApplyModeSheet(
    activity: AppCompatActivity,
    onSelect: (String) -> Unit,
) {
    // The cast assumes the window's decor view is a ViewGroup, because addView and removeView
    // below need one.
    val decor = activity.window.decorView as ViewGroup
    val overlay =
        ComposeView(activity).also {
            // This strategy disposes the composition once the overlay is detached from the window,
            // so removing the view also discards the sheet's state.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
        }
    overlay.setContent {
        // visible lives only in this composition; setting it false drops the sheet from the tree
        // on the next recomposition.
        var visible by remember { mutableStateOf(true) }
        AppTheme {
            if (visible) {
                // Both callbacks hide the sheet first and post removeView, so the view is detached
                // later from the message queue rather than while Compose is still handling the
                // event. onSelect forwards the chosen mode only after queuing the removal.
                ApplyModeSheet(
                    onDismiss = {
                        visible = false
                        decor.post { decor.removeView(overlay) }
                    },
                    onSelect = { mode ->
                        visible = false
                        decor.post { decor.removeView(overlay) }
                        onSelect(mode)
                    },
                )
            }
        }
    }
    // Adding the overlay to the window is what starts composition; nothing shows before this call.
    decor.addView(overlay)
}
