/*
 * Renders a spin disclaimer sheet body inside a caller-supplied ColumnScope. An outer column takes
 * 70% of the available height, so an 800dp limit gives 560dp. It stacks a scrolling text column
 * above a fixed full-width button. The text shows a bold heading and two sections, each a title
 * and body passed through htmlText, and the button calls onDismiss.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

class SpinDisclaimerSheetContent(private val context: Context, private val onDismiss: () -> kotlin.Unit) :
    @Composable (ColumnScope) -> kotlin.Unit {

    // Sheet body
    private val content: @Composable ColumnScope.() -> kotlin.Unit = {
        androidx.compose.foundation.layout.Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.7f)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column whatever height the outer column has left after
                // measuring the button box, so long text scrolls while the button stays in view.
                // The paddings come after verticalScroll, so they pad the scrolled content and
                // move with it.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp)
                        .padding(top = 24.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading is read through stringResource from the composition's resources,
                    // while the four section strings come from the constructor's context. All five
                    // are read again whenever this block runs.
                    val title = stringResource(R.string.spin_disclaimer_title)
                    val s1Title = context.getString(R.string.spin_disclaimer_s1_title)
                    val s1Body = context.getString(R.string.spin_disclaimer_s1_body)
                    val s2Title = context.getString(R.string.spin_disclaimer_s2_title)
                    val s2Body = context.getString(R.string.spin_disclaimer_s2_body)
                    
                    androidx.compose.material3.Text(
                        text = title,
                        color = titleColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Gaps are 20dp after the heading and between sections, and 8dp between each
                    // section title and its body.
                    Spacer(modifier = Modifier.height(20.dp))
                    
                    
                    // Titles and bodies are passed as html, so these strings may contain markup.
                    // Titles share titleColor; bodies keep htmlText's own colour.
                    htmlText(
                        text = s1Title,
                        color = titleColor,
                        textSize = 15f
                    )
                    Spacer(modifier = Modifier.height(8.dp))


                    // Only the bodies get a lineSpacing of 1.10f; titles keep htmlText's default
                    // spacing.
                    htmlText(
                        text = s1Body,
                        textSize = 14f,
                        lineSpacing = 1.10f
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    
                    
                    htmlText(
                        text = s2Title,
                        color = titleColor,
                        textSize = 15f
                    )
                    Spacer(modifier = Modifier.height(8.dp))


                    htmlText(
                        text = s2Body,
                        textSize = 14f,
                        lineSpacing = 1.10f
                    )
                    // This trailing 8dp adds to the column's 8dp bottom padding, leaving 16dp
                    // below the last body at the end of the scroll.
                    Spacer(modifier = Modifier.height(8.dp))
                }
                
                // The 24dp start and end padding matches the text column's horizontal padding, so
                // the button lines up with the text. The 16dp bottom padding sits above the outer
                // column's navigation bar padding.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    val btnLabel = stringResource(R.string.spin_disclaimer_btn)
                    // clip comes before background and clickable, so both the fill and the press
                    // feedback follow the 28dp rounded shape. padding comes after clickable, so
                    // the 14dp above and below the label is part of the tap area.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(28.dp))
                            .background(accentColor2)
                            .clickable { onDismiss() }
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            text = btnLabel,
                            color = accentColor3,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
    }

    @Composable
    override fun invoke(p: ColumnScope) {
        // The caller's ColumnScope becomes the receiver of content. weight inside still resolves
        // against the outer Column's scope, the nearer receiver.
        content(p)
    }
}
