/*
 * Drives the LatinIme service under Robolectric the way the system would, then checks what reaches
 * the EditText and what the keyboard draws. startIme creates the service, installs its input view
 * and binds an input connection made by editText. keyboardView then measures and lays out the main
 * keyboard view so its keys have positions, and tap, type and ctrl feed touch and hardware key
 * events into it. Settings are written to prefs before startIme when the service must see them at
 * start, or followed by loadSettings or a new onStartInputView when changed later. Tests that
 * expect BanglaPhoneticFixerSetup's work idle the main looper right after starting.
 */
package com.android.inputmethod.latin

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import app.clipboard.ClipboardDatabase
import app.keyboard.theme.CustomThemeViewModel
import com.android.inputmethod.keyboard.Key
import com.android.inputmethod.keyboard.Keyboard
import com.android.inputmethod.keyboard.KeyboardSwitchState
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.settings.SettingsActivity
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LatinImeTest {
    /**
     * The test application's default preferences; tests write settings here, before the service
     * starts, to choose the layout, theme or limits it works with.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Every commit the service makes lands in this editor's text, which the tests assert on; JUnit
     * builds a fresh test object per test method, so each test starts with an empty editor.
     */
    private val editText = EditText(RuntimeEnvironment.getApplication())

    /** The service as the system runs it: created, its input view made, input started in editText. */
    private fun startIme(): LatinIme {
        // setupService runs onCreate; the steps below follow the order the framework uses: build
        // the input view, start input on a connection, then start the input view.
        val ime = Robolectric.setupService(LatinIme::class.java)
        ime.setInputView(ime.onCreateInputView())
        val editorInfo = EditorInfo()
        // The connection comes from editText itself, so committed and composing text ends up in
        // its Editable.
        val ic = editText.onCreateInputConnection(editorInfo)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(ic, editorInfo)
        ime.onStartInputView(editorInfo, false)
        return ime
    }

    /**
     * A view built off-screen has no size, so touches and drawing would miss it; the view is
     * measured to exactly the keyboard's width, with its height left to the view, then laid out at
     * the origin.
     */
    private fun keyboardView(ime: LatinIme): MainKeyboardView = ime.mKeyboardSwitcher.mainKeyboardView.also {
        val width = it.keyboard.width
        it.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        it.layout(0, 0, it.measuredWidth, it.measuredHeight)
    }

    /**
     * Throws NoSuchElementException when the current layout has no key with that label, which
     * fails the test at that point.
     */
    private fun key(view: MainKeyboardView, label: String): Key = view.keyboard.keys.first { it.label == label }

    /**
     * Sends a down and an up at the key's centre; for example, a key at x 10 with width 40 is hit
     * at x 30. With holdMs above zero the main looper is advanced by that time between the two
     * events, so delayed long-press work runs, and the up event is timed at t + holdMs.
     */
    private fun tap(view: MainKeyboardView, key: Key, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        val x = key.x + key.width / 2f
        val y = key.y + key.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (holdMs > 0) ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Taps the keys labelled with each character of the text. */
    private fun type(view: MainKeyboardView, text: String) = text.forEach { tap(view, key(view, it.toString())) }

    /**
     * Draws the whole view into a new ARGB_8888 bitmap and reads one pixel, so colours are
     * compared as 0xAARRGGBB ints.
     */
    private fun pixelOf(view: MainKeyboardView, x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    /**
     * Builds a left-Ctrl chord: both the general and the left-side Ctrl meta flags are set on the
     * down and the up event, which go straight to onKeyDown and onKeyUp.
     */
    private fun ctrl(ime: LatinIme, keyCode: Int) {
        val meta = KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON
        ime.onKeyDown(keyCode, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, meta))
        ime.onKeyUp(keyCode, KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, meta))
    }

    @Test
    fun inputViewDrawsTheKeyboardInTheSavedThemeFromTheNextStart() {
        val ime = startIme()
        // Runs the main looper's queued work first; the fixer is only expected to exist after
        // that.
        ShadowLooper.idleMainLooper()
        assertNotNull(ime.inputLogic.banglaPhoneticFixer) // installed by BanglaPhoneticFixerSetup
        var view = keyboardView(ime)
        // The keyboard view sits two levels below InputView, which must also hold the suggestion
        // strip.
        assertNotNull((view.parent.parent as InputView).findViewById<SuggestionStripView>(R.id.suggestion_strip_view))
        val q = key(view, "q")
        // Sampling 8 px in from the key's left edge at mid-height reads the key's background
        // rather than its label.
        assertEquals(0xFFFFFFFF.toInt(), pixelOf(view, q.x + 8, q.y + q.height / 2)) // Light's keys

        // Saving a theme id does not change the view already shown; the pixels are checked only
        // after the next onStartInputView.
        KeyboardTheme.saveKeyboardThemeId(200, prefs, "light_mode_theme")
        ime.onStartInputView(EditorInfo(), false)
        // keyboardView measures and lays out again after the restart before the same key position
        // is sampled.
        view = keyboardView(ime)
        assertEquals(0xFF455A64.toInt(), pixelOf(view, q.x + 8, q.y + q.height / 2)) // Dark's keys
        assertEquals(0xFF263238.toInt(), pixelOf(view, 0, 0)) // Dark's background
    }

    @Test
    fun aCustomThemeAppliedByIdDrawsTheKeysInItsKeyColour() {
        ClipboardDatabase.instance = null // the app's process starts anew
        // The theme is saved before the service starts, so the very first start must draw its key
        // colour.
        CustomThemeViewModel(RuntimeEnvironment.getApplication()).apply {
            setKeyBackground(0xFF00C853.toInt())
            saveTheme(RuntimeEnvironment.getApplication(), "Mine", true, KeyboardTheme.LIGHT_MODE_THEME_KEY)
        }
        val view = keyboardView(startIme())
        val q = key(view, "q")
        assertEquals(0xFF00C853.toInt(), pixelOf(view, q.x + 8, q.y + q.height / 2))
    }

    @Test
    fun typingAWordRaisesTheBitCountTheProviderAnswersUpToTheLimit() {
        // A limit of 8 and phonetic input off, so the letters passed to onCodeInput are typed as
        // plain Latin characters.
        prefs.edit().putInt("maximum_bits_limit", 8).putBoolean(AiSettingsCache.PREF_PHONETIC_ENABLED, false).commit()
        val ime = startIme()
        val uri = Uri.parse("content://normeno.keyboard.bitprovider")
        // Queries the provider with "typing" as the selection argument and reads the first column
        // of the first row.
        fun typingBits() = ime.contentResolver.query(uri, null, null, arrayOf("typing"), null)!!
            .use { it.moveToFirst(); it.getInt(0) }
        "hello".forEach { ime.onCodeInput(it.code) }
        // Five letters typed so far, below the limit, give 5.
        assertEquals(5, typingBits())
        "world".forEach { ime.onCodeInput(it.code) }
        // After "world" ten letters have been typed in all.
        ime.onDestroy() // the keyboard stops: the stored count answers
        // Ten letters, yet the count read after onDestroy is 8, the limit set above.
        assertEquals(8, typingBits())
    }

    @Test
    fun keysAndCommitTextConsumerCommitToTheEditor() {
        // Phonetic input off, so each tapped letter goes to the editor as it is.
        prefs.edit().putBoolean(AiSettingsCache.PREF_PHONETIC_ENABLED, false).commit()
        val ime = startIme()
        val view = keyboardView(ime)
        tap(view, key(view, "q"))
        tap(view, key(view, "⇧"))
        tap(view, key(view, "A"))
        tap(view, key(view, "b")) // the shift held for one letter only
        // Traced: q commits "q", shift then A gives "qA", b follows in lower case, and backspace
        // removes it, leaving "qA" before the consumer appends " আমি".
        tap(view, key(view, "⌫"))
        CommitTextConsumer(ime).apply(" আমি")
        assertEquals("qA আমি", editText.text.toString())
    }

    @Test
    fun hardwareShortcutsToggleEmojiAndShiftedSymbols() {
        val ime = startIme()
        // Ctrl+E enters emoji; the same chord again leaves it, to OTHER.
        ctrl(ime, KeyEvent.KEYCODE_E)
        assertEquals(KeyboardSwitchState.EMOJI, ime.mKeyboardSwitcher.keyboardSwitchState)
        ctrl(ime, KeyEvent.KEYCODE_E)
        assertEquals(KeyboardSwitchState.OTHER, ime.mKeyboardSwitcher.keyboardSwitchState)
        // Ctrl+period opens the shifted symbols layout.
        ctrl(ime, KeyEvent.KEYCODE_PERIOD)
        assertEquals(Keyboard.ELEMENT_SYMBOLS_SHIFTED, ime.mKeyboardSwitcher.mainKeyboardView.keyboard.elementId)

        // With the shortcuts preference off and settings reloaded, Ctrl+E no longer reaches emoji,
        // so the state stays on the shifted symbols from before.
        prefs.edit().putBoolean(AiSettingsCache.PREF_KEYBOARD_SHORTCUTS_ENABLED, false).commit()
        ime.loadSettings()
        ctrl(ime, KeyEvent.KEYCODE_E)
        assertEquals(KeyboardSwitchState.SYMBOLS_SHIFTED, ime.mKeyboardSwitcher.keyboardSwitchState)
    }

    /** The layout dialog that a long press on ',' shows. */
    private fun longPressComma(ime: LatinIme): Dialog {
        val view = keyboardView(ime)
        // Holding for 1000 ms lets the long press fire before the up event; the dialog it opens is
        // taken as the latest one Robolectric saw, and it must be showing.
        tap(view, key(view, ","), holdMs = 1000)
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun longPressOnCommaShowsTheLayoutDialogWhoseOptionsOpenTheSettings() {
        val ime = startIme()
        val dialog = longPressComma(ime)
        assertTrue(dialog.findViewById<SwitchMaterial>(R.id.avro).isChecked) // phonetic, on from the start
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.arabic).visibility) // not installed
        // The long press types nothing: no comma reaches the editor.
        assertEquals("", editText.text.toString())

        // The settings option must start SettingsActivity with "long_press_comma" as its "entry"
        // extra.
        dialog.findViewById<View>(R.id.keyboard_settings).performClick()
        val intent = shadowOf(ime).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        assertEquals("long_press_comma", intent.getStringExtra("entry"))
        // Building that activity from the same intent must put a fragment into its content view.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        assertNotNull(settings.fragmentManager.findFragmentById(android.R.id.content))
    }

    @Test
    fun switchingProvatOnInTheLayoutDialogShowsItsKeys() {
        val ime = startIme()
        // Turning Provat on stores the "bangla_provat" layout suffix and rebuilds the alphabet
        // with Provat's keys, checked by the first three labels.
        longPressComma(ime).findViewById<SwitchMaterial>(R.id.provat).performClick()
        assertEquals("bangla_provat", AiSettingsCache.readActiveKeyboardLayoutSetSuffix(prefs))
        val view = keyboardView(ime)
        assertEquals(Keyboard.ELEMENT_ALPHABET, view.keyboard.elementId)
        assertEquals(listOf("দ", "ূ", "ী"), view.keyboard.keys.take(3).map { it.label })
        // Tapping a Provat key writes its label to the editor.
        tap(view, key(view, "আ"))
        assertEquals("আ", editText.text.toString())
    }

    @Test
    fun phoneticTypingComposesTheBanglaWordAndCommitsItAtASeparator() {
        val ime = startIme()
        ShadowLooper.idleMainLooper() // BanglaPhoneticFixerSetup
        val view = keyboardView(ime)
        // Traced: a gives আ, m gives ম and o adds nothing, so the editor shows "আম", all of it
        // still composing from index 0.
        type(view, "amo")
        assertEquals("আম", editText.text.toString()) // an o after a consonant writes nothing
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editText.text))
        // After backspace the letters typed are "am"; "i" then turns them into আমি, and the space
        // commits the word, ending composition (span start -1).
        tap(view, key(view, "⌫")) // takes the Latin o: "am"
        type(view, "i ")
        assertEquals("আমি ", editText.text.toString())
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(editText.text))
        tap(view, key(view, "⌫")) // no word: the space goes
        assertEquals("আমি", editText.text.toString())
        // "am" composes আম again; onFinishInputView leaves it in the editor, and the i typed
        // afterwards starts a new word on its own, written as ই.
        type(view, "am")
        ime.onFinishInputView(false) // the word stays as it shows; the next letter starts another
        tap(view, key(view, "i"))
        assertEquals("আমিআমই", editText.text.toString())
    }

    @Test
    fun modeSwitchRebuildsTheKeyboardOnTheAlphabet() {
        val ime = startIme()
        // Switches to symbols first, so onModeSwitch has to bring the keyboard back to the
        // alphabet.
        ime.onCodeInput(Keyboard.CODE_SWITCH_ALPHA_SYMBOL)
        ime.imeActionListener.onModeSwitch()
        assertEquals(Keyboard.ELEMENT_ALPHABET, ime.mKeyboardSwitcher.mainKeyboardView.keyboard.elementId)
    }

    @Test
    fun theLanguageKeyMovesFromPhoneticToEnglishAndBack() {
        val ime = startIme()
        ShadowLooper.idleMainLooper() // BanglaPhoneticFixerSetup
        val view = keyboardView(ime)
        type(view, "ami ")
        // The globe key moves from phonetic to English; "hi " is then written in Latin letters.
        tap(view, key(view, "🌐"))
        ime.imeActionListener.onModeSwitch() // a change in the layout dialog keeps English
        type(view, "hi ")
        // The second globe tap returns to phonetic, so "ami " becomes আমি again.
        tap(view, key(view, "🌐"))
        type(view, "ami ")
        assertEquals("আমি hi আমি ", editText.text.toString())
    }

    @Test
    fun withPhoneticAndProvatOnTheLanguageKeyGoesThroughEnglishPhoneticAndProvat() {
        // Provat is stored as the active layout before start, so the keyboard opens on Provat's
        // keys.
        prefs.edit().putString(AiSettingsCache.PREF_ACTIVE_KEYBOARD_LAYOUT_SET_SUFFIX, "bangla_provat").commit()
        val ime = startIme()
        ShadowLooper.idleMainLooper() // BanglaPhoneticFixerSetup
        val view = keyboardView(ime)
        assertEquals("দ", view.keyboard.keys[0].label) // Provat's keys
        // The cycle traced: Provat, then English writes "a ", then phonetic writes "আ ", then
        // Provat again.
        tap(view, key(view, "🌐"))
        type(view, "a ") // English
        tap(view, key(view, "🌐"))
        type(view, "a ") // Phonetic
        tap(view, key(view, "🌐"))
        assertEquals("দ", view.keyboard.keys[0].label)
        assertEquals("a আ ", editText.text.toString())
    }
}
