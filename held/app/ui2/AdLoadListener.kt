package app.ui2

import android.view.View
import app.ads.BannerAdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdLoadListener(
    private val holder: TutorialLayoutHolder
) : BannerAdListener {

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
    }

    override fun onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }

    /**
     * A failed load hides the whole ad area.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        //hide ads
        holder.binding?.adsParent?.visibility = View.GONE

    }

    override fun onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
    }

    override fun onAdLoaded(adView: AdView) {
        // Marked loaded even when the container ends up hidden.
        holder.adLoaded = true
        val adContainer = holder.binding?.adsParent
        val noOfAds = holder.binding?.items?.adapter?.itemCount ?: 0
        // The ad is shown only while the list has items, and is hidden when the list is empty.
        if (noOfAds > 0) {
            holder.binding?.adsParent?.visibility = View.VISIBLE
        } else {
            holder.binding?.adsParent?.visibility = View.GONE
        }

        adContainer?.let {
            // With more than one child, the old view at index 0 is replaced so ads don't stack. A
            // single child is kept.
            if (it.childCount > 1) {
                it.removeViewAt(0)
            }

            it.addView(adView, 0)
        }

    }

    override fun onAdOpened() {}
}
