package app.ads

/** Told how a banner set up by BannerAdHelper fares. */
interface IAdResponseListener {
    fun onAdViewReady()
    fun onAdClicked()
    fun onBackgroundTapped()
    fun onAdLoaded(successful: Boolean)
    fun onAdImpression()
}
