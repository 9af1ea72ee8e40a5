package app.screens

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
// joins with AI: import app.ai.AiRepository
// joins with AI: import com.android.billingclient.api.BillingClient
// joins with AI: import com.android.billingclient.api.PendingPurchasesParams
import com.android.inputmethod.latin.settings.AiSettingsCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
// joins with AI: import kotlinx.coroutines.suspendCancellableCoroutine
import normeno.keyboard.composeUi.screens.SuggestedApp
import normeno.keyboard.model.AIBalanceResponse
import normeno.keyboard.model.AITierData
import normeno.keyboard.model.SpinActionResult

/**
 * Holds the spin screen's state, and the home screen's (suggested apps, AI feature flag).
 * loadAIBalance and loadAITiers share one loading flag, so a call
 * made while either is running returns at once without doing anything.
 */
class SpinViewModel(application: Application) : AndroidViewModel(application) {
    internal val suggestedAppsState = MutableStateFlow(emptyList<SuggestedApp>())
    val suggestedAppList = suggestedAppsState.asStateFlow()

    private val aiBalanceState = MutableStateFlow<AIBalanceResponse?>(null)
    val aiBalance = aiBalanceState.asStateFlow()

    private val aiTiersState = MutableStateFlow(emptyList<AITierData>())
    val aiTiers = aiTiersState.asStateFlow()

    private val aiLoadingState = MutableStateFlow(false)
    val aiLoading = aiLoadingState.asStateFlow()

    private val aiFeatureEnabledState = MutableStateFlow(false)
    val aiFeatureEnabled = aiFeatureEnabledState.asStateFlow()

    private val spinStatusState = MutableStateFlow<SpinActionResult?>(null)
    val spinStatus = spinStatusState.asStateFlow()

    private val spinStatusLoadingState = MutableStateFlow(false)
    val spinStatusLoading = spinStatusLoadingState.asStateFlow()

    private val cachedOfferTokens = mutableMapOf<String, String>()
    // joins with AI: var billingClient: j9.v_2? = null

    // joins with AI: fun getCachedBillingDetails(offerTag: String): Pair<j9.v_2, String?>? {
    // joins with AI:     // Returns null until a billing client is set. The token part is null for tags not cached.
    // joins with AI:     val client = billingClient ?: return null

    // joins with AI:     return client to cachedOfferTokens[offerTag]
    // joins with AI: }

    // joins with AI: private suspend fun queryProductDetails(apiTiers: ArrayList<AITierData>) {
    // joins with AI:     if (apiTiers.isNotEmpty()) {
    // joins with AI:         // Suspends until the billing listener resumes the continuation. Cancelling the wait
    // joins with AI:         // closes the connection. No connection is made for an empty list.
    // joins with AI:         suspendCancellableCoroutine<Unit> { continuation ->
    // joins with AI:             val client = BillingClient.newBuilder(getApplication()).setListener(NoOpPurchasesListener).enablePendingPurchases(
    // joins with AI:                 PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
    // joins with AI:             ).build()
    // joins with AI:             client.startConnection(AiProSubscriptionBillingListener(client, apiTiers, continuation, this))
    // joins with AI:             continuation.invokeOnCancellation(ConnectionCloseHandler(client))
    // joins with AI:         }
    // joins with AI:     }
    // joins with AI: }

    fun getSuggestedAppsData(pref: SharedPreferences) {
        viewModelScope.launch(block = OtherAppsLoader(pref, this@SpinViewModel))
    }

    fun isEnableAIFeature(pref: SharedPreferences) {
        aiFeatureEnabledState.value = AiSettingsCache.readAIFeatureEnabled(pref)
    }

    // joins with AI: suspend fun loadAIBalance() {
    // joins with AI:     // The flag is cleared after any exception, so a failed load does not block later ones.
    // joins with AI:     if (!aiLoadingState.value) {
    // joins with AI:         aiLoadingState.value = true
    // joins with AI:         try {
    // joins with AI:             aiBalanceState.value = AiRepository.getAIBalance()
    // joins with AI:         } catch (e: Exception) {
    // joins with AI:             e.printStackTrace()
    // joins with AI:         }
    // joins with AI:         aiLoadingState.value = false
    // joins with AI:     }
    // joins with AI: }

    // joins with AI: suspend fun loadAITiers() {
    // joins with AI:     if (!aiLoadingState.value) {
    // joins with AI:         aiLoadingState.value = true
    // joins with AI:         try {
    // joins with AI:             val fetchedTiers = AiRepository.getTiers()?.tiers ?: emptyList()
    // joins with AI:             val apiTiers = ArrayList<AITierData>(fetchedTiers.size)
    // joins with AI:             fetchedTiers.forEach {
    // joins with AI:                 // "abc:monthly" becomes productId "abc" and productType "monthly". Without a
    // joins with AI:                 // colon, both get the whole string. A null id stays null.
    // joins with AI:                 apiTiers += it.copy(
    // joins with AI:                     productType = it.productId?.split(":")?.last(), productId = it.productId?.split(":")?.first()
    // joins with AI:                 )
    // joins with AI:             }
    // joins with AI:             queryProductDetails(apiTiers)
    // joins with AI:             // Tiers are published only after the product details query returns.
    // joins with AI:             aiTiersState.value = apiTiers
    // joins with AI:         } catch (e: Exception) {
    // joins with AI:             e.printStackTrace()
    // joins with AI:         }
    // joins with AI:         aiLoadingState.value = false
    // joins with AI:     }
    // joins with AI: }

    // joins with spin: fun loadSpinStatus() {
    // joins with spin:     // Skipped while a status load is already marked as running.
    // joins with spin:     if (!spinStatusLoadingState.value) {
    // joins with spin:         viewModelScope.launch(block = SpinSequenceJob(this@SpinViewModel))
    // joins with spin:     }
    // joins with spin: }

    // joins with spin: /**
    // joins with spin:  * Returns the repository result as is, without touching spinStatus.
    // joins with spin:  */
    // joins with spin: suspend fun performSpin(): SpinActionResult? {
    // joins with spin:     val result = AiRepository.spin(getApplication())
    // joins with spin:     return result
    // joins with spin: }
}
