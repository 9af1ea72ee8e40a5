/*
 * Renders one clipboard entry as a single row: an animated selection checkbox, the entry's image
 * or text content filling the free width, then an optional pin marker and a grey drag handle. The
 * caller decides whether the checkbox shows and is highlighted, the accent color shared by
 * checkbox and pin, and the click action given to the checkbox.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clipboard.ClipItem
import normeno.keyboard.R

@Composable
fun ColumnScope.ClipItemCard(
    item: ClipItem,
    visible: Boolean,
    highlighted: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 4.dp, top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox slot animates in and out when visible changes, rather than appearing or
        // vanishing in one frame.
        AnimatedVisibility(visible = visible) {
            ClipItemCheckboxLambda(color, onClick, highlighted)
        }

        // Weight 1f gives this box whatever width remains after the unweighted checkbox and
        // trailing icons are measured.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // A non-null imageUri selects image rendering; any other entry is shown as text.
            if (item.imageUri != null) {
                ImageClipContent(item)
            } else {
                TextClipContent(item)
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            if (item.pinned) {
                Icon(
                    Icons.Default.PushPin,
                    stringResource(R.string.clipboard_pinned),
                    tint = color,
                    modifier = Modifier.size(16.dp),
                )
            }
            Icon(
                Icons.Default.DragHandle,
                stringResource(R.string.clipboard_reorder_handle),
                tint = Color(0xFFBBBBBB),
            )
        }
    }
}
