package com.android.inputmethod.keyboard;

import com.android.inputmethod.latin.LatinIme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import normeno.keyboard.model.CustomThemeModel;

/**
 * The keyboard UI's state shared with the app's screens: the running keyboard service (null when
 * it isn't running) and the theme the keyboard shows. The theme screens set a theme here while
 * they preview it, and ask for a theme update after applying one.
 */
public final class KeyboardViewManager {
    private static final KeyboardViewManager sInstance = new KeyboardViewManager();

    /**
     * The keyboard layout shown, by the tutorial's codes (0 avro, 1 english, 2 two-way, 3 arabic,
     * 4 chakma, 5 sylheti, 6 probhat, 7 jatiyo, 8 sohoj); -1 while no keyboard has shown one.
     */
    public static int currentLayoutCode = -1;
    /** The layout code the two-way layout (code 2) types in. */
    public static int twoWayMode = -1;

    private LatinIme mLatinIME;
    private KeyboardTheme mCurrentKeyboardTheme;
    private CustomThemeModel mCurrentCustomTheme;
    private boolean mShouldUpdateTheme;
    private boolean mCurrentlyInCustomThemeActivity;
    private Function0<Unit> mOnChangeKeyboardLayout;

    private KeyboardViewManager() {
    }

    public static KeyboardViewManager getInstance() {
        return sInstance;
    }

    /** The service calls this on create (its own instance) and on destroy (null). */
    public static void init(final LatinIme latinIme) {
        sInstance.mLatinIME = latinIme;
    }

    public LatinIme getmLatinIME() {
        return mLatinIME;
    }

    public LatinIme getLatinIme() {
        return mLatinIME;
    }

    public KeyboardTheme getCurrentKeyboardTheme() {
        return mCurrentKeyboardTheme;
    }

    public void setCurrentKeyboardTheme(final KeyboardTheme keyboardTheme) {
        mCurrentKeyboardTheme = keyboardTheme;
    }

    public CustomThemeModel getCurrentCustomTheme() {
        return mCurrentCustomTheme;
    }

    public void setCurrentCustomTheme(final CustomThemeModel customTheme) {
        mCurrentCustomTheme = customTheme;
    }

    public boolean isShouldUpdateTheme() {
        return mShouldUpdateTheme;
    }

    /** True makes the keyboard rebuild its views in the theme to show when input starts next. */
    public void setShouldUpdateTheme(final boolean shouldUpdateTheme) {
        mShouldUpdateTheme = shouldUpdateTheme;
    }

    public boolean isCurrentlyInCustomThemeActivity() {
        return mCurrentlyInCustomThemeActivity;
    }

    /** While true, the keyboard shows the theme set here (a preview) instead of the saved one. */
    public void setCurrentlyInCustomThemeActivity(final boolean inCustomThemeActivity) {
        mCurrentlyInCustomThemeActivity = inCustomThemeActivity;
    }

    /** Told whenever the keyboard switches layout; null stops it. */
    public void setOnChangeKeyboardLayout(final Function0<Unit> onChangeKeyboardLayout) {
        mOnChangeKeyboardLayout = onChangeKeyboardLayout;
    }
}
