/*
 * Builds the AI premium offer sheet in Compose. Tiers become PricingPlan rows through
 * toPricingPlan. A Play billing period is turned into a short label, and the price and label are
 * drawn side by side. PremiumUnlockContent keeps three remembered states: the selected plan index,
 * an unlocking flag and whether the plan panel is open. It passes the selection and the unlocking
 * flag down to PremiumPlansContent. The subscribe button reads the selection only when it is
 * clicked, so the index always means a position among the PricingPlan items of promoApps.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import billing.SubscriptionChecker
import normeno.keyboard.R
import normeno.keyboard.model.AITierData

/** Background of the plan list panel. */
val footerBackgroundColor = Color(0xFF1F2430)

/** A tier as the plan list shows it: Play's price and billing period (empty until Play gives them). */
internal fun AITierData.toPricingPlan(): PricingPlan = PricingPlan(
    name = name.orEmpty(),
    subtitle = nameBn.orEmpty(),
    price = formattedPrice.orEmpty(),
    period = billingPeriod.orEmpty(),
    productId = productId.orEmpty(),
)

/** "/month", "/year" or "/week" for a Play billing period (ISO 8601: P1M, P1Y, P1W); others as they are. */
@Composable
internal fun planPeriodLabel(period: String): String = when (period) {
    "P1M" -> stringResource(R.string.premium_period_month)
    "P1Y" -> stringResource(R.string.premium_period_year)
    "P1W" -> stringResource(R.string.premium_period_week)
    else -> period
}

/**
 * Draws a price with its period label right after it, in two separately sized and coloured texts.
 */
@Composable
internal fun PlanPriceWithPeriod(
    price: String,
    period: String,
    priceFontSize: TextUnit,
    periodFontSize: TextUnit,
    priceColor: Color,
    periodColor: Color,
) {
    // Bottom alignment lines the smaller period text up with the foot of the larger price instead
    // of its top.
    Row(verticalAlignment = Alignment.Bottom) {
        Text(text = price, color = priceColor, fontSize = priceFontSize, fontWeight = FontWeight.SemiBold)
        // The 2.dp start padding separates the two texts, and the 2.dp bottom padding lifts the
        // period slightly off the row's bottom edge.
        Text(text = period, color = periodColor, fontSize = periodFontSize, modifier = Modifier.padding(start = 2.dp, bottom = 2.dp))
    }
}

/**
 * Writes index into selectedIndex. The cast means the State passed in must be a MutableState at
 * run time, or the call throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun `_access$PremiumUnlockContent$lambda$13`(selectedIndex: State<Int>, index: Int) {
    (selectedIndex as MutableState<Int>).value = index
}

/**
 * Sets the unlocking flag to value.
 */
fun `_access$PremiumUnlockContent$lambda$10`(unlocking: MutableState<Boolean>, value: Boolean) {
    unlocking.value = value
}

/**
 * The AI premium offer: the plans (tiers with their Play prices) in a panel that folds open, and
 * the subscribe button, which hands the chosen plan's product id to [dispatch] (the purchase
 * flow) and shows the loading dots until another plan is chosen. A user who already holds the
 * subscription gets [onUnlock] instead; [onDismiss] leaves without buying.
 */
@Composable
fun PremiumUnlockContent(onDismiss: () -> Unit, onUnlock: () -> Unit, promoApps: List<*>, dispatch: (Any?) -> Any?) {
    // Items that are not PricingPlan are dropped, so indexes count within this list. For example,
    // promoApps [x, planA, planB] gives plans [planA, planB], and index 1 selects planB.
    val plans = promoApps.filterIsInstance<PricingPlan>()
    // Checked on each composition, so onClick and enabled use the value read at the last
    // recomposition.
    val subscribed = SubscriptionChecker.isAIGooglePlaySubscribed(LocalContext.current)
    // Index 0 preselects the first plan.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val unlocking = remember { mutableStateOf(false) }
    // The plan panel starts open. The header row below flips this flag.
    val expanded = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        Text(
            text = stringResource(R.string.premium_unlock_headline),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(16.dp))
        // clip comes before background so the rounded corners also cut the panel colour.
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(footerBackgroundColor)) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
            ) { PlansToggleIcon(expanded) }
            AnimatedVisibility(visible = expanded.value) {
                // The lambda writes the user's choice into selectedIndex, which the button reads
                // on click.
                PremiumPlansContent(plans, { selectedIndex.intValue = it }, selectedIndex, unlocking)
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = {
                if (subscribed) {
                    onUnlock()
                } else {
                    // getOrNull makes an empty list or an out-of-range index do nothing: there is
                    // no dispatch and unlocking stays false.
                    plans.getOrNull(selectedIndex.intValue)?.let {
                        // The loading flag is raised before the product id is handed on. The value
                        // dispatch returns is ignored.
                        unlocking.value = true
                        dispatch(it.productId)
                    }
                }
            },
            enabled = plans.isNotEmpty() || subscribed,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0E8C8C)),
        ) {
            // isResubscribe is always false on this screen.
            AiSubscriptionButtonContent(isLoading = unlocking.value, isResubscribe = false)(this)
        }
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
}
