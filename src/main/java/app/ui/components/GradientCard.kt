/*
 * Renders the body of a gradient card as a full-width box painted with a horizontal gradient. The
 * box holds an icon, a title over a subtitle, and one trailing indicator. The loading flag picks
 * that indicator, showing ThreeDotsLoading instead of the arrow, and both are tinted with
 * SecondaryColor.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.FontIcon
import app.ui.common.SecondaryColor

/**
 * The gradient runs from x = 0 to Float.POSITIVE_INFINITY, which Compose resolves to the right
 * edge of the drawn area, so the colors stretch across the full width whatever its size. Keeping y
 * at 0 keeps the gradient horizontal. Because padding comes after background in the modifier
 * chain, the gradient also fills the 16 dp padding.
 */
@Composable
internal fun ColumnScope.GradientCardContent(
    colors: List<Color>,
    loading: Boolean,
    icon: String,
    title: String,
    textColor: Color,
    subtitle: String
) {
    // Background Box with horizontal gradient
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                ),
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Main content Row
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side content
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is always black, whatever textColor is.
                FontIcon(
                    icon = icon,
                    color = Color.Black,
                    fontSize = 24.sp
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // textColor replaces only the color of the theme styles, while size and weight
                    // still come from MaterialTheme typography.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium.copy(color = textColor)
                    )
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodySmall.copy(color = textColor)
                    )
                }
            }

            // Exactly one trailing element is shown: the loading indicator while loading is true,
            // otherwise the arrow.
            if (loading) {
                ThreeDotsLoading(
                    color = SecondaryColor
                )
            } else {
                // The auto-mirrored vector flips to point the other way in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Arrow",
                    modifier = Modifier.size(24.dp),
                    tint = SecondaryColor
                )
            }
        }
    }
}
