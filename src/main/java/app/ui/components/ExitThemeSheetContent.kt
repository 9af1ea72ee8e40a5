/*
 * Lays out a centred confirmation prompt: a red error icon in a pale red circle, a bold title, a
 * centred grey message, then two full-width buttons stacked vertically. The filled red button
 * calls confirmAction and the outlined one calls dismissAction. Neither button closes the sheet
 * itself, so the caller's actions must do that if needed. Unlike ApplyModeSheetContent, this class
 * does not implement a function type. Its invoke is an operator taking only the ColumnScope, and
 * it never uses that scope.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

/**
 * Content of the sheet shown on leaving the theme editor, invoked inside the sheet's ColumnScope
 * content. confirmAction discards the changes and
 * dismissAction keeps editing.
 */
class ExitThemeSheetContent(
    val confirmAction: () -> Unit,
    val dismissAction: () -> Unit,
) {

    /**
     * As an operator, invoke lets a caller write content(scope). Every string comes from resources
     * and every colour is fixed, so the two actions are the only inputs that change behaviour.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Centred alignment applies to the icon, the texts and the buttons, and the bottom 24dp is
        // added inside the navigation bar inset so the buttons stay clear of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Error outline icon in a tinted circle
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(Color(0xFFFFEBEE), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // contentDescription is null, so screen readers skip the icon, and the title and
                // message below carry the meaning.
                Icon(
                    imageVector = Icons.Default.ErrorOutline,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color(0xFFE53935),
                )
            }

            // 14dp separates the 56dp icon circle from the title.
            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = stringResource(R.string.ctheme_exit_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF1A181A),
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.ctheme_exit_message),
                fontSize = 13.sp,
                color = Color(0xFF888888),
                textAlign = TextAlign.Center,
            )

            // 24dp separates the message from the buttons. Both buttons are 50dp tall with a 90dp
            // corner radius, which is more than half their height, so Compose draws them with
            // fully round ends.
            Spacer(modifier = Modifier.height(24.dp))

            // Discard button (filled red)
            Button(
                onClick = confirmAction,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(90.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE53935),
                ),
            ) {
                // No colour is set on this label, so it takes the filled button's default content
                // colour against the red container.
                Text(
                    text = stringResource(R.string.ctheme_discard_changes),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // 10dp separates the two buttons.
            Spacer(modifier = Modifier.height(10.dp))

            // Keep editing (outlined)
            OutlinedButton(
                onClick = dismissAction,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(90.dp),
                border = BorderStroke(1.5.dp, Color(0xFFCCCCCC)),
            ) {
                // The colour is set explicitly because an outlined button would otherwise tint its
                // label with the default content colour rather than this near-black.
                Text(
                    text = stringResource(R.string.ctheme_keep_editing),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF1C1B1F),
                )
            }
        }
    }
}
