package com.android.inputmethod.keyboard;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.AiPanel;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.LatinIme;
import com.android.inputmethod.latin.SubtypeManager;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.KeyboardDimensUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.ThemeHelper;
import normeno.keyboard.R;
import normeno.keyboard.model.CustomThemeModel;

/**
 * Builds the keyboard service's input view in the current keyboard theme and switches its
 * keyboards: alphabet, shifted alphabet, symbols, shifted symbols and emoji.
 */
public final class KeyboardSwitcher {
    /**
     * Written where the keyboard moves: its steps from the keyboard a field starts on (1: English),
     * so that a layout change (ImeActionListener.onModeSwitch) keeps a user on English.
     */
    public static int modeSwitchState;
    /** Phonetic's keyboard: qwerty's keys (KeyboardLayoutSet has no kbd_phonetic), typing Bangla. */
    private static final String PHONETIC_LAYOUT_SET = "phonetic";

    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();

    private LatinIme mLatinIME;
    private ContextThemeWrapper mThemeContext;
    private KeyboardTheme mKeyboardTheme;
    private InputView mCurrentInputView;
    private MainKeyboardView mKeyboardView;
    private KeyboardLayoutSet mKeyboardLayoutSet;
    private EditorInfo mEditorInfo;
    private SettingsValues mSettingsValues;
    /** The keyboard shown: the last of getKeyboardCycle() when a field starts, or the next ones. */
    private String mLayoutSetName;
    /** The typing bits while the keyboard runs (null when it doesn't). */
    private BitTracker mBitTracker;

    private KeyboardSwitcher() {
    }

    public static KeyboardSwitcher getInstance() {
        return sInstance;
    }

    public static void init(final LatinIme latinIme) {
        sInstance.mLatinIME = latinIme;
        sInstance.mThemeContext = null;
        sInstance.mKeyboardTheme = null;
        sInstance.mCurrentInputView = null;
        sInstance.mKeyboardView = null;
        sInstance.mKeyboardLayoutSet = null;
        sInstance.mBitTracker = latinIme == null ? null : new BitTracker(latinIme);
    }

    public BitTracker getBitTracker() {
        return mBitTracker;
    }

    /**
     * Picks the theme to show: the previewed one while a theme editor is open, else the saved one
     * (with its custom theme's row, if it is one, as the manager's custom theme). Returns true when
     * the views must be made again in it.
     */
    public boolean updateKeyboardTheme() {
        final KeyboardViewManager manager = KeyboardViewManager.getInstance();
        final boolean preview = manager.isCurrentlyInCustomThemeActivity()
                && manager.getCurrentKeyboardTheme() != null;
        final KeyboardTheme theme = preview
                ? manager.getCurrentKeyboardTheme() : KeyboardTheme.getKeyboardTheme(mLatinIME);
        if (mThemeContext != null && theme.equals(mKeyboardTheme) && !manager.isShouldUpdateTheme()) {
            return false;
        }
        if (!preview) {
            manager.setCurrentCustomTheme(KeyboardTheme.searchKeyboardThemeById(theme.themeId,
                    KeyboardTheme.KEYBOARD_THEMES) != null ? null : KeyboardTheme.getCustomThemeModel(mLatinIME, theme.themeId));
        }
        mKeyboardTheme = theme;
        mThemeContext = new ContextThemeWrapper(mLatinIME, theme.styleId);
        manager.setCurrentKeyboardTheme(theme);
        manager.setShouldUpdateTheme(false);
        KeyboardLayoutSet.onKeyboardThemeChanged();
        return true;
    }

    public InputView onCreateInputView() {
        if (mKeyboardView != null) {
            mKeyboardView.closing();
        }
        updateKeyboardTheme();
        mCurrentInputView = (InputView) LayoutInflater.from(mThemeContext).inflate(R.layout.input_view, null);
        mKeyboardView = mCurrentInputView.findViewById(R.id.keyboard_view);
        KeyboardViewManager.getInstance().onInputViewCreated(mCurrentInputView);
        mLatinIME.aiPanel = new AiPanel(mLatinIME, mCurrentInputView);
        mKeyboardView.setKeyboardActionListener(mLatinIME);
        final SuggestionStripView stripView = mCurrentInputView.findViewById(R.id.suggestion_strip_view);
        stripView.setOnIconClickListener(v -> mLatinIME.imeActionListener.onLaunchSettings());
        final CustomThemeModel customTheme = KeyboardViewManager.getInstance().getCurrentCustomTheme();
        if (customTheme != null) {
            applyCustomTheme(customTheme, stripView);
        }
        if (mKeyboardLayoutSet != null) {
            mKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(Keyboard.ELEMENT_ALPHABET));
        }
        return mCurrentInputView;
    }

    /**
     * Draws the input view in a custom theme, as the theme previews do: its key colours, its
     * suggestion bar, and its background colour or (white) its image kbd_bg_<id>.png, which a
     * full-image theme shows behind the suggestion bar too.
     */
    private void applyCustomTheme(final CustomThemeModel theme, final SuggestionStripView stripView) {
        mKeyboardView.setKeyColors(theme.getThemeKeyBackground(), theme.getThemeKeyTextColor(),
                theme.getThemeFunctionalKeyBackground(), theme.getThemeFunctionalKeyTextColor());
        ThemeHelper.setSuggestionBarBackgroundWithContrastForOldAndNewTheme(theme, mThemeContext, stripView);
        stripView.setSuggestionBarIconBackground(theme.getThemeSuggestionBarColor(), theme.getSuggestionBarBrightness());
        final View background = theme.getFullImage() == 1
                ? mCurrentInputView.findViewById(R.id.main_keyboard_frame) : mKeyboardView;
        final String imagePath = ThemeHelper.getThemeBackgroundPathAccordingToOrientation(mThemeContext, theme);
        if (theme.getThemeBackgroundColor() != Color.WHITE) {
            ThemeHelper.setSuggestionBarBackgroundWithContrast(theme.getThemeBackgroundColor(),
                    theme.getThemeBrightness() / 100f, mThemeContext, background);
        } else if (imagePath != null && new File(imagePath).exists()) {
            background.setBackground(ThemeHelper.getDrawableWithContrastFromBackgroundPath(
                    imagePath, theme.getThemeBrightness(), mThemeContext));
        } else {
            return;
        }
        if (background != mKeyboardView) {
            mKeyboardView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public MainKeyboardView getMainKeyboardView() {
        return mKeyboardView;
    }

    public void loadKeyboard(final EditorInfo editorInfo, final SettingsValues settingsValues,
            final int currentAutoCapsState, final int currentRecapitalizeState) {
        mEditorInfo = editorInfo;
        mSettingsValues = settingsValues;
        final List<String> cycle = getKeyboardCycle();
        mLayoutSetName = cycle.get(cycle.size() - 1);
        buildLayoutSet();
        final int inputClass = editorInfo == null ? InputType.TYPE_CLASS_TEXT
                : editorInfo.inputType & InputType.TYPE_MASK_CLASS;
        if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE
                || inputClass == InputType.TYPE_CLASS_DATETIME) {
            setKeyboard(Keyboard.ELEMENT_SYMBOLS);
        } else {
            setKeyboard(currentAutoCapsState != 0 ? Keyboard.ELEMENT_ALPHABET_SHIFTED : Keyboard.ELEMENT_ALPHABET);
        }
    }

    private void buildLayoutSet() {
        if (mThemeContext == null) {
            updateKeyboardTheme();
        }
        final Resources res = mThemeContext.getResources();
        mKeyboardLayoutSet = new KeyboardLayoutSet.Builder(mThemeContext, mEditorInfo)
                .setKeyboardGeometry(KeyboardDimensUtils.getDefaultKeyboardWidth(res),
                        KeyboardDimensUtils.getKeyboardHeight(res, true, mSettingsValues.keyboardHeightScale))
                .setSubtype(SubtypeManager.getInstance().getCurrentSubtype())
                .setVoiceInputKeyEnabled(mSettingsValues.voiceInputKeyEnabled)
                .setKeyboardLayoutSetName(mLayoutSetName)
                .build();
    }

    private void setKeyboard(final int elementId) {
        if (mKeyboardLayoutSet == null || mKeyboardView == null) return;
        mKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(elementId));
        KeyboardViewManager.getInstance().onKeyboardChanged(elementId == Keyboard.ELEMENT_EMOJI);
    }

    private int getElementId() {
        if (mKeyboardView == null || mKeyboardView.getKeyboard() == null) return -1;
        return mKeyboardView.getKeyboard().elementId;
    }

    public KeyboardSwitchState getKeyboardSwitchState() {
        final int elementId = getElementId();
        if (elementId < 0) return KeyboardSwitchState.HIDDEN;
        if (elementId == Keyboard.ELEMENT_SYMBOLS_SHIFTED) return KeyboardSwitchState.SYMBOLS_SHIFTED;
        if (elementId == Keyboard.ELEMENT_EMOJI) return KeyboardSwitchState.EMOJI;
        return KeyboardSwitchState.OTHER;
    }

    /** Shows the keyboard of the state, or the alphabet when that keyboard is already shown. */
    public void onToggleKeyboard(final KeyboardSwitchState toggleState) {
        if (getKeyboardSwitchState() == toggleState) {
            setAlphabetKeyboard();
        } else if (toggleState.mKeyboardId >= 0) {
            setKeyboard(toggleState.mKeyboardId);
        }
    }

    public void setAlphabetKeyboard() {
        setKeyboard(Keyboard.ELEMENT_ALPHABET);
    }

    /** English, then Phonetic and the settings' Bangla layout set where they are switched on. */
    private List<String> getKeyboardCycle() {
        final List<String> cycle = new ArrayList<>();
        cycle.add(KeyboardLayoutSet.DEFAULT_LAYOUT_SET);
        if (mSettingsValues.phoneticEnabled) cycle.add(PHONETIC_LAYOUT_SET);
        final String settingsLayoutSet = mSettingsValues.getKeyboardLayoutSetName();
        if (!KeyboardLayoutSet.DEFAULT_LAYOUT_SET.equals(settingsLayoutSet)) cycle.add(settingsLayoutSet);
        return cycle;
    }

    /** Phonetic typing runs only while Phonetic's keyboard shows. */
    public boolean isPhoneticKeyboard() {
        return PHONETIC_LAYOUT_SET.equals(mLayoutSetName);
    }

    /** Moves to the next keyboard of getKeyboardCycle(), after the last to English. */
    public void switchToNextKeyboard() {
        if (mSettingsValues == null) return;
        final List<String> cycle = getKeyboardCycle();
        final int next = (cycle.indexOf(mLayoutSetName) + 1) % cycle.size();
        mLayoutSetName = cycle.get(next);
        modeSwitchState = (next + 1) % cycle.size();
        buildLayoutSet();
        setAlphabetKeyboard();
    }

    /** Handles the keys that change keyboards; false for the keys that type. */
    public boolean onSwitchKey(final int code) {
        final int elementId = getElementId();
        switch (code) {
            case Keyboard.CODE_SHIFT:
                setKeyboard(elementId == Keyboard.ELEMENT_ALPHABET_SHIFTED
                        ? Keyboard.ELEMENT_ALPHABET : Keyboard.ELEMENT_ALPHABET_SHIFTED);
                return true;
            case Keyboard.CODE_SWITCH_ALPHA_SYMBOL:
                setKeyboard(elementId == Keyboard.ELEMENT_SYMBOLS || elementId == Keyboard.ELEMENT_SYMBOLS_SHIFTED
                        ? Keyboard.ELEMENT_ALPHABET : Keyboard.ELEMENT_SYMBOLS);
                return true;
            case Keyboard.CODE_SYMBOL_SHIFT:
                setKeyboard(elementId == Keyboard.ELEMENT_SYMBOLS_SHIFTED
                        ? Keyboard.ELEMENT_SYMBOLS : Keyboard.ELEMENT_SYMBOLS_SHIFTED);
                return true;
            case Keyboard.CODE_EMOJI:
                onToggleKeyboard(KeyboardSwitchState.EMOJI);
                return true;
            case Keyboard.CODE_ALPHA_FROM_EMOJI:
                setAlphabetKeyboard();
                return true;
            case Keyboard.CODE_LANGUAGE_SWITCH:
                switchToNextKeyboard();
                return true;
            default:
                return false;
        }
    }

    /** After a typed character the one-shot shift ends. */
    public void onCharacterTyped() {
        if (getElementId() == Keyboard.ELEMENT_ALPHABET_SHIFTED) {
            setAlphabetKeyboard();
        }
    }
}
