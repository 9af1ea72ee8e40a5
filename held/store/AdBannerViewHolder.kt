/*
 * A RecyclerView holder that shows one banner ad in the store list. It requests the ad once, when
 * the holder is built. ensureAdLoaded passes the ads container and a BannerAdListener to
 * bannerAdSizeConfigAbleSetUp. When the ad arrives, the listener stores the AdView back on this
 * holder and reveals the item. destroyAd removes and frees the ad and resets the loaded flag, so
 * the next ensureAdLoaded call requests a fresh one.
 */
package store

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ads.AdLoader
import app.ads.bannerAdSizeConfigAbleSetUp
import app.ui.binding.StoreAdsBinding
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.gms.ads.AdView
import normeno.keyboard.R

class AdBannerViewHolder(val binding: StoreAdsBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: AdView? = null
    /**
     * Set as soon as a request starts, not when it succeeds, so a failed load is not retried until
     * destroyAd clears it.
     */
    private var adLoaded = false

    // Shows the view with a delayed transition on the item's root layout
    internal fun animateIn(view: View) {
        val transition: Transition = o7.a_2()
        // The reveal animates over 300 milliseconds.
        transition.setDuration(300L)
        TransitionManager.beginDelayedTransition(itemView as ViewGroup, transition)
        view.visibility = View.VISIBLE
    }

    fun destroyAd() {
        try {
            binding.adsContainer.removeAllViews()
            adView?.let { AdLoader.destroyAdViewDeep(it) }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // These resets run even when teardown throws, so the holder can always load again.
        adView = null
        adLoaded = false
        binding.adsHint.setVisibility(View.GONE)
    }

    fun ensureAdLoaded() {
        if (adLoaded) {
            return
        }
        adLoaded = true

        val adId = itemView.context.resources.getString(R.string.store_top_banner_id)
        val adSizes = AiSettingsCache.getAdMobBannerSizes(itemView.context)

        bannerAdSizeConfigAbleSetUp(
            itemView.context,
            true,
            adId,
            250,
            adSizes?.store,
            binding.adsContainer,
            BannerAdListener(this)
        )
    }

    init {
        ensureAdLoaded()
    }
}
