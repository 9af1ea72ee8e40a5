/*
 * Stores an onboarding model as JSON in preferences before each test, then starts
 * NormenoPlusAppInstallationActivity and checks its header texts, its rotating cards and its
 * install button. Of the four card entries, only "welcome" and "bits" are expected to show, in
 * that order. The front card is read from the last child of the two card views. The button opens
 * the Play Store page for the model's package, or the web page when the store intent cannot be
 * resolved.
 */
package normeno.keyboard

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.inputmethod.latin.settings.SettingsUtils
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.infinite_cards_ext.ShuffleCardsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NormenoPlusAppInstallationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storeTheModel() {
        // commit writes synchronously, so the model is stored before the activity starts and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(SettingsUtils.PREF_NORMENO_PLUS_ONBOARD_MODEL, """
            {"normeno_plus_title_text":"Normeno Plus","normeno_plus_subtitle_text":"More for you","normeno_plus_button_text":"Get it",
             "normeno_plus_package_name":"example.plus","cards":[{"card_name":"welcome","description":"Welcome aboard"},
             {"card_name":"unknown","description":"Dropped"},null,{"card_name":"bits","description":"Earn bits"}]}""").commit()
    }

    private fun start() = Robolectric.buildActivity(NormenoPlusAppInstallationActivity::class.java,
        Intent(app, NormenoPlusAppInstallationActivity::class.java)).setup()

    private fun text(activity: NormenoPlusAppInstallationActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /** The description on the front card (the last child: it draws on top). */
    private fun frontCard(activity: NormenoPlusAppInstallationActivity): String {
        val cards = activity.requireViewById<ShuffleCardsView>(R.id.infiniteCardView)
        // Exactly two card views exist at a time; the last child draws on top.
        assertEquals(2, cards.childCount)
        val card = cards.getChildAt(cards.childCount - 1) as ViewGroup
        // single() fails unless the card holds exactly one TextView.
        return (0 until card.childCount).map { card.getChildAt(it) }.filterIsInstance<TextView>().single().text.toString()
    }

    @Test
    fun showsTheHeaderAndCardsThatAdvanceEveryFourSecondsUntilPaused() {
        val controller = start()
        val activity = controller.get()
        idleFrames(1000)
        assertEquals("Normeno Plus", text(activity, R.id.tvTitle))
        assertEquals("More for you", text(activity, R.id.tvSubTitle))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.normenoPlusTitle).visibility)
        // The first card shown is the one named "welcome".
        assertEquals("Welcome aboard", frontCard(activity))
        idleFrames(3500)
        // 1000 plus 3500 of idle time pass the four-second step once, so the front card moves on
        // to "bits".
        assertEquals("Earn bits", frontCard(activity))

        // Once paused, a further 4000 leaves the front card as it was: the rotation stops on
        // pause.
        controller.pause()
        idleFrames(4000)
        assertEquals("Earn bits", frontCard(activity))
    }

    @Test
    fun buttonOpensTheStorePageOrTheWebPageWithoutTheStore() {
        val activity = start().get()
        activity.requireViewById<View>(R.id.tvGetNormenoPlusNow).performClick()
        // Without activity checks the store intent starts as is, aimed at the Play Store package,
        // and the activity finishes afterwards.
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=example.plus"), market.data)
        assertEquals("com.android.vending", market.`package`)
        assertTrue(activity.isFinishing)

        val second = start().get()
        // checkActivities(true) makes starting an intent that nothing resolves throw, so the
        // market URI cannot start here.
        shadowOf(app).checkActivities(true)
        // Only the https Play page resolves, to a browser entry, so the button must fall back to
        // that URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.plus")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        second.requireViewById<View>(R.id.tvGetNormenoPlusNow).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=example.plus", shadowOf(second).nextStartedActivity.dataString)
    }
}
