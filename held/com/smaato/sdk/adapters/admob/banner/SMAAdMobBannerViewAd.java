/*
 * Bridges Smaato banner events to AdMob mediation callbacks. Load failures and TTL expiry go to
 * the load callback's onFailure as AdError values. Impressions and clicks go to the banner ad
 * callback, which is only set once bindBannerView passes a MediationBannerAd wrapping the
 * BannerView to the load callback's onSuccess. Each forward passes the stored callback through
 * Objects.onNotNull, and onDestroy clears both callbacks.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

import on.dev.strenc.S;

public class SMAAdMobBannerViewAd implements BannerView.EventListener {
    private static final String TAG = "";
    /**
     * Package-private so code in the same package can set it; onDestroy detaches and destroys
     * whatever view is held here.
     */
    BannerView bannerView;
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    /**
     * Set only by bindBannerView from the value onSuccess returns; until then impression and click
     * events have no target.
     */
    private MediationBannerAdCallback bannerAdCallback;

    public SMAAdMobBannerViewAd() {
        // Empty Constructor
    }


    public void loadAd(String filledAdRequest, BannerAdSize bannerAdSize, Context context, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
    }

    @Override
    public void onAdLoaded(BannerView bannerView) {
    }

    @Override
    public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
        // The failure message is a prefix followed by the enum constant's name, for example the
        // prefix plus NETWORK_ERROR.
        final String adapterTag = S.d("")+bannerError.toString();
        Objects.onNotNull(mediationAdLoadCallback, loadCallback ->
                loadCallback.onFailure(createAdError(bannerError, adapterTag))
        );
    }

    @Override
    public void onAdImpression(BannerView bannerView) {
        Objects.onNotNull(bannerAdCallback, MediationAdCallback::reportAdImpression);
    }

    @Override
    public void onAdClicked(BannerView bannerView) {
        // One Smaato click is reported as three AdMob events in this order: opened, clicked, then
        // left application.
        Objects.onNotNull(bannerAdCallback, MediationAdCallback::onAdOpened);
        Objects.onNotNull(bannerAdCallback, MediationAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);
    }

    @Override
    public void onAdTTLExpired(BannerView bannerView) {
        final String message = S.d("");
        // An expired banner is reported to AdMob as an invalid-request load failure, not as a
        // separate event.
        Objects.onNotNull(mediationAdLoadCallback, loadCallback -> loadCallback.onFailure(SMAAdError.createInvalidRequestError(message)));
    }

    public void onDestroy() {
        if (bannerView != null) {
            // The listener is cleared before destroy so that no callbacks reach this object while
            // the view tears down.
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        // Clearing the callbacks makes any later Smaato event a no-op instead of a call into a
        // finished AdMob request.
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }

    public static AdError createAdError(BannerError bannerError, String adapterTag) {
        // NETWORK_ERROR maps to the network code, INVALID_REQUEST to invalid request and
        // NO_AD_AVAILABLE to no fill. Any other value falls to the internal-error code. All four
        // results use the same domain string.
        switch (bannerError) {
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, adapterTag, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, adapterTag, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, adapterTag, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, adapterTag, "com.smaato.android.sdk");
        }
    }

    public static void bindBannerView(SMAAdMobBannerViewAd smaAdMobBannerViewAd, BannerView banner, MediationAdLoadCallback mediationAdLoadCallback) {
        final MediationBannerAd mediationBannerAd = new MediationBannerAd() {
            @Override
            public View getView() {
                return banner;
            }
        };
        // The callback parameter is a raw type, so the value returned by onSuccess must be cast.
        // getView always returns the banner captured by the anonymous class.
        smaAdMobBannerViewAd.bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess(mediationBannerAd);
    }
}
