/*
 * Draws a rounded, tappable row with an icon and the localized choose-from-gallery text, handing
 * the tap to onPickImage, then emits a 4 dp spacer after it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.FontIcon
import normeno.keyboard.R

@Composable
fun BackgroundSection(onPickImage: () -> Unit) {
    // Modifier order matters: the first padding is an outer margin, clipping before background and
    // clickable keeps both the fill and the ripple inside the rounded corners, and the last
    // padding sits inside the tappable area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(4293980400))
            .clickable { onPickImage() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        FontIcon("\uf030", color = Color(4283782485), fontSize = 18.sp)
        Text(
            text = stringResource(R.string.ctheme_choose_image_from_gallery),
            fontSize = 14.sp,
            color = Color(4281545523),
        )
    }
    // The spacer is emitted beside the row in the caller's layout, giving a gap below only in a
    // vertical layout.
    Spacer(
        Modifier
            .height(4.dp)

    )

}
