/*
 * Renders a release history screen. WhatsNewScreen builds a scaffold whose lazy list holds one
 * VersionSection per ChangeLogRelease, followed by a single banner ad item. Each VersionSection
 * shows a header with the version name and date, then one UpdateRow per ChangeEntry. Each
 * UpdateRow pairs an icon picked by the entry's ChangeType with its description. The list defaults
 * to ChangeLog.generatedChangeLogData(), so callers can pass their own releases instead.
 */
@file:JvmName("ChangeLogScreenKt")

package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import changelog.ChangeEntry
import changelog.ChangeLog
import changelog.ChangeType
import changelog.ChangeLogRelease
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * বিজ্ঞাপন দেখানোর কম্পোজেবল
 */
@Composable
fun AdBannerCompose(modifier: Modifier = Modifier) {
    // The AdView is built once in factory when it enters composition, and the empty update block
    // means recomposition never touches it afterwards.
    AndroidView(
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = "YOUR_AD_UNIT_ID"
            }
        },
        modifier = modifier,
        update = { }
    )
}

@Composable
fun UpdateRow(update: ChangeEntry) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon and description share one style, so both render at the same size in the top-aligned
        // row.
        val textStyle = MaterialTheme.typography.bodyLarge
        // The fixed 32dp width, of which 10dp is end padding, makes every description start at the
        // same offset whichever emoji is shown.
        val iconModifier = Modifier
            .width(32.dp)
            .padding(end = 10.dp)

        // This `when` covers every ChangeType, so a new type will not compile until it gets an
        // icon here.
        val icon = when (update.type) {
            ChangeType.FEATURE -> "✨"
            ChangeType.IMPROVEMENT -> "🎨"
            ChangeType.BUGFIX -> "✅"
        }

        // FEATURE icons get a fixed color, while other types pass Color.Unspecified so the style
        // or surrounding content color applies.
        Text(
            text = icon,
            style = textStyle,
            modifier = iconModifier,
            color = if (update.type == ChangeType.FEATURE) androidx.compose.ui.graphics.Color(0xFF9C27B0) else androidx.compose.ui.graphics.Color.Unspecified
        )

        // weight(1f) gives the description all width left after the icon, so long text wraps
        // within the row.
        Text(
            text = update.description,
            style = textStyle,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun VersionSection(
    versionLog: ChangeLogRelease,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "ভার্সন ${versionLog.versionName}",
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = versionLog.date,
                style = MaterialTheme.typography.bodyMedium,
                color = androidx.compose.ui.graphics.Color.Gray
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // Entries are drawn eagerly in list order, because laziness applies only per release.
        versionLog.updates.forEach { update ->
            UpdateRow(update = update)
        }
    }
}

@Composable
fun WhatsNewScreen(
    onBack: () -> Unit = {},
    changeLog: List<ChangeLogRelease> = ChangeLog.generatedChangeLogData(),
) {
    Scaffold(
        topBar = {
            WhatsNewTopBarComposable(onBack).invoke(currentComposer, 0)
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Each release is one lazy item, and an empty list leaves only the ad banner.
            items(changeLog) { versionLog ->
                VersionSection(versionLog = versionLog)
            }
            // The banner is its own trailing item, so it always follows the last release.
            item {
                AdBannerCompose(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                )
            }
        }
    }
}
