/*
 * Composables for a theme chooser screen: section headers, preview cards for built-in keyboard
 * themes, color themes and user-made custom themes, and a card that starts creating a new theme.
 * Most cards share one layout, a rounded preview box with a 1.6 aspect ratio above a small
 * caption. None of them hold state. Callers pass in the selection flags and click lambdas, and a
 * selected card draws AppliedBadge in its preview corner. Custom theme previews load the stored
 * background file from disk with Coil when it exists. Otherwise they fall back to a placeholder
 * drawable, which CustomThemeCard tints with the theme's stored colors.
 */
@file:JvmName("ThemeChooserComponents")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.inputmethod.keyboard.KeyboardTheme
import java.io.File
import keyboard.media.ColorTheme
import normeno.keyboard.R
import normeno.keyboard.model.CustomThemeModel

/**
 * Places the title at the start and the optional "see all" link at the end, using SpaceBetween.
 * onSeeAll defaults to a no-op and is wired up only when showSeeAll is true.
 */
@Composable
fun ThemeSectionHeader(title: String, showSeeAll: Boolean = false, onSeeAll: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        if (showSeeAll) {
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier.clickable(onClick = onSeeAll),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Previews whatever theme is currently active, so theme is typed Any and handled with a when.
 * Values that are neither CustomThemeModel nor KeyboardTheme leave only the light gray box and the
 * label. colorThemes is needed only to resolve a custom record that points at a color theme.
 */
@Composable
fun CurrentThemeCard(
    theme: Any,
    label: String,
    isApplied: Boolean = false, //default: false//
    colorThemes: List<ColorTheme>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth().aspectRatio(1.6f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF5F5F5)),
            contentAlignment = Alignment.TopStart,
        ) {
            when (theme) {
                is CustomThemeModel -> {
                    // A value of 1 marks a custom record that refers to a color theme through
                    // themeId, so the preview comes from the matching ColorTheme. If no id
                    // matches, or its previewImageRes is -1, nothing is drawn and the gray
                    // background stays.
                    if (theme.isColorTheme == 1) {
                        val ct = colorThemes.firstOrNull { it.id == theme.themeId }
                        if (ct != null && ct.previewImageRes != -1) {
                            Image(
                                painter = painterResource(ct.previewImageRes),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                alignment = Alignment.CenterStart,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    } else {
                        // A null path gives a null file, which also falls through to the
                        // placeholder branch below.
                        val bgFile = theme.themeBackgroundPath?.let { File(it) }
                        // The placeholder is shown only when the background file is missing on
                        // disk.
                        if (bgFile != null && bgFile.exists()) {
                            // Coil decodes the file off the main thread, and Crop fills the whole
                            // rounded box whatever the image's shape.
                            coil.compose.AsyncImage(
                                model = bgFile,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize(),
                            )
                        } else {
                            // Empty preview placeholder
                            Image(
                                painterResource(R.drawable.ic_custom_theme_empty),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().background(Color.Black),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                }
                is KeyboardTheme -> {
                    // Crop with CenterStart alignment keeps the left side of the keyboard preview
                    // visible when the image is wider than the 1.6 box.
                    Image(
                        painter = painterResource(theme.previewImageId),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.CenterStart,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
        // Separates the preview from the caption.
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = label, color = Color.Gray, fontSize = 12.sp)
    }
}

/**
 * Declared on BoxScope because align(BottomEnd) exists only inside a Box, so this badge can only
 * be placed as a child of a Box. The padding comes after size, so the 22dp box draws a 16dp green
 * circle inset by 3dp, with a 12dp check mark centered in it.
 */
@Composable
fun BoxScope.AppliedBadge() {
    Box(
        modifier = Modifier
            .size(22.dp)
            .align(Alignment.BottomEnd)
            .padding(3.dp)
            .background(Color(0xFF4CAF50), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.cd_applied),
            tint = Color.White,
            modifier = Modifier.size(12.dp),
        )
    }
}

/**
 * Uses a fixed 130dp height instead of an aspect ratio. clickable comes after clip, so the press
 * ripple stays inside the 12dp rounded corners.
 */
@Composable
fun BuiltInThemeCard(
    theme: KeyboardTheme,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(130.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF0F0F0))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // Fit shows the whole preview image, and any space it leaves shows the F0F0F0 background.
        Image(
            painter = painterResource(theme.previewImageId),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            alignment = Alignment.CenterStart,
            modifier = Modifier.fillMaxSize(),
        )
        // Box stacks children in order, so this translucent black bar is drawn over the bottom of
        // the image. It keeps the white theme name readable on any preview.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 8.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = theme.themeName.orEmpty(),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Drawn last so the badge sits on top of the name bar in the bottom-end corner.
        if (selected) AppliedBadge()
    }
}

@Composable
fun ColorThemeCard(
    colorTheme: ColorTheme,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // -1 is the sentinel for "no preview background". Any other Int is used directly as an
        // ARGB color. Otherwise the default light gray is used.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(RoundedCornerShape(8.dp))
                .background(if (colorTheme.previewIMageBg != -1) Color(colorTheme.previewIMageBg) else Color(0xFFF5F5F5)),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no preview resource, only the fill color from the modifier above is shown.
            if (colorTheme.previewImageRes != -1) {
                Image(
                    painter = painterResource(colorTheme.previewImageRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            if (selected) AppliedBadge()
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = colorTheme.name.orEmpty(),
            fontSize = 11.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Visually matches the other cards, with the same 1.6 box and caption, so it can sit in the same
 * grid. It shows a primary-tinted plus icon on a translucent black fill.
 */
@Composable
fun CreateCustomThemeCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0x19000000)),
            contentAlignment = Alignment.Center,
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    Icons.Filled.Add,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(28.dp),
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.ctheme_create_card),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/**
 * Previews a user-made theme and adds a delete button in its top-right corner. isGenerating
 * suppresses the plain image preview, so the tinted placeholder layer is drawn even while the
 * background file exists.
 */
@Composable
fun CustomThemeCard(
    theme: CustomThemeModel,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    isGenerating: Boolean = false,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // toLong() sign-extends an Int, and an opaque ARGB Int is negative. The mask keeps only the
    // low 32 bits, so an Int with bits 0xFF112233 becomes 0xFF112233L, the form Color(Long)
    // expects.
    val bgColor = theme.themeBackgroundColor.toLong() and 0xFFFFFFFFL
    val keyBgColor = theme.themeKeyBackground.toLong() and 0xFFFFFFFFL
    // The outer Box lets the delete button overlay the clickable column. As the later child it
    // sits on top, so taps in its 20dp area reach onDelete rather than onClick.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF5F5F5)),
                contentAlignment = Alignment.TopStart,
            ) {
                val bgFile = theme.themeBackgroundPath?.let { File(it) }
                // The plain image preview is used only when no generation is in progress and the
                // file is on disk.
                if (!isGenerating && bgFile != null && bgFile.exists()) {
                    coil.compose.AsyncImage(
                        model = bgFile,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    // Fallback preview using stored background color and key background color
                    val bg = if (theme.themeBackgroundColor != -1) Color(bgColor) else Color.Black
                    // Builds a layered fallback: a background layer first, then the placeholder
                    // drawable tinted on top of it.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // This check repeats the file test. While isGenerating is true and the
                        // file exists, the image is still drawn here, with the tinted placeholder
                        // laid over it.
                        if (bgFile != null && bgFile.exists()) {
                            coil.compose.AsyncImage(
                                model = bgFile,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize(),
                            )
                        } else {
                            // With no file, a flat box of the stored background color is drawn. A
                            // stored value of -1 gives black.
                            Box(modifier = Modifier.fillMaxSize().background(bg))
                        }
                        // The key background color tints the placeholder drawable's pixels, so the
                        // preview hints at the key color. A stored value of -1 falls back to gray.
                        val tint = if (theme.themeKeyBackground != -1) Color(keyBgColor) else Color.Gray
                        Image(
                            painter = painterResource(R.drawable.ic_custom_theme_empty),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.fillMaxSize(),
                            colorFilter = ColorFilter.tint(tint),
                        )
                    }
                }
                // Placed inside the preview box so the badge aligns to the preview's corner, not
                // to the caption.
                if (selected) AppliedBadge()
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = theme.themeName.orEmpty(),
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Delete button at top-right, small rounded bottom-left
        Box(
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.TopEnd)
                .background(Color.White.copy(alpha = 0.8f), RoundedCornerShape(topEnd = 10.dp, bottomStart = 4.dp))
                .clickable { onDelete() },
            contentAlignment = Alignment.Center,
        ) {
            // The content description gives this icon-only button an accessible label, since the
            // box has no text.
            Icon(
                Icons.Filled.Delete,
                contentDescription = stringResource(R.string.delete_text),
                tint = Color.Gray,
                modifier = Modifier.size(12.dp),
            )
        }
    }
}

/**
 * Uses the same text size, weight and padding as the title in ThemeSectionHeader, but it has no
 * Row and no "see all" link.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
