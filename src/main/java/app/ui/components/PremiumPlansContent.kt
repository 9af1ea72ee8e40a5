/*
 * Lays out a panel with rounded top corners that lists pricing plans, one row per plan, in list
 * order. Each row shows the plan name, a price with its period label when the price is non-empty,
 * and a check mark on the selected plan. Rows read selectedIndex while composing, so they
 * recompose when it changes. Each unselected row is clickable, and its click handler is a
 * PremiumUnlockAction built from the row index, the selection callback, the selection state and
 * the unlock flag.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
internal fun AnimatedVisibilityScope.PremiumPlansContent(
    plans: List<PricingPlan>,
    onPlanSelected: (Int) -> Unit,
    selectedIndex: State<Int>,
    onUnlock: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(footerBackgroundColor)
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.premium_packages),
            style = MaterialTheme.typography.labelSmall.copy(
                color = Color.White.copy(alpha = 0.5f),
            ),
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        )

        HorizontalDivider(
            modifier = Modifier,
            color = Color.White.copy(alpha = 0.12f),
        )

        // The row's position in the list is compared with selectedIndex. For example, with three
        // plans and selectedIndex 1, only the middle row shows the check mark and has its click
        // disabled.
        plans.forEachIndexed { index, plan ->
            val isSelected = index == selectedIndex.value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = !isSelected,
                        onClick = PremiumUnlockAction(index, onPlanSelected, selectedIndex, onUnlock),
                    )
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = plan.name,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color.White.copy(alpha = 0.85f),
                        fontWeight = FontWeight.Normal,
                    ),
                    modifier = Modifier.weight(1f),
                )
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A plan with an empty price string shows no price, only the check box slot.
                    if (plan.price.isNotEmpty()) {
                        PlanPriceWithPeriod(
                            price = plan.price,
                            period = planPeriodLabel(plan.period),
                            priceFontSize = 18.sp,
                            periodFontSize = 11.sp,
                            priceColor = Color.White.copy(alpha = 0.85f),
                            periodColor = Color.White.copy(alpha = 0.5f),
                        )
                    }

                    // The 32dp box is always laid out, even when it is empty, so prices keep the
                    // same right edge on selected and unselected rows.
                    Box(
                        modifier = Modifier.size(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
