/*
 * Composable content for an AnimatedVisibility block that shows an already-created ad View in a
 * full-width column on the GrayScale background. The caller's modifier is applied first, so its
 * settings come before the width and background added here.
 */
package app.keyboard.theme

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.ViewReturningLambda
import theme.GrayScale

class ThemeAdBannerContent(
    @JvmField val modifier: Modifier,
    @JvmField val adView: View
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(GrayScale),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Hard-coded label text, not a string resource, centered horizontally above the ad
            // with 16 dp top padding.
            Text(
                text = "বিজ্ঞাপন",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
            // The factory is remembered keyed on adView, so it stays the same object while the
            // same view is passed; AndroidView embeds that view with 16 dp above and below.
            AndroidView(
                factory = remember(adView) { ViewReturningLambda(1, adView) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )
        }
    }
}
