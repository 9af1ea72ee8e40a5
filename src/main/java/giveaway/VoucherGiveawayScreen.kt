/*
 * Draws a fixed voucher-prize page on white with 16dp side padding, stacked from top to bottom. It
 * shows a badge with an overhanging icon and a label, a centred title and subtitle, a left-aligned
 * block of redemption steps, then a full-width pill button and a text button. The composable takes
 * no parameters and holds no state, so each recomposition renders the same content. The two button
 * labels come from the RowScope operator objects.
 */
package giveaway

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.AppIcons2
import app.resources.bg_voucher_dovhashi
import app.resources.ic_dovhashi_icon
import unnamed.customBlack

@Composable
fun VoucherGiveawayScreen() {
    // Screen layout
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Icon and Subscription Badge
        Box(
            modifier = Modifier
                .padding(vertical = 30.dp)
                .width(170.dp)
                .height(130.dp),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first, so it sits beneath the icon and the label, because Box stacks its
            // children in call order. ContentScale.Fit keeps the image's aspect ratio inside the
            // 170 by 130 dp box without cropping.
            Image(
                painter = painterResource(AppIcons2.bg_voucher_dovhashi),
                contentDescription = "Subscription Badge",
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Fit
            )

            // Pinned to the top-left corner, then shifted 30dp left and 8dp up, so the 60dp icon
            // overhangs the badge edge. Offset moves only the drawing and not the measured size,
            // so the title below is not pushed down.
            Image(
                painter = painterResource(AppIcons2.ic_dovhashi_icon),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.TopStart)
                    .offset(x = (-30).dp, y = (-8).dp),
                contentScale = ContentScale.Fit
            )

            // Drawn last, so the label lies on top of the badge image; the newline forces the
            // two-line centred stack.
            Text(
                text = "1-month\nSubscription",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 16.sp,
                textAlign = TextAlign.Center

            )
        }

        // Title and instructions
        Text(
            text = "Congratulations! You've Won a 1-Month Parlo Subscription!",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.Black,
            fontSize = 22.sp,
            textAlign = TextAlign.Center
        )

        // The outer Column's Arrangement.Top adds no spacing of its own, so these Spacers set
        // every vertical gap between sections.
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Redeem Your Free Subscription in the Parlo App",
            color = Color.Gray,
            fontSize = 17.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(18.dp))

        // This nested column fills the width, so its Start alignment left-aligns the instructions
        // and overrides the outer centring for this block only.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Redemption Instructions",
                color = Color.Black,
                fontSize = 20.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The four steps are one Text joined by newlines, so they wrap and take their colour
            // and size as a single paragraph.
            Text(
                text = "1. Open the Parlo app on your device.\n" +
                        "2. Navigate to the \"Redeem\" section in the app.\n" +
                        "3. Enter your voucher code: ABCD-1234\n" +
                        "4. Enjoy your 1-month free subscription!",
                color = Color.Gray,
                fontSize = 17.sp
            )
        }

        // On the 55dp-tall button below, the 110dp corner radius is more than half the height, so
        // both ends render fully rounded.
        Spacer(modifier = Modifier.height(24.dp))

        // Buttons
        Button(
            onClick = {  },
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp),
            shape = RoundedCornerShape(110.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = customBlack),
            content = {
                with(OpenAppButtonContent) { invoke() }
            }
        )

        // Separates the filled button from the text button beneath it.
        Spacer(modifier = Modifier.height(16.dp))

        // A text button draws no filled background, so the black label stays readable on the white
        // page, and fillMaxWidth stretches the tap area across the row.
        TextButton(
            onClick = { },
            modifier = Modifier.fillMaxWidth(),
            content = {
                with(BackToHomeButtonContent) { invoke() }
            }
        )
    }
}
