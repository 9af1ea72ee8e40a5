/*
 * Maps three interstitial slots (free theme, typing-practice tutorial and spin) to ad unit ids and
 * passes load, show, availability and release calls on to AdManager. The tutorial id comes from
 * cached TypingPracticeAdsData when it is non-empty, and from a string resource otherwise.
 * isFreeThemeAdLoaded and isTutorialAdLoaded let callers check for a loaded ad before calling the
 * matching show method.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.android.inputmethod.latin.settings.AiSettingsCache
import normeno.keyboard.R
import normeno.keyboard.model.TypingPracticeAdsData

class InterstitialAdManager(private val context: Context) {

    /**
     * Read once at construction, so later changes to the cached settings are not seen by this
     * instance.
     */
    private val tutorialAdData: TypingPracticeAdsData? = AiSettingsCache.getTypingPracticeAdsShowData(context)

    fun loadFreeThemeAd(disableMainInterAdsLoad: Boolean, listener: (() -> Unit)? = null) {
        val id = context.getString(R.string.free_theme_inter_id)
        // Wrapping the listener means AdManager always receives a non-null function, and a null
        // listener becomes a no-op.
        val listeners: () -> Unit = { listener?.invoke() }
        AdManager.loadAd(context, id, disableMainInterAdsLoad,listeners,)
    }

    fun loadTutorialInterstitialAd() {
        // Without cached data or with the flag unset this is false, and it is passed to loadAd as
        // its third argument.
        val enabled = tutorialAdData?.enableInterst ?: false
        // A non-empty cached interstId wins, while null or "" falls back to the resource id. The
        // same rule is repeated in showTutorialInterAd and isTutorialAdLoaded, so load, show and
        // the availability check all use one id.
        val id = if (!tutorialAdData?.interstId.isNullOrEmpty()) tutorialAdData?.interstId ?: context.getString(R.string.typing_practice_interstitial_id)
        else context.getString(R.string.typing_practice_interstitial_id)
        AdManager.loadAd(context, id,enabled,)
    }

    fun loadSpinAd() {
        val id = context.getString(R.string.ai_spin_inter_id)
        AdManager.loadAd(context, id)
    }

    fun showFreeThemeAd(disableMainInterAdsLoad: Boolean, activity: Activity, listener: (() -> Unit)?) {
        val id = context.getString(R.string.free_theme_inter_id)
        AdManager.showInterstitial(activity, id, disableMainInterAdsLoad, withListener = listener)
    }

    fun showTutorialInterAd(activity: Activity, listener: (() -> Unit)? = null) {
        val id = if (!tutorialAdData?.interstId.isNullOrEmpty()) {
            tutorialAdData?.interstId ?: context.getString(R.string.typing_practice_interstitial_id)
        } else {
            context.getString(R.string.typing_practice_interstitial_id)
        }
        AdManager.showInterstitial(activity, id, withListener = listener)
    }

    fun releaseSpinAd() {
        val id = context.getString(R.string.ai_spin_inter_id)
        // The reason text is passed to AdManager together with the spin id.
        AdManager.releaseAd(id, "left spin screen")
    }

    fun showSpinAd(activity: Activity, dismiss: (() -> Unit)?, show: ((Any?) -> Unit)?) {
        val id = context.getString(R.string.ai_spin_inter_id)
        // dismiss and show are passed as AdManager's onDismissed and onResult callbacks, and
        // either may be null.
        AdManager.showInterstitial(activity, id, onDismissed = dismiss, onResult = show)
    }

    fun isFreeThemeAdLoaded(): Boolean {
        val id = context.getString(R.string.free_theme_inter_id)
        return AdManager.isAdAvailable(id)
    }

    fun isTutorialAdLoaded(): Boolean {
        val id = if (!tutorialAdData?.interstId.isNullOrEmpty()) tutorialAdData?.interstId ?: context.getString(R.string.typing_practice_interstitial_id)
        else context.getString(R.string.typing_practice_interstitial_id)
        return AdManager.isAdAvailable(id)
    }
}
