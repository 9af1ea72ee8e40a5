/*
 * Drives the keyboard service and the offline-translation setup screen under Robolectric against a
 * StandInServer, whose address goes into a system property before each test. Tests type into the
 * translation bar and then poll with waitUntil until the translation lands in the target EditText
 * or a prompt shows. Offline cases first install the split module and then the bn and en models
 * through OfflineModuleManager, in that order. Rate limits and a lost connection are made on the
 * server side, by its request limit or by closing it.
 */
package normeno.keyboard.translate

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import com.android.inputmethod.keyboard.KeyboardViewManager
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.InputView
import com.android.inputmethod.latin.LatinIme
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import normeno.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop
     * closes again.
     */
    private val server = StandInServer.start()
    private val editor = EditText(app)
    private val manager get() = KeyboardViewManager.getInstance()

    @Before
    fun pointAtServer() {
        System.setProperty("translate.api.base", server.baseUrl + "/translate_a/")
        // The manager comes from getInstance, not from this instance, so a translation type chosen
        // in an earlier test would otherwise still be set.
        manager.selectedTranslationType = null
    }

    @After
    fun stop() {
        server.close()
    }

    /** The keyboard, started in editor, with its translation bar open (strip's translate icon). */
    private fun openTranslationBar(): LatinIme {
        val ime = Robolectric.setupService(LatinIme::class.java)
        // Sets the input view first. It then binds the EditText's connection with startInput and
        // shows the keyboard with onStartInputView, so translations have a target editor.
        ime.setInputView(ime.onCreateInputView())
        val editorInfo = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editor.onCreateInputConnection(editorInfo), editorInfo)
        ime.onStartInputView(editorInfo, false)
        // The strip's translate button sits in the same view tree as the translation field, so
        // that field's root view can find it.
        manager.translationEditField.rootView.findViewById<View>(R.id.suggestions_strip_translate).performClick()
        return ime
    }

    /**
     * Each code point goes in as one key code: শুভ sends three and শুভ সকাল sends eight, the space
     * included.
     */
    private fun type(ime: LatinIme, text: String) = text.codePoints().forEach { ime.onCodeInput(it) }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails after 10 s of wall-clock time, naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The main looper runs 50 ms of its queue, and the real sleep gives other threads,
            // such as the server's, time to answer.
            Thread.sleep(20)
        }
    }

    private fun installModule(): OfflineModuleManager = OfflineModuleManager(app).apply {
        requestTranslationFeatureInstall()
        // Returns the manager only once its module state is Ready, so installModuleAndModels
        // starts model downloads after that.
        waitUntil("the module") { offlineFeatureDownloadState.value == downloadstate.Ready }
    }

    private fun installModuleAndModels() = installModule().apply {
        downloadLanguageModels("bn", "en")
        waitUntil("the models") { languageModelDownloadState.value == downloadstate.Completed }
    }

    @Test
    fun typedTextIsTranslatedOnlineIntoTheEditor() {
        val ime = openTranslationBar()
        type(ime, "শুভ সকাল")
        waitUntil("the translation") { editor.text.toString() == "good morning" }
        assertEquals("শুভ সকাল", manager.translationEditField.text.toString())
        assertEquals(TranslationType.ONLINE, manager.selectedTranslationType)
        // The server saw a single gtx request, although the phrase arrived as eight separate key
        // codes.
        assertEquals(1, server.translate.requestsOf("gtx"))
    }

    @Test
    fun rateLimitWithoutOfflineModulePromptsItsInstallWhichOpensTheSetup() {
        // A limit of 0 makes the server turn down the first translation request as rate-limited.
        server.translate.requestLimit = 0
        val ime = openTranslationBar()
        type(ime, "শুভ")
        val prompt = manager.modelDownloadWarning
        waitUntil("the install prompt") { manager.secondVisibilityGroup.visibility == View.VISIBLE }
        assertEquals("install_module", prompt.tag)
        assertEquals(View.GONE, manager.mainVisibilityGroup.visibility)
        assertEquals(app.getString(R.string.translation_rate_limit_exceeded_str), ShadowToast.getTextOfLatestToast())
        val text = prompt.text as Spanned
        // single() also checks that the prompt holds exactly one clickable span. Clicking that
        // span starts the setup screen.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(prompt)
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DownloadOfflineTranslationActivity::class.java.name, started.component!!.className)
        assertEquals("install_module", started.getStringExtra("custom_action_type"))
    }

    @Test
    fun rateLimitFallsBackToOfflineTranslationOnceItsModelsAreDownloaded() {
        installModuleAndModels()
        server.translate.requestLimit = 0
        val ime = openTranslationBar()
        type(ime, "শুভ সকাল")
        waitUntil("the offline translation") { editor.text.toString() == "good morning" }
        assertEquals(TranslationType.OFFLINE, manager.selectedTranslationType)
        // The right toggle is the offline one, and it ends up selected once the fallback has
        // happened.
        assertTrue(manager.rightToggleBtn.isSelected)
    }

    @Test
    fun withoutConnectionTheDownloadedOfflineModelsAreChosen() {
        installModuleAndModels()
        // Closing the server before the bar opens makes requests fail as they would without a
        // connection.
        server.close()
        val ime = openTranslationBar()
        type(ime, "শুভ")
        waitUntil("offline") { manager.selectedTranslationType == TranslationType.OFFLINE }
        assertEquals(app.getString(R.string.no_internet_str), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineWithoutModelsPromptsTheirDownloadByLanguageName() {
        installModule()
        openTranslationBar()
        // With the module but no models, asking for offline shows the download prompt instead of
        // translating.
        manager.rightToggleBtn.performClick()
        val prompt = manager.modelDownloadWarning
        waitUntil("the download prompt") { manager.secondVisibilityGroup.visibility == View.VISIBLE }
        assertEquals("download_model", prompt.tag)
        assertTrue(prompt.text.toString(), prompt.text.startsWith("Offline translation from বাংলা to ইংরেজি"))
    }

    @Test
    fun setupScreenInstallsTheModuleThenDownloadsTheModelsThenIsDone() {
        val intent = Intent(app, DownloadOfflineTranslationActivity::class.java).putExtra("custom_action_type", "install_module")
        val activity = Robolectric.buildActivity(DownloadOfflineTranslationActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val button = activity.findViewById<TextView>(R.id.downloadBtn)
        button.performClick()
        // The button stays disabled while the install and the downloads run.
        assertTrue(!button.isEnabled)
        waitUntil("Done") { button.text == "Done" }
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.loading1, R.id.loading2).map { activity.findViewById<View>(it).visibility })
        assertTrue("Offlinetranslation" in SplitInstallManagerFactory.create(app).installedModules)
        // isLanguageModelsDownloaded gives a nullable Flow, and first() takes its first value.
        assertTrue(runBlocking { OfflineModuleManager(app).isLanguageModelsDownloaded("bn", "en")!!.first() })
        button.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setupScreenRecreatedShowsItsStepsOnce() {
        val intent = Intent(app, DownloadOfflineTranslationActivity::class.java).putExtra("custom_action_type", "install_module")
        // recreate() destroys and rebuilds the activity from its saved state, so the setup
        // fragment must not be added again on top of the restored one.
        val activity = Robolectric.buildActivity(DownloadOfflineTranslationActivity::class.java, intent).setup().recreate().get()
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is OfflineTranslationDownloadFragment })
    }

    @Test
    fun choosingLanguagesSavesThem() {
        openTranslationBar()
        // The keyboard's views in a window, as the system shows them (the picker takes its token).
        val root = generateSequence(manager.translationEditField as View) { it.parent as? View }.first { it is InputView }
        (root.parent as ViewGroup).removeView(root)
        // A view that has a parent can't become another window's content, so the root was removed
        // from its parent just above.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        // Each triple names a picker view, the preference key it saves under and the language to
        // choose.
        for ((picker, key, choice) in listOf(Triple(R.id.translation_source_lang, "language_source", "Afrikaans"),
                Triple(R.id.translation_target_lang, "language_target", "Arabic"))) {
            root.findViewById<TextView>(picker).performClick()
            ShadowLooper.idleMainLooper()
            // Only rows the RecyclerView has laid out are its children, so the chosen languages
            // must be among them.
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.languageRecyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.languageTextView).text == choice }.performClick()
            // Checks that the choice was stored and not only shown, by reading the preference back
            // under its key.
            assertEquals(choice, AiSettingsCache.getLanguageItem(app, key, LanguageItem.DEFAULT_EN).name)
            assertEquals(choice, root.findViewById<TextView>(picker).text)
            assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        }
        assertEquals("af" to "ar", manager.sourceLang.code to manager.targetLang.code)
    }
}
