/*
 * Manages full-screen app-open ads by following activity lifecycle callbacks and process
 * foreground events, tracking the current eligible activity and deciding when to load or show an
 * ad. Loading in fetchAd is gated by the enable setting, a subscription check and an in-flight
 * flag. Showing in showAdIfAvailable is gated by per-screen flags and elapsed-time intervals, and
 * it falls back to fetching when no fresh ad is held. The loaded ad, the loading and showing
 * flags, the current activity and four timestamps are shared state that the lifecycle and ad
 * callbacks all read and write. The audio and Google-install screens use per-day show and cache
 * intervals instead of the general hourly interval.
 */
package normeno.keyboard.helper

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdDefaults
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.settings.AppOpenAdsSettings
import com.android.inputmethod.latin.settings.SettingsActivity
import normeno.keyboard.composeUi.MainActivity
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import normeno.keyboard.AudioPermissionActivity
import normeno.keyboard.GoogleAppInstallationActivity
import normeno.keyboard.R
import normeno.keyboard.StoreActivity
import normeno.keyboard.extra.AboutActivity

/**
 * Constructing an instance registers it with both the application and the process lifecycle, so
 * every created instance reacts to the same events on its own.
 */
class AppOpenAdsManager(myApplication: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private val application = myApplication
    /**
     * Null until a load succeeds and cleared on dismissal; isAdAvailable also requires that it was
     * loaded less than four hours ago.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Stops overlapping loads; it is set before the asynchronous load starts and reset in both
     * load callbacks.
     */
    private var isLoadingAd = false
    /**
     * Set just before show and reset on dismissal, on show failure and on a new load, so a second
     * show cannot start over a visible ad.
     */
    private var isShowingAd = false

    private var loadCallback: AppOpenAdLoadCallback? = null
    /**
     * Only eligible activities are stored here; an ineligible one that resumes or starts sets it
     * to null, so ads are never shown over it.
     */
    private var currentActivity: Activity? = null

    /**
     * Read only by isAdLoadedWithin; its initial zero matters only while appOpenAd is null.
     */
    private var lastLoadTime: Long = 0
    /**
     * Starts at zero, so the first general interval check passes.
     */
    private var lastShownTime: Long = 0
    private var lastShownAudioGoogleTime: Long = 0
    /**
     * Stamped when a load completes while an audio or Google screen is current; it drives the
     * caching interval for those screens.
     */
    private var lastLoadedAudioGoogleTime: Long = 0

    private val tag = "AppOpenManager"
    private val adUnitId = myApplication.resources.getString(R.string.app_open)

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Converts the configured hours into milliseconds, e.g. 2 hours gives 7,200,000 ms; with no
     * settings the AdDefaults value is used.
     */
    private fun isShowIntervalPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastAdShown = currentTime - lastShownTime
        val appOpenAdsSettings = AppOpenAdsSettings.getAppOpenAdsData(application)
        val intervalHours = appOpenAdsSettings?.adShowInterval ?: AdDefaults.AD_SHOW_INTERVAL
        val intervalInMillis = intervalHours * 60 * 60 * 1000L

        return timeSinceLastAdShown >= intervalInMillis
    }

    /**
     * Spreads the allowed ads evenly over 24 hours: 6 per day gives a 24 / 6 = 4 hour gap, and
     * with integer division 5 per day also gives 4 hours.
     */
    private fun isAudioGoogleShowIntervalPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastAdShown = currentTime - lastShownAudioGoogleTime
        val appOpenAdsSettings = AppOpenAdsSettings.getAppOpenAdsData(application)
        val adsPerDay =
            appOpenAdsSettings?.adShowIntervalForAudioGoogleScreenPerDay
                ?: AdDefaults.ADS_PER_DAY_AUDIO_GOOGLE
        val hoursInADay = 24

        // If the division throws, such as on integer division by zero, the gap falls back to a
        // full day.
        val adsInterval = try {
            hoursInADay / adsPerDay
        } catch (e: Exception) {
            hoursInADay
        }
        val intervalInMillis = adsInterval * 60 * 60 * 1000L

        return timeSinceLastAdShown >= intervalInMillis
    }

    /**
     * Loads a new ad asynchronously; the result arrives in loadCallback, which either stores the
     * ad or logs the failure.
     */
    private fun fetchAd() {
        // If the app is already loading an ad or an ad is available, do nothing.
        if (isAdAvailable() || isLoadingAd) {
            return
        }

        if (!AppOpenAdsSettings.isEnableAppOpenAds(application)) return

        // When no IME instance is available the check is skipped and loading continues.
        if (KeyboardViewManager.getInstance().getmLatinIME() != null && KeyboardViewManager.getInstance().getmLatinIME().isCurrentUserActuallySubscribed) {
            return
        }

        isLoadingAd = true

        loadCallback =
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    isShowingAd = false
                    lastLoadTime = Date().time
                    // Only an explicit false shows the ad at once; with no settings the comparison
                    // fails and the ad is only cached. showAdIfAvailable still rechecks
                    // eligibility.
                    if (AppOpenAdsSettings.getAppOpenAdsData(application)?.enableCaching == false) {
                        showAdIfAvailable()
                    }
                    if (currentActivity is AudioPermissionActivity || currentActivity is GoogleAppInstallationActivity) {
                        lastLoadedAudioGoogleTime = Date().time
                    }

                    val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

                    // Create a new event to report back to Google.
                    val bundle =
                        bundleOf(
                            "loaded_screen" to getCurrentScreenName(),
                        )

                    // Report back to Google.
                    firebaseAnalytics.logEvent(
                        "app_open_ads_loaded",
                        bundle,
                    )
                }

                // The ad reference is left as it was, so the next show or fetch attempt starts a
                // new load.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

                    // Create a new event to report back to Google.
                    val bundle =
                        bundleOf("message" to loadAdError.message, "code" to loadAdError.code)

                    // Report back to Google.
                    firebaseAnalytics.logEvent("app_open_ads_failed", bundle)
                }
            }

        val request = buildAdRequest()
        loadCallback?.let { AppOpenAd.load(application, adUnitId, request, 1, it) }
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // An ad counts as available only while it is under four hours old.
        return appOpenAd != null && isAdLoadedWithin(4)
    }

    /**
     * E.g. an ad loaded 3 h 59 min ago passes, while one loaded exactly 4 h ago gives 14,400,000
     * ms, which is not less than the limit, so it fails.
     */
    private fun isAdLoadedWithin(hours: Long): Boolean {
        val currentTime = Date().time
        val timeSinceLastAdLoaded = currentTime - lastLoadTime
        val intervalInMillis = hours * 60 * 60 * 1000L

        return timeSinceLastAdLoaded < intervalInMillis
    }

    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Screen label sent with the analytics events; it reflects currentActivity at the moment of
     * logging.
     */
    private fun getCurrentScreenName(): String =
        when (currentActivity) {
            is MainActivity -> "Home"
            is SetupWizardActivity -> "SetupScreen"
            is StoreActivity -> "StoreScreen"
            is AboutActivity -> "AboutScreen"
            is SettingsActivity -> "SettingsScreen"
            is AudioPermissionActivity -> "AudioScreen"
            is GoogleAppInstallationActivity -> "GoogleScreen"
            else -> "Something else"
        }

    /**
     * True when a fresh ad is held and the current screen would show it now, including its time
     * interval.
     */
    fun isNotEligibleForBannerAds(): Boolean {
        return isAdAvailable() && isCurrentScreenEligible()
    }

    /**
     * Checks only the per-screen flags, with no time check; it decides whether an activity is
     * tracked as currentActivity.
     */
    private fun isActivityEligible(activity: Activity): Boolean {
        // With no settings, no screen is eligible.
        val appOpenAdsSettings = AppOpenAdsSettings.getAppOpenAdsData(application) ?: return false
        return when (activity) {
            is MainActivity -> appOpenAdsSettings.homeScreen
            is SetupWizardActivity -> appOpenAdsSettings.setupScreen
            is StoreActivity -> appOpenAdsSettings.storeScreen
            is AboutActivity -> appOpenAdsSettings.aboutScreen
            is SettingsActivity -> appOpenAdsSettings.settingsScreen
            is AudioPermissionActivity -> appOpenAdsSettings.audioScreen
            is GoogleAppInstallationActivity -> appOpenAdsSettings.googleScreen
            else -> false
        }
    }

    /**
     * Reads the property once into a local so both type checks see the same value.
     */
    private fun shouldUseCachedAudioGoogleAd(): Boolean {
        val currentActivity = currentActivity
        return (currentActivity is AudioPermissionActivity ||
                currentActivity is GoogleAppInstallationActivity) &&
            isAudioGoogleCacheIntervalPassed() &&
            AppOpenAdsSettings.getAppOpenAdsData(application)?.enableCaching == true
    }

    /**
     * Caching for the audio and Google screens is decided by shouldUseCachedAudioGoogleAd instead.
     */
    private fun shouldCacheForActivity(activity: Activity): Boolean {
        val appOpenAdsSettings =
            AppOpenAdsSettings.getAppOpenAdsData(application) ?: return false
        return appOpenAdsSettings.enableCaching &&
            activity !is AudioPermissionActivity &&
            activity !is GoogleAppInstallationActivity
    }

    /**
     * Compares classes, not instances, so destroying any instance of the same type clears
     * currentActivity, even when a different instance is tracked.
     */
    private fun isCurrentActivityOfType(activity: Activity): Boolean {
        return when (activity) {
            is SetupWizardActivity -> (currentActivity is SetupWizardActivity)
            is MainActivity -> (currentActivity is MainActivity)
            is StoreActivity -> (currentActivity is StoreActivity)
            is AboutActivity -> (currentActivity is AboutActivity)
            is SettingsActivity -> (currentActivity is SettingsActivity)
            is AudioPermissionActivity -> (currentActivity is AudioPermissionActivity)
            is GoogleAppInstallationActivity -> (currentActivity is GoogleAppInstallationActivity)
            else -> false
        }
    }

    private fun isAudioGoogleScreenEligible(): Boolean {
        return (currentActivity is AudioPermissionActivity ||
                currentActivity is GoogleAppInstallationActivity) && isAudioGoogleShowIntervalPassed()
    }

    /**
     * StoreActivity also needs its own isEligibleAppOpenAdsFromWhere flag, and the audio and
     * Google screens use the per-day interval instead of the hourly one.
     */
    private fun isCurrentScreenEligible(): Boolean {
        val appOpenAdsSettings =
            AppOpenAdsSettings.getAppOpenAdsData(application) ?: return false

        return when (currentActivity) {
            is MainActivity -> appOpenAdsSettings.homeScreen && isShowIntervalPassed()
            is SetupWizardActivity -> appOpenAdsSettings.setupScreen && isShowIntervalPassed()
            is StoreActivity -> ((currentActivity as StoreActivity).isEligibleAppOpenAdsFromWhere) && appOpenAdsSettings.storeScreen && isShowIntervalPassed()
            is AboutActivity -> appOpenAdsSettings.aboutScreen && isShowIntervalPassed()
            is SettingsActivity -> appOpenAdsSettings.settingsScreen && isShowIntervalPassed()
            is AudioPermissionActivity -> appOpenAdsSettings.audioScreen && isAudioGoogleScreenEligible()
            is GoogleAppInstallationActivity -> appOpenAdsSettings.googleScreen && isAudioGoogleScreenEligible()
            else -> false
        }
    }

    /**
     * A missing limit counts as 0, so with no limit set the ad is not fetched again after it is
     * dismissed or fails to show.
     */
    private fun hasDailyCacheQuota(): Boolean {
        val appOpenAdsSettings = AppOpenAdsSettings.getAppOpenAdsData(application)
        return appOpenAdsSettings?.enableCaching == true &&
                (appOpenAdsSettings.dailyCacheLimitForAudioGoogle ?: 0) > 0
    }

    /**
     * The gap is measured from the last load on these screens, not the last show. With no
     * settings, 6 per day gives 4 hours, and a limit of 0 disables caching outright.
     */
    private fun isAudioGoogleCacheIntervalPassed(): Boolean {
        val currentTime = Date().time
        val timeSinceLastAdShown = currentTime - lastLoadedAudioGoogleTime
        val appOpenAdsSettings = AppOpenAdsSettings.getAppOpenAdsData(application)
        val adsPerDay =
            appOpenAdsSettings?.dailyCacheLimitForAudioGoogle
               ?: 6
        val hoursInADay = 24

        if (adsPerDay == 0) {
            return false
        }

        val adsInterval = try {
            hoursInADay / adsPerDay
        } catch (e: Exception) {
            4
        }
        val intervalInMillis = adsInterval * 60 * 60 * 1000L

        return timeSinceLastAdShown >= intervalInMillis
    }

    /**
     * Checks run in order: an ad already showing, then settings and screen eligibility, then
     * freshness. A missing or stale ad triggers fetchAd, and with caching disabled the load
     * callback calls back into this method.
     */
    private fun showAdIfAvailable() {
        if (isShowingAd) {
            return
        }

        if (!AppOpenAdsSettings.isEnableAppOpenAds(application) || !isCurrentScreenEligible()) {
            return
        }

        if (!isAdAvailable()) {
            fetchAd()
            return
        }

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                // Clearing the ad and stamping the show times here restarts the intervals that
                // govern the next show.
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    lastShownTime = System.currentTimeMillis()
                    if (currentActivity is AudioPermissionActivity ||
                        currentActivity is GoogleAppInstallationActivity) {
                        lastShownAudioGoogleTime = System.currentTimeMillis()
                    }
                    // Pre-loads the next ad only when caching is on with a positive audio and
                    // Google limit.
                    if (hasDailyCacheQuota()) {
                        fetchAd()
                    }
                    val currentScreenName = getCurrentScreenName()
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                    // Create a new event to report back to Google.
                    val bundle = bundleOf(
                        "shown_screens" to currentScreenName,
                    )

                    // Report back to Google.
                    firebaseAnalytics.logEvent(
                        "app_open_ads_shown",
                        bundle,
                    )
                }

                // appOpenAd is kept, so a later attempt can try the same ad while it is under four
                // hours old.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isShowingAd = false
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

                    // Create a new event to report back to Google.
                    val bundle = bundleOf()

                    // Report back to Google.
                    firebaseAnalytics.logEvent(
                        "app_open_ads_failed_to_shown",
                        bundle,
                    )

                    if (hasDailyCacheQuota()) {
                        fetchAd()
                    }
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
        // The callback is attached before show so that dismissal and failure update the state.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        val activity = currentActivity
        // With no tracked activity nothing is shown and isShowingAd stays false.
        if (activity != null) {
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isActivityEligible(activity)) return
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isCurrentActivityOfType(activity)) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Clearing the field for ineligible activities stops a pending load callback from showing over
     * them.
     */
    override fun onActivityResumed(activity: Activity) {
        if (!isActivityEligible(activity)) {
            currentActivity = null
            return
        }
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * MainActivity is tracked here but never triggers a load or show from this callback; it can
     * still get an ad through the process ON_START event.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isActivityEligible(activity)) {
            currentActivity = null
            return
        }

        currentActivity = activity

        // Skip App Open Ads for MainActivity
        if (activity is MainActivity) {
            return
        }

        when {
            // The first matching branch wins: with no fresh ad and caching applicable it only
            // pre-loads, otherwise an eligible screen attempts a show.
            !isAdAvailable() && (shouldUseCachedAudioGoogleAd() || shouldCacheForActivity(activity)) -> fetchAd()
            isCurrentScreenEligible() -> showAdIfAvailable()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // The app returning to the foreground attempts a show on the tracked activity, if there is
        // one.
        when (event) {
            Lifecycle.Event.ON_START -> showAdIfAvailable()
            else -> Unit
        }
    }

    companion object {
    }
}
