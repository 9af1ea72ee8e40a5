/*
 * Drives LatinIme's AI panel as a user would: start the service in an EditText, tap the strip's AI
 * button, pick an action by its shown label and continue, then check the editor's text, the
 * panel's messages and the credits the server counts for writer. @Before sets the AI API base and
 * signs in with a saved Play subscription; @After signs out and closes the server, which each test
 * instance starts anew. shownText finds views by visible label, and waitFor idles the main looper
 * until a lookup returns non-null.
 */
package com.android.inputmethod.latin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.tap
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.auth.FirebaseAuth
import normeno.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import java.util.concurrent.TimeUnit

// The keyboard's AI panel, opened from the suggestion strip, against the stand-in AI server.
@RunWith(RobolectricTestRunner::class)
class AiPanelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    private val editor = EditText(app)

    @Before
    fun signIn() {
        System.setProperty("ai.api.base", server.baseUrl)
        FirebaseAuth.getInstance().signInWithUid("writer")
        // the AI subscription, as a purchase on Play saves it
        AiSettingsCache.setsBooleanIntoPref(app, "pref_ai_gplay_subscribed", true)
    }

    @After
    fun stop() {
        FirebaseAuth.getInstance().signInWithUid(null)
        server.close()
    }

    /** The keyboard started in the editor holding [text], with its AI panel open and the actions shown. */
    private fun openPanel(text: String): View {
        val ime = Robolectric.setupService(LatinIme::class.java)
        ime.setInputView(ime.onCreateInputView())
        val editorInfo = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editor.onCreateInputConnection(editorInfo), editorInfo)
        ime.onStartInputView(editorInfo, false)
        // The starting text goes in through the service's own input connection, so it sits in the
        // editor before the panel opens.
        ime.currentInputConnection.commitText(text, 1)
        // The panel is looked up in the same view tree as the main keyboard view.
        val inputView = ime.mKeyboardSwitcher.mainKeyboardView.rootView
        inputView.findViewById<View>(R.id.suggestions_strip_ai).performClick()
        val panel = inputView.findViewById<View>(R.id.ai_features_panel)
        // The Reply label being shown marks that the action list is up.
        waitFor("the actions") { panel.shownText("Reply") }
        return panel
    }

    /** The text view showing [text] in this view, counting only views visible up to this one. */
    private fun View.shownText(text: String): TextView? {
        // Depth-first in child order; an invisible view hides its whole subtree, and the first
        // match wins when labels repeat.
        if (visibility != View.VISIBLE) return null
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownText(text)?.let { return it }
        return null
    }

    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        // Ten seconds of wall time: each round advances the main looper 50 ms, tries get, then
        // sleeps 20 ms; get runs once more after the deadline before check throws
        // IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * The text tab's continue button; the image tab has its own, ai_btn_continue_wrapper.
     */
    private fun View.continueAction() = findViewById<View>(R.id.ai_text_btn_continue_wrapper).performClick()

    @Test
    fun aTextActionReplacesTheTypedTextAndSpendsACredit() {
        server.ai.addCredits("writer", 1)
        val panel = openPanel("hello   world")
        panel.shownText("Fix grammar")!!.tap()
        panel.continueAction()
        // The used-and-left message shows once the server has answered: 1 credit spent out of 1.
        waitFor("the result") { panel.shownText("1 credits used, 0 left") }
        assertEquals("Hello world.", editor.text.toString())
        // The server's count confirms the credit was taken: 1 - 1 = 0.
        assertEquals(0, server.ai.creditsOf("writer"))

        // undo puts the typed text back
        panel.findViewById<View>(R.id.ai_btn_undo).performClick()
        assertEquals("hello   world", editor.text.toString())
    }

    @Test
    fun theReplyActionOffersTheSplitSuggestionsAndATapReplacesTheOneSentBefore() {
        // The editor starts empty; the suggestions below quote this clipboard message.
        server.ai.addCredits("writer", 1)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("message", "are you coming?"))
        val panel = openPanel("")
        panel.shownText("Reply")!!.tap()
        panel.continueAction()
        val suggestions = waitFor("the suggestions") {
            panel.findViewById<ViewGroup>(R.id.ai_reply_suggestions_container).takeIf { it.childCount > 0 }
        }
        // Each suggestion row holds its text in its first child.
        val texts = (0 until suggestions.childCount).map { ((suggestions.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf("Thanks for your message!", "Got it: Are you coming?", "Let me get back to you on this."), texts)
        // Tapping another suggestion replaces the one put in before rather than adding to it.
        suggestions.getChildAt(1).performClick()
        assertEquals("Got it: Are you coming?", editor.text.toString())
        suggestions.getChildAt(0).performClick()
        assertEquals("Thanks for your message!", editor.text.toString())
    }

    @Test
    fun withoutCreditsOrSignInTheActionShowsItsMessageAndLeavesTheText() {
        // No credits were added for writer in this test.
        val panel = openPanel("hello")
        panel.shownText("Rephrase")!!.tap()
        panel.continueAction()
        waitFor("the message") { panel.shownText("Not enough credits for this action.") }
        assertEquals("hello", editor.text.toString())

        panel.findViewById<View>(R.id.ai_btn_close).performClick()
        // Signed out with the panel closed; the next tap shows the sign-in message at once, with
        // no wait, and !! fails the test if it is absent.
        FirebaseAuth.getInstance().signInWithUid(null)
        panel.shownText("Rephrase")!!.tap()
        panel.shownText("Sign in to use AI actions.")!!
    }

    @Test
    fun anImageActionWithAStyleMakesAnImageAndSpendsItsCost() {
        // 5 credits for an action costing 3, leaving 2.
        server.ai.addCredits("writer", 5)
        val panel = openPanel("")
        panel.findViewById<View>(R.id.ai_tab_image).performClick()
        panel.shownText("Sticker")!!.tap()
        panel.shownText("Cute")!!.tap()
        panel.findViewById<View>(R.id.ai_btn_continue_wrapper).performClick()
        waitFor("the image") { panel.shownText("3 credits used, 2 left") }
        assertNotNull(panel.findViewById<ImageView>(R.id.ai_generated_image).drawable)
        assertEquals(2, server.ai.creditsOf("writer"))
    }

    @Test
    fun anImageActionsContinueButtonQuotesItsCost() {
        // No credits are added: the cost is quoted on the button before any call is made.
        val panel = openPanel("")
        panel.findViewById<View>(R.id.ai_tab_image).performClick()
        panel.shownText("Cartoon")!!.tap()
        assertEquals("Continue (3 credits)", panel.findViewById<TextView>(R.id.ai_btn_continue).text.toString())
    }
}
