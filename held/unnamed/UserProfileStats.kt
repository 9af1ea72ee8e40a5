/*
 * Draws a centred column on the default background with two stat rows, the survey count and the
 * total points, separated by a full-width divider. Both integers are shown as plain decimal text
 * via toString, with no grouping or other formatting.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.ic_survey_point
import app.resources.ic_total_point

class UserProfileStats(
    private val surveys: Int,
    private val totalPoints: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(DefaultBackgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(6.dp))
            StatItem(
                icon = Res.drawable.ic_survey_point,
                label = "Surveys",
                value = surveys.toString()
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The gap between the two rows is 6 + 10 + 1 + 10 + 6 = 33 dp: a spacer, the divider's
            // top padding, the 1 dp line, its bottom padding and another spacer. The 5 dp side
            // padding keeps the line short of the column edges.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                color = CustomGrayBackground,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(6.dp))
            StatItem(
                icon = Res.drawable.ic_total_point,
                label = "Total Points",
                value = totalPoints.toString()
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}
