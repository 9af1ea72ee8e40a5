/*
 * Passes banner ad callbacks back to its AdBannerViewHolder. On a successful load it records the
 * AdView, animates the item in and shows the ad hint; it ignores failures and all other callbacks.
 */
package store

import android.view.View
import app.listeners.AdViewListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val holder: AdBannerViewHolder) : AdViewListener {
    override fun onAdFailedToLoad(adError: LoadAdError) {
    }

    override fun onAdLoaded(adView: AdView) {
        holder.adView = adView
        holder.animateIn(holder.itemView)
        holder.binding.adsHint.visibility = View.VISIBLE
    }

    override fun onAdOpened() {

    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {

    }

    override fun onAdImpression() {

    }
}
