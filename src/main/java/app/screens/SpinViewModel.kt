/*
 * Keeps the spin and home screens' data as StateFlows, each one writable only through a private or
 * internal MutableStateFlow and exposed to the UI as a read-only view. loadAIBalance and
 * loadAITiers call AiRepository directly and write the results into their flows. loadAITiers also
 * splits each product id and suspends on a billing connection before it publishes the tiers.
 * Suggested apps and spin status are loaded by jobs started in viewModelScope, and each job is
 * handed this view model. getCachedBillingDetails reads billingClient and cachedOfferTokens
 * together.
 */
package app.screens

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AiRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.inputmethod.latin.settings.AiSettingsCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import normeno.keyboard.composeUi.screens.SuggestedApp
import normeno.keyboard.model.AIBalanceResponse
import normeno.keyboard.model.AITierData
import normeno.keyboard.model.SpinActionResult
import normeno.keyboard.model.SpinStatusResponse
import com.android.billingclient.api.ProductDetails

/**
 * Holds the spin screen's state, and the home screen's (suggested apps, AI feature flag).
 * loadAIBalance and loadAITiers share one loading flag, so a call
 * made while either is running returns at once without doing anything.
 */
class SpinViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal rather than private, so other classes in the module, such as the loaders that are
     * handed this view model, can assign it. The UI collects only the read-only view.
     */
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

    /**
     * Internal for the same reason as suggestedAppsState: a null value means no spin status has
     * been set yet.
     */
    internal val spinStatusState = MutableStateFlow<SpinStatusResponse?>(null)
    val spinStatus = spinStatusState.asStateFlow()

    internal val spinStatusLoadingState = MutableStateFlow(false)
    val spinStatusLoading = spinStatusLoadingState.asStateFlow()

    /**
     * Maps an offer tag to an offer token. A tag that is not in the map gives a null token in
     * getCachedBillingDetails.
     */
    internal val cachedOfferTokens = mutableMapOf<String, String>()
    var billingClient: ProductDetails? = null

    /**
     * Returns null while billingClient is unset. Otherwise it pairs billingClient with the cached
     * token, which is null for an unknown tag, so callers must handle both nulls.
     */
    fun getCachedBillingDetails(offerTag: String): Pair<ProductDetails, String?>? {
        val client = billingClient ?: return null

        return client to cachedOfferTokens[offerTag]
    }

    /**
     * With an empty tier list this returns at once and never builds a BillingClient. Otherwise the
     * coroutine stays suspended until the continuation handed to AiProSubscriptionBillingListener
     * is resumed. If the coroutine is cancelled, the client goes to ConnectionCloseHandler.
     */
    private suspend fun queryProductDetails(apiTiers: ArrayList<AITierData>) {
        if (apiTiers.isNotEmpty()) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val client = BillingClient.newBuilder(getApplication()).setListener(NoOpPurchasesListener).enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                ).build()
                client.startConnection(AiProSubscriptionBillingListener(client, apiTiers, continuation, this))
                continuation.invokeOnCancellation { ConnectionCloseHandler(client).invoke(it) }
            }
        }
    }

    fun getSuggestedAppsData(pref: SharedPreferences) {
        // Returns at once, because the loading runs in a coroutine launched in viewModelScope.
        viewModelScope.launch(block = OtherAppsLoader(pref, this@SpinViewModel))
    }

    fun isEnableAIFeature(pref: SharedPreferences) {
        aiFeatureEnabledState.value = AiSettingsCache.readAIFeatureEnabled(pref)
    }

    suspend fun loadAIBalance() {
        // Both loaders check and set this one flag, so while either of them is running, a call to
        // the other is skipped and never retried.
        if (!aiLoadingState.value) {
            aiLoadingState.value = true
            try {
                // If the call fails, the exception is printed and the previous balance stays in
                // place.
                aiBalanceState.value = AiRepository.getAIBalance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared after the call succeeds or after a caught exception, so a later call can
            // load again.
            aiLoadingState.value = false
        }
    }

    suspend fun loadAITiers() {
        if (!aiLoadingState.value) {
            aiLoadingState.value = true
            try {
                // A null response or null tiers gives an empty list, which also makes
                // queryProductDetails skip billing.
                val fetchedTiers = AiRepository.getTiers()?.tiers ?: emptyList()
                val apiTiers = ArrayList<AITierData>(fetchedTiers.size)
                fetchedTiers.forEach {
                    // "abc:monthly" becomes productId "abc" and mainProductId "monthly". Without a
                    // colon, both get the whole string. A null id stays null.
                    apiTiers += it.copy(
                        mainProductId = it.productId?.split(":")?.last(), productId = it.productId?.split(":")?.first()
                    )
                }
                // Tiers are published only after the billing query returns. If anything here
                // throws, aiTiers keeps its old value.
                queryProductDetails(apiTiers)
                aiTiersState.value = apiTiers
            } catch (e: Exception) {
                e.printStackTrace()
            }
            aiLoadingState.value = false
        }
    }

    fun loadSpinStatus() {
        if (!spinStatusLoadingState.value) {
            // The check is made only before launching, and this method returns before the job
            // runs.
            viewModelScope.launch { SpinSequenceJob(this@SpinViewModel).run() }
        }
    }

    /**
     * Delegates to AiRepository with the application context. Neither spinStatus nor any other
     * flow is updated here.
     */
    suspend fun performSpin(): SpinActionResult {
        val result = AiRepository.spin(getApplication())
        return result
    }
}
