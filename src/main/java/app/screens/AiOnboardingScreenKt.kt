/*
 * Builds a multi-slide, swipeable onboarding screen that shows how to use the keyboard's AI
 * feature. AIOnboardingScreen defines the slides and holds one pager state. The page indicator
 * dots, the back and next buttons and swiping all read or move that state. Each page is drawn by
 * SlideContent: a stacked screenshot card, an optional MagnifierBubble, and a PulsingHighlight
 * ring placed over the part of the screenshot that slide is about. The host receives onBack from
 * the top bar and onFinish only from the next button on the final slide.
 */
package app.screens

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.common.FontIcon
import kotlinx.coroutines.launch
import normeno.keyboard.R

/**
 * Stops of the full-screen background gradient, listed from first to last.
 */
val gradientTopColor = Color(0xFF15403D)
val gradientMiddleColor = Color(0xFF0C2E2C)
val gradientBottomColor = Color(0xFF081F1E)

/**
 * Shared accent used by the active dot, the highlight rings, the magnifier border, and the next
 * button's gradient start and glow.
 */
val accentColor = Color(0xFFF5B82E)
val buttonEndColor = Color(0xFFD69E28)
val titleColor = Color(0xFFF4D58C)
val descriptionColor = Color(0xFFB9D2CE)
val iconColor = Color(0xFFCFE3E0)
val buttonTextColor = Color(0xFF3A2A06)
val inactiveDotColor = Color(0x47FFFFFF)
/**
 * Every ring and magnifier offset in the slides is in dp from the top-left of a box this wide.
 * Changing the width moves the screenshots but not the rings, so the offsets would need
 * re-measuring.
 */
val imageWidth = 244.dp
val magnifierSize = 92.dp

/**
 * The slide list is built inside composition because the titles and descriptions come from
 * stringResource. Its size sets the pager's page count, the number of dots and which index counts
 * as last.
 */
@Composable
fun AIOnboardingScreen(onBack: () -> Unit, onFinish: () -> Unit) {
    // Slide 1 alone sets a magnifier, so the others draw none. Slide 1's ring spans x 139.7 to
    // 179.7 dp. Slide 3's ring ends at 3.2 + 237 = 240.2 dp. Both stay inside the 244 dp card.
    val slides = listOf(
        SlideData(
            step = "১",
            title = stringResource(R.string.ai_onboarding_slide1_title),
            description = stringResource(R.string.ai_onboarding_slide1_desc),
            inputFieldRes = R.drawable.ai_ob_keyboard_open_input_field,
            keyboardRes = R.drawable.ai_ob_keyboard_first_open,
            ring = RingSpec(DpOffset(139.7.dp, 149.2.dp), DpSize(40.dp, 40.dp), CircleShape),
            magnifier = MagnifierSpec(DpOffset(168.dp, 123.2.dp)),
        ),
        SlideData(
            step = "২",
            title = stringResource(R.string.ai_onboarding_slide2_title),
            description = stringResource(R.string.ai_onboarding_slide2_desc),
            inputFieldRes = R.drawable.ai_ob_keyboard_open_input_field,
            keyboardRes = R.drawable.ai_ob_open_ai_feature,
            ring = RingSpec(DpOffset(3.2.dp, 243.6.dp), DpSize(133.dp, 36.dp), RoundedCornerShape(12.dp)),
        ),
        SlideData(
            step = "৩",
            title = stringResource(R.string.ai_onboarding_slide3_title),
            description = stringResource(R.string.ai_onboarding_slide3_desc),
            inputFieldRes = R.drawable.ai_ob_keyboard_open_input_field,
            keyboardRes = R.drawable.ai_ob_select_ai_action,
            ring = RingSpec(DpOffset(3.2.dp, 243.4.dp), DpSize(237.dp, 34.dp), RoundedCornerShape(11.dp)),
        ),
        SlideData(
            step = "৪",
            title = stringResource(R.string.ai_onboarding_slide4_title),
            description = stringResource(R.string.ai_onboarding_slide4_desc),
            inputFieldRes = R.drawable.ai_ob_result_ui_in_input,
            keyboardRes = R.drawable.ai_ob_result_ui_in_keyboard,
            ring = RingSpec(DpOffset(3.6.dp, 258.5.dp), DpSize(82.dp, 28.dp), RoundedCornerShape(11.dp)),
        ),
    )

    // The page count is passed as a lambda, so the pager reads slides.size whenever it needs it.
    // This state is the single source of truth for the dots and buttons.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    // animateScrollToPage is a suspend function, so the click handlers launch it in this scope,
    // which is tied to the screen's composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.linearGradient(
                listOf(gradientTopColor, gradientMiddleColor, gradientBottomColor),
            ),
        ),
    ) {
        Column(Modifier.fillMaxSize()) {
            // Top bar: statusBarsPadding keeps it below the system status bar, which the gradient
            // draws behind.
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Text(text = "‹", color = iconColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.ai_onboarding_top_title),
                    color = titleColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // weight(1f) gives the pager all height left over after the top bar and the bottom
            // controls are measured.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { pageIndex -> SlideContent(slides[pageIndex]) }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One dot per slide. The element itself is ignored and only its index is
                    // compared with currentPage.
                    slides.forEachIndexed { index, _ ->
                        val selected = pagerState.currentPage == index
                        // The active dot grows from 8 dp to 24 dp, and a dot that loses selection
                        // shrinks back. Each dot keeps its own animation state at its position in
                        // the loop.
                        val width by animateDpAsState(targetValue = if (selected) 24.dp else 8.dp, label = "dotWidth")
                        // With height 8 dp and CircleShape, an inactive dot is a circle and the
                        // active one is a pill. Tapping a dot animates to that page, even when it
                        // is several pages away.
                        Box(
                            modifier = Modifier.height(8.dp).width(width).clip(CircleShape)
                                .background(if (selected) accentColor else inactiveDotColor)
                                .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
                        )
                    }
                }
                Spacer(Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The back button exists only after the first page. On page 0 the next button,
                    // weighted 1f, takes the whole row width.
                    if (pagerState.currentPage > 0) {
                        BackButton { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } }
                    }
                    // On the last index the button label changes and its action switches from
                    // scrolling to finishing.
                    val isLast = pagerState.currentPage == slides.lastIndex
                    NextButton(
                        text = if (isLast) "শুরু করি →" else "পরবর্তী",
                        modifier = Modifier.weight(1f),
                    ) {
                        // For example, with 4 slides, pages 0 to 2 scroll to currentPage + 1, and
                        // page 3 calls onFinish, so the pager never scrolls past the end.
                        if (isLast) onFinish() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one slide: the screenshot card and its overlays fill the height left by the title and
 * description texts below.
 */
@Composable
fun SlideContent(slide: SlideData) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer box takes the leftover height and centres the fixed-width card inside it, both
        // vertically and horizontally.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(Modifier.width(imageWidth)) {
                // The input-field and keyboard images are stacked in one column. Shadow is applied
                // before clip so it falls outside the rounded corners, while the border is drawn
                // inside the clipped shape. FillWidth scales each image to 244 dp wide and keeps
                // its aspect ratio, so the card height follows the drawables.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .shadow(elevation = 18.dp, shape = RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp))
                        .border(1.dp, Color.White.copy(alpha = 0.12f), RoundedCornerShape(16.dp)),
                ) {
                    Image(
                        painter = painterResource(slide.inputFieldRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    Image(
                        painter = painterResource(slide.keyboardRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // The overlays come after the card in the same Box, so they draw on top of it. The
                // ring is last, so it also sits above the magnifier.
                slide.magnifier?.let { magnifier ->
                    MagnifierBubble(Modifier.offset(magnifier.offset.x, magnifier.offset.y))
                }
                // offset shifts the ring from the box's top-left, and size fixes its bounds to the
                // slide's RingSpec.
                PulsingHighlight(
                    shape = slide.ring.shape,
                    modifier = Modifier.offset(slide.ring.offset.x, slide.ring.offset.y).size(slide.ring.size.width, slide.ring.size.height),
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        // The heading prefixes the step label to the title, separated by a period and a space.
        Text(
            text = "${slide.step}. ${slide.title}",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = slide.description,
            color = descriptionColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * A circular bubble of magnifierSize with an accent border, centring a rounded tile that holds one
 * FontIcon glyph. Its position comes only from the modifier the caller passes in.
 */
@Composable
fun MagnifierBubble(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(magnifierSize)
            .shadow(elevation = 14.dp, shape = CircleShape)
            .clip(CircleShape)
            .background(Color(0xFF0B2523))
            .border(3.dp, accentColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.size(58.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.grayDark),
            contentAlignment = Alignment.Center,
        ) {
            FontIcon(icon = "\uf008", color = Color.Black, fontSize = 28.sp)
        }
    }
}

/**
 * Draws two accent outlines of the caller's shape. The inner one stays still. The outer one scales
 * up and restarts on a loop, which gives a pulsing effect.
 */
@Composable
fun PulsingHighlight(shape: Shape, modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "osPulse")
    // Progress runs from 0 to 1 over 1700 ms with an easing that starts fast and slows down.
    // infiniteRepeatable's default restart mode then jumps back to 0 instead of reversing.
    val value by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1700, easing = LinearOutSlowInEasing)),
        label = "osPulseProgress",
    )
    Box(modifier = modifier) {
        // The static ring matches the highlighted area exactly.
        Box(modifier = Modifier.matchParentSize().border(2.5.dp, accentColor, shape))
        // graphicsLayer scales around the centre by default, so the ring grows evenly on all
        // sides. On a 40 dp ring, value 1 gives a scale of 1.055, which is about 42.2 dp. Because
        // the scale happens in the layer, layout size does not change and neighbours do not move.
        Box(
            modifier = Modifier.matchParentSize()
                .graphicsLayer {
                    scaleX = 1f + 0.055f * value
                    scaleY = 1f + 0.055f * value
                }
                .border(2.dp, accentColor, shape),
        )
    }
}

/**
 * Pill-shaped primary button. The caller's modifier is applied first, so the weight from the
 * footer row sets its width. The shadow uses the accent colour to give a glow. Clickable is placed
 * before the vertical padding, so the whole padded pill responds to taps.
 */
@Composable
fun NextButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(26.dp),
                ambientColor = accentColor,
                spotColor = accentColor,
            )
            .clip(RoundedCornerShape(26.dp))
            .background(Brush.verticalGradient(listOf(accentColor, buttonEndColor)))
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = buttonTextColor, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
    }
}

/**
 * Fixed 52 dp circular button with a faint translucent fill and border. It sits to the left of the
 * next button on every page after the first.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(52.dp).clip(CircleShape)
            .background(Color.White.copy(alpha = 0.06f))
            .border(1.dp, Color.White.copy(alpha = 0.16f), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "‹", color = iconColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
