/*
 * Robolectric tests of how screens behave when an ad never fills. One test runs the setup wizard
 * twice: first with no app-open ad settings saved, then with settings that enable the ad. It
 * checks the analytics events recorded in FirebaseAnalytics.events. The other test opens the key
 * map screen of MainActivity with the banner setting on and waits for the ad area to be hidden.
 * The events list is cleared before each test, so each test reads only its own events.
 */
package app.ads

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.ui.shownText
import app.ui.waitFor
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.settings.AppOpenAdsSettings
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.keyboard.NormenoApp
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.idleFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Ads never fill (the ad stand-in): the screens that ask for one go on without it. */
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Looked up on each use, so every test gets the application Robolectric builds for it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NormenoApp
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Locks the shared list, as every other read of it in this class does.
     */
    @Before
    fun clearEvents() = synchronized(FirebaseAnalytics.events) { FirebaseAnalytics.events.clear() }

    @After
    fun settle() = idleFrames(200)

    /**
     * Only events whose name starts with app_open_ads count, so other analytics events do not
     * disturb the assertions.
     */
    private fun appOpenEvents() = synchronized(FirebaseAnalytics.events) {
        FirebaseAnalytics.events.filter { it.name.startsWith("app_open_ads") }
    }

    @Test
    fun appOpenAdIsAskedForOnlyWhenTheSettingsAllowItAndTheScreenRunsWithoutIt() {
        val manager = app.appOpenManager!!
        // No remote settings yet: no app-open ad is asked for.
        Robolectric.buildActivity(SetupWizardActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(appOpenEvents().isEmpty())

        // commit rather than apply, so the setting is written synchronously before the next
        // activity reads it.
        prefs.edit().putString(AppOpenAdsSettings.PREF_APP_OPEN_ADS_DATA,
            """{"ad_show_interval":4,"enable":true,"home_screen":true,"setup_screen":true,"store_screen":true}""").commit()
        val setup = Robolectric.buildActivity(SetupWizardActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val events = appOpenEvents()
        // Exactly one event, a failure: the ad was asked for once and did not load.
        assertEquals(listOf("app_open_ads_failed"), events.map { it.name })
        assertEquals(3, events[0].params!!.getInt("code"))
        assertFalse(manager.isAdAvailable())
        // With no ad held, the screens' banners are not held back.
        assertFalse(manager.isNotEligibleForBannerAds())
        // The activity still reaches RESUMED, so the failed load did not hold the screen back.
        assertEquals(Lifecycle.State.RESUMED, setup.get().lifecycle.currentState)
    }

    @Test
    fun keyMapsAskForABannerAndHideTheAdAreaWhenItDoesNotFill() {
        // Turns the banner on for the tutorial home screen through the saved ad status setting.
        prefs.edit().putString(AiSettingsCache.PREF_ADMOB_AD_SHOW_STATUS, """{"tutorial_home":true}""").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames()
        activity.click("Key map")
        val content = activity.window.decorView
        // Waits until the key map text is on screen, so the ad area is checked only after the
        // screen has loaded.
        activity.waitFor("the key maps") { content.shownText("সহজ") }
        val adsParent = content.findViewById<LinearLayout>(R.id.adsParent)
        // The area must end GONE and hold no child views.
        activity.waitFor("the ad area hidden") { adsParent.takeIf { it.visibility == View.GONE } }
        assertEquals(0, adsParent.childCount)
    }
}
