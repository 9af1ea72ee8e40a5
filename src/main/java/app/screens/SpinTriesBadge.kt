/*
 * Shows a rounded badge with the number of spin tries left in a row, followed by an 8 dp spacer.
 * The badge appears only when the spin state is CanSpin or isSpinEnabled reports true for the
 * enabled state, and a tries count is available. Otherwise nothing is drawn.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

import normeno.keyboard.R
import normeno.keyboard.model.SpinStatusResponse

internal class SpinTriesBadge(
    private val spinState: SpinState,
    private val spinEnabledState: MutableState<Boolean>,
    private val triesRemainingState: State<SpinStatusResponse?>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The spin state is compared to CanSpin, and the enabled state is checked only when that
        // comparison fails.
        val showTries = spinState == SpinState.CanSpin ||
            isSpinEnabled(spinEnabledState)
        // The count is null when the badge is hidden, when there is no spin status yet, or when
        // the status has no triesRemaining value.
        val triesRemaining = if (showTries) currentSpinStatus(triesRemainingState)?.triesRemaining else null
        // The spacer is inside this check as well, so a hidden badge leaves no gap in the row.
        if (triesRemaining != null) {
            // The shape is clipped first, so the border and the translucent accent background both
            // follow the 20 dp rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .border(1.dp, accentColor2.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                    .background(accentColor2.copy(alpha = 0.18f))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The count is inserted into the spin_tries_remaining string resource.
                Text(
                    text = stringResource(R.string.spin_tries_remaining, triesRemaining),
                    color = Color(0xFFF8D785),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.width(8.dp))
        }
    }
}
