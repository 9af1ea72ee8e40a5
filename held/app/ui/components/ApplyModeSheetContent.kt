/*
 * Renders the body of a sheet where the user chooses how a custom theme is applied: a title, a
 * subtitle and three option rows separated by dividers. It implements Function3 over ColumnScope,
 * Composer and an Int so it can be passed where a column-scoped composable content lambda is
 * expected. The scope, composer and changed arguments are never read. Each row's click reports one
 * Constants value through onModeSelected: THEME_CUSTOM_LIGHT, THEME_CUSTOM_DARK or
 * THEME_CUSTOM_AUTO. Only the third row uses accentColor.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

/**
 * accentColor is used only to build the third row's icon, and onModeSelected is the only way a
 * choice leaves this class.
 */
class ApplyModeSheetContent(
    val accentColor: Long,
    val onModeSelected: (Int) -> Unit,
) : Function3<ColumnScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // The horizontal 20dp padding is applied before navigationBarsPadding, and the bottom 24dp
        // after it, so the last row sits 24dp above the system navigation bar inset rather than
        // touching it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .navigationBarsPadding()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 24.dp,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.ctheme_apply_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF1A181A),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.ctheme_apply_subtitle),
                fontSize = 13.sp,
                color = Color(0xFF888888),
            )
            Spacer(modifier = Modifier.height(20.dp))

            // The first two rows take prebuilt icons from ThemeComposableLambdas, while the third
            // builds its icon from this instance's accentColor.
            ModeOptionRow(
                icon = ThemeComposableLambdas.lambda_1,
                title = stringResource(R.string.ctheme_mode_light),
                subtitle = stringResource(R.string.ctheme_mode_light_sub),
                onClick = { onModeSelected(Constants.THEME_CUSTOM_LIGHT) },
            )

            // Both dividers use the same light grey, so the three rows read as one list.
            HorizontalDivider(color = Color(0xFFF0F0F0))

            ModeOptionRow(
                icon = ThemeComposableLambdas.lambda_2,
                title = stringResource(R.string.ctheme_mode_dark),
                subtitle = stringResource(R.string.ctheme_mode_dark_sub),
                onClick = { onModeSelected(Constants.THEME_CUSTOM_DARK) },
            )

            HorizontalDivider(color = Color(0xFFF0F0F0))

            // Keyboard(accentColor) is created during each composition of this content, so the
            // icon follows whatever accentColor this instance was built with.
            ModeOptionRow(
                icon = Keyboard(accentColor),
                title = stringResource(R.string.ctheme_mode_both),
                subtitle = stringResource(R.string.ctheme_mode_both_sub),
                onClick = { onModeSelected(Constants.THEME_CUSTOM_AUTO) },
            )
        }
    }
}
