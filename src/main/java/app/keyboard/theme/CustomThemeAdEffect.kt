/*
 * Reads the cached custom-theme interstitial setting and treats a missing status as false. It
 * stores that value in the shared ad flag state, then asks the ad manager to load the free-theme
 * ad with the same value.
 */
package app.keyboard.theme

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ads.InterstitialAdManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import kotlinx.coroutines.CoroutineScope

internal class CustomThemeAdEffect(
    private val context: Context,
    private val themeAdLoader: InterstitialAdManager,
    private val adFlagState: MutableState<Boolean>
) {
    suspend operator fun CoroutineScope.invoke() {
        val flag = AiSettingsCache.getInterstitialAdsShowStatus(context)?.isCustomThemeInter ?: false
        adFlagState.value = flag

        themeAdLoader.loadFreeThemeAd(adFlagState.value)
    }
}
