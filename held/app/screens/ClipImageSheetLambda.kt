/*
 * Draws the body of a sheet for one image clip: a header row with a title and edit and delete
 * buttons, then the image, a timestamp line and a full-width send button. The item and the three
 * click callbacks are fixed when the object is built. Calling invoke only wires those callbacks to
 * their buttons and reads the item's fields to style and fill the layout. Nothing in this code
 * changes the item.
 */
package app.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.clipboard.ClipItem
import coil.compose.AsyncImage
import normeno.keyboard.R

internal class ClipImageSheetLambda(
    private val item: ClipItem,
    private val onSendClick: () -> Unit,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit
) {
    /**
     * Reads item.isHighlighted, item.imageUri and item.timestamp while composing, so the sheet
     * shows whatever those fields hold at recomposition.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // navigationBarsPadding keeps the send button above the system navigation bar, and the
        // extra 24 dp of bottom padding is added on top of that inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
        ) {
            // SpaceBetween pushes the title to the left edge and the button group to the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.clipboard_image_clip_title),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF1A1A1A)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The border and icon tint follow item.isHighlighted: primary colour when
                    // highlighted (40% alpha on the border), fixed greys otherwise.
                    IconButton(
                        onClick = onEditClick,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = if (item.isHighlighted) {
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.40f)
                                } else {
                                    Color(0xFFDDDDDD)
                                },
                                shape = RoundedCornerShape(10.dp)
                            )
                    ) {
                        Icon(
                            imageVector = editIcon(),
                            contentDescription = null,
                            tint = if (item.isHighlighted) MaterialTheme.colorScheme.primary else Color(0xFFAAAAAA)
                        )
                    }
                    // Unlike edit, delete always uses the error colour, at 35% alpha for its
                    // border, whatever the highlight state.
                    IconButton(
                        onClick = onDeleteClick,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.error.copy(alpha = 0.35f),
                                shape = RoundedCornerShape(10.dp),
                            )
                    ) {
                        Icon(
                            imageVector = deleteIcon(),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Coil loads item.imageUri asynchronously. heightIn caps the height at 300 dp, and
            // ContentScale.Fit keeps the whole image visible without cropping, so a tall 1000x3000
            // image is scaled to 300 dp high and about 100 dp wide. clip rounds the corners of the
            // composable's bounds.
            AsyncImage(
                model = item.imageUri,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The timestamp is turned into display text by ClipImageViewBottomSheetText and shown
            // as a small grey label.
            Text(
                text = ClipImageViewBottomSheetText(item.timestamp),
                style = MaterialTheme.typography.labelSmall,
                color = Color(0xFF9E9E9E)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // A full-width 52 dp button whose label comes from SendClipButtonContent; clicks go
            // straight to onSendClick.
            OutlinedButton(
                onClick = onSendClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color(0xFF555555)
                ),
                content = { SendClipButtonContent() }
            )
        }
    }
}
