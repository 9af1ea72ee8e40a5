/*
 * Bridges Smaato interstitial events to AdMob mediation callbacks. Load failures and ad errors
 * both go to the load callback's onFailure. Impression, open, click and close go to the
 * interstitial callback that bindInterstitialAd stores from onSuccess. showInterstitialAd displays
 * the ad only when given an Activity. onDestroy only drops the two callbacks, so events after it
 * are ignored.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import adwrappers.MediationInterstitialAdWrapper;

import on.dev.strenc.S;

public class SMAAdMobInterstitialAd implements EventListener {

    private static final String TAG = "";

    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Holds the value returned by onSuccess in bindInterstitialAd; until then the lifecycle
     * forwards below do nothing.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    public SMAAdMobInterstitialAd() {
        // Empty Constructor
    }

    public void loadAd(String filledAdRequest, String adapterTag, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

    }

    @Override
    public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
        // The InterstitialError is taken from the request error, so both the message suffix and
        // the AdMob code come from that enum.
        final String adapterTag = S.d("")+interstitialRequestError.getInterstitialError().toString();

        Objects.onNotNull(mediationAdLoadCallback, loadCallback -> {
            loadCallback.onFailure(create(interstitialRequestError.getInterstitialError(), adapterTag));
        });

    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
        // Errors on an ad that has already loaded are still sent through the load callback as
        // failures, not through the interstitial callback.
        final String adapterTag = S.d("")+interstitialError.toString();


        Objects.onNotNull(mediationAdLoadCallback, loadCallback -> {
            loadCallback.onFailure(create(interstitialError, adapterTag));
        });

    }

    @Override
    public void onAdImpression(InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationAdCallback::reportAdImpression);
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationAdCallback::onAdOpened);
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        // Here a click reports only reportAdClicked. Opened and closed arrive as their own Smaato
        // events, unlike the banner, where a click fires three calls.
        Objects.onNotNull(mediationInterstitialAdCallback, MediationAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationAdCallback::onAdClosed);
    }

    @Override
    public void onAdTTLExpired(InterstitialAd interstitialAd) {
        // An expired interstitial becomes an invalid-request failure on the load callback.
        final String message = S.d("");
        Objects.onNotNull(mediationAdLoadCallback, loadCallback -> {
            loadCallback.onFailure(SMAAdError.createInvalidRequestError(message));

        });
    }

    public void onDestroy() {
        // The InterstitialAd itself is not held or released here; only the AdMob callbacks are
        // dropped.
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }

    private AdError create(InterstitialError interstitialError, String adapterTag) {
        // NETWORK_ERROR maps to network, INVALID_REQUEST to invalid request, and both
        // INTERNAL_ERROR and AD_UNLOADED to internal error. NO_AD_AVAILABLE and any unlisted value
        // fall through to no fill, whereas the banner mapping defaults to internal error.
        switch (interstitialError) {
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, adapterTag, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, adapterTag, "com.smaato.android.sdk");
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, adapterTag, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, adapterTag, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, adapterTag, "com.smaato.android.sdk");
        }
    }

    public static void bindInterstitialAd(SMAAdMobInterstitialAd smaAdMobInterstitialAd, InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        // The wrapper gets both the Smaato ad and the load callback. The raw-typed onSuccess
        // result is cast and stored so that later lifecycle events can reach AdMob.
        smaAdMobInterstitialAd.mediationInterstitialAdCallback = (MediationInterstitialAdCallback) mediationAdLoadCallback.onSuccess(new MediationInterstitialAdWrapper(interstitialAd, mediationAdLoadCallback));
    }

    public static void showInterstitialAd(InterstitialAd smaInterstitialAd, MediationAdLoadCallback mediationAdLoadCallback, Context context) {
        // showAd needs an Activity. A plain Context, for example an application context, fails the
        // load callback with an invalid-request error instead of showing the ad.
        if (context instanceof Activity) {
            smaInterstitialAd.showAd((Activity) context);
        } else {
            mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(S.d("")));
        }
    }
}
