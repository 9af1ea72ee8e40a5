/*
 * Builds the inner content of a Google sign-in button as a RowScope lambda. It shows a 24 dp
 * progress spinner while isLoading is true, and otherwise the logo from drawables, a 10 dp gap and
 * the sign-in label.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import normeno.keyboard.R

fun GoogleSignInButtonContent(
    isLoading: Boolean
): @Composable RowScope.() -> Unit = {
    if (isLoading) {
        // The spinner uses the logo's 24 dp size, so both states take the same height in the row.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            strokeWidth = 2.dp
        )
    } else {
        // Google logo from drawable
        Image(
            painter = painterResource(R.drawable.google_image),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Copies bodyMedium with a SemiBold weight instead of passing the weight as a separate
        // Text argument.
        val buttonTextStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        // The text color is onBackground, the same color the spinner uses, so both states share
        // one content color.
        Text(
            text = stringResource(R.string.login_with_google),
            color = MaterialTheme.colorScheme.onBackground,
            style = buttonTextStyle
        )
    }
}
