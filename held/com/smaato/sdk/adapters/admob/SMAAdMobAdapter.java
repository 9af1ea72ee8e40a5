/*
 * Connects Smaato to AdMob mediation. Initialization reports success at once. The SDK version is
 * parsed once into a static field, and the adapter version is fixed at 1.0.0. The protected
 * helpers read the ad-space id out of the server parameters, and the static onDestroy hands
 * cleanup to DestroyActionsList.
 */
package com.smaato.sdk.adapters.admob;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.smaato.sdk.core.util.TextUtils;

import java.util.List;

import on.dev.strenc.S;

public class SMAAdMobAdapter extends Adapter {

    private static final String TAG = "";

    @SuppressWarnings("PMD.ProhibitPublicStaticMethods")
    public static void onDestroy() {
        DestroyActionsList.destroy();
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Success is reported without reading the context or the configuration list, so AdMob
        // never waits on this adapter to initialize.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return SDK_VERSION;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return ADAPTER_VERSION;
    }

    protected String extractAdspaceId(MediationAdConfiguration mediationAdConfiguration) {
        // The server parameter is itself a query string: it is parsed into a case-insensitive map
        // and the ad-space id is looked up under a second key.
        final String parameter = mediationAdConfiguration.getServerParameters().getString(S.d(""));
        return TextUtils.parseQueryToCaseInsensitiveMap(parameter).get(S.d(""));
    }

    protected String getSmaatoAdapterVersion() {
        return S.d("");
    }

    private static final VersionInfo SDK_VERSION = createVersionInfo();

    private static VersionInfo createVersionInfo() {
        try {
            // A version with three numeric parts yields those three numbers. One with only two
            // parts throws ArrayIndexOutOfBoundsException on split[2], and a non-numeric part
            // throws NumberFormatException; both become 0.0.0.
            final String[] split = S.d("").split(S.d(""));
            return new VersionInfo(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        } catch (Exception e) {
            return new VersionInfo(0, 0, 0);
        }
    }

    private static final VersionInfo ADAPTER_VERSION = new VersionInfo(1, 0, 0);
}
