/*
 * Builds the AI subscription screen from two sources: SpinViewModel's balance and loading flows,
 * and a local subscribed flag. The flag starts from SubscriptionChecker's saved value.
 * fetchAiSubscriptionStatus receives the same MutableState and can overwrite it after the screen
 * appears. Reading each state's value during composition makes the screen recompose whenever that
 * value changes. The file-level opt-in covers the experimental Material3 TopAppBar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.AiSubscriptionButtonContent
import billing.SubscriptionChecker
import normeno.keyboard.R

/**
 * The user's AI subscription: whether the Play subscription is held (as last saved, then as the
 * signed-in user's token claims say) and the AI balance from the AI server. The button opens the plans ([onUpgrade]): "Resubscribe" once a
 * subscription has run out, "Upgrade" otherwise; [onKeyboardSettings] opens the keyboard cards.
 */
@Composable
fun AISubscriptionScreen(onBack: () -> Unit, onUpgrade: () -> Unit, onKeyboardSettings: () -> Unit) {
    // Captured here because LocalContext can only be read in composition, while the effect below
    // uses the context from a coroutine.
    val context = LocalContext.current
    // Scoped to the current ViewModelStoreOwner, so the same instance survives recomposition and
    // is shared with other screens under that owner.
    val viewModel = viewModel<SpinViewModel>()
    // Stays null until a balance arrives, which hides the whole balance block below.
    val balance = viewModel.aiBalance.collectAsState().value
    // Only changes what the upgrade button shows, not whether the button can be pressed.
    val loading = viewModel.aiLoading.collectAsState().value
    // As last saved, then as the signed-in user's token claims say (SubscriptionTokenCallback)
    val subscribedState = remember { mutableStateOf(SubscriptionChecker.isAIGooglePlaySubscribed(context)) }
    val subscribed = subscribedState.value
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition; returning to the screen refreshes both values.
    LaunchedEffect(Unit) {
        viewModel.loadAIBalance()
        fetchAiSubscriptionStatus(context, subscribedState)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.ai_sub_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.cd_navigate_back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The headline depends only on the subscribed flag; the balance has no effect on it.
            Text(
                text = stringResource(if (subscribed) R.string.ai_sub_active else R.string.ai_sub_inactive),
                style = MaterialTheme.typography.titleMedium,
            )
            balance?.let {
                // credits is preferred, then balance, then 0, and toInt cuts off the fraction:
                // credits null and balance 12.7 shows 12.
                Text(text = stringResource(R.string.ai_sub_balance, (it.credits ?: it.balance ?: 0f).toInt()))
                // This line appears only when the server sends a validity date.
                it.validUntil?.let { until -> Text(text = stringResource(R.string.ai_sub_valid_until, until)) }
            }
            Spacer(Modifier.height(8.dp))
            // Subscribed users see no button. Otherwise the label works like this: isActive false
            // with a validUntil gives Resubscribe; isActive null or true, or no balance yet, gives
            // Upgrade.
            if (!subscribed) {
                // The button has no enabled flag, so it stays tappable while isLoading shows its
                // loading content.
                Button(onClick = onUpgrade, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                    // A balance whose validity is over means a subscription ran out.
                    AiSubscriptionButtonContent(isLoading = loading, isResubscribe = balance?.isActive == false && balance.validUntil != null)(this)
                }
            }
            // Shown whether or not the user is subscribed.
            TextButton(onClick = onKeyboardSettings) { Text(text = stringResource(R.string.ai_sub_open_keyboard_settings)) }
        }
    }
}
