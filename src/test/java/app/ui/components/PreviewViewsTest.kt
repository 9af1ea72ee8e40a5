/*
 * Repeats by hand the steps a theme screen takes to inflate a keyboard preview, then checks the
 * resulting PreviewViews. It looks up theme 201, wraps the application context in its style and
 * inflates the preview layout. It then builds a keyboard from the current settings and subtype and
 * sets it on the keyboard view. The assertions cover the first key's label, the keyboard view's
 * solid background colour, the suggestion strip and the layout params of the background image.
 */
package app.ui.components

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.latin.InputView
import com.android.inputmethod.latin.SubtypeManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import com.android.inputmethod.latin.utils.KeyboardDimensUtils
import normeno.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreviewViewsTest {
    /** The steps of the theme screens' inflateKeyboardPreview. */
    @Test
    fun themePreviewInflatesTheKeyboardInTheThemesColours() {
        // The !! fails the test at once if no theme has this id.
        val theme = KeyboardTheme.searchKeyboardThemeById(201, KeyboardTheme.KEYBOARD_THEMES)!!
        // Inflating through this wrapper makes the layout resolve its attributes from the theme's
        // style.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme.styleId)
        val root = LayoutInflater.from(context).inflate(R.layout.theme_preview_keyboard, null) as InputView
        val keyboardView = root.findViewById<MainKeyboardView>(R.id.keyboard_view)!!
        val settings = AiSettingsCache.getInstance().current
        // Width is the default keyboard width, and height comes from getKeyboardHeight with a 0.8
        // scale. Both fifth-row options are off, and the voice key and layout name follow the
        // current settings.
        val keyboard = KeyboardLayoutSet.Builder(context, null)
            .setKeyboardGeometry(KeyboardDimensUtils.getDefaultKeyboardWidth(context.resources),
                KeyboardDimensUtils.getKeyboardHeight(context.resources, true, 0.8f))
            .setIsKeyboardPreview(true)
            .setSubtype(SubtypeManager.getInstance().currentSubtype)
            .setVoiceInputKeyEnabled(settings.voiceInputKeyEnabled)
            .set5thRowEnabled(false)
            .set5thRowEnabledWithLargeRow(false)
            .setKeyboardLayoutSetName(settings.keyboardLayoutSetName)
            .build().getKeyboard(0)
        // The keyboard is set before PreviewViews wraps the view, so the assertions read the built
        // layout.
        keyboardView.setKeyboard(keyboard)
        val preview = PreviewViews(keyboardView, root, root.findViewById<SuggestionStripView>(R.id.suggestion_strip_view)!!)

        assertEquals("q", preview.keyboardView.keyboard.keys[0].label)
        // 0xFF000000 as an Int is opaque black, the colour the keyboard view's ColorDrawable
        // background must carry.
        assertEquals(0xFF000000.toInt(), (preview.keyboardView.background as ColorDrawable).color)
        assertTrue(preview.suggestionView is SuggestionStripView)
        val background = root.findViewById<ImageView>(R.id.previewKeyboardBackground)!!
        // ConstraintLayout params show that the background image sits inside a ConstraintLayout.
        assertTrue(background.layoutParams is ConstraintLayout.LayoutParams)
    }
}
