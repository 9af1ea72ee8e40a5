package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import app.clipboard.ClipboardDatabase;
import normeno.keyboard.R;
import normeno.keyboard.model.CustomThemeModel;

/**
 * A built-in keyboard theme: its id, name and the style (R.style.KeyboardTheme_*) whose colours
 * the keyboard views read. The applied theme's id is saved as a string under
 * "light_mode_theme" or "dark_mode_theme".
 */
public final class KeyboardTheme {
    public static final String LIGHT_MODE_THEME_KEY = "light_mode_theme";
    public static final String DARK_MODE_THEME_KEY = "dark_mode_theme";

    public static final String CATEGORY_LIGHT = "light";
    public static final String CATEGORY_DARK = "dark";
    public static final String CATEGORY_CUSTOM = "custom";
    public static final String GROUP_DEFAULT = "default";

    public static final KeyboardTheme[] KEYBOARD_THEMES = {
            new KeyboardTheme(100, "Light", R.style.KeyboardTheme_Light, Build.VERSION_CODES.BASE,
                    CATEGORY_LIGHT, R.drawable.keyboard_theme_light, GROUP_DEFAULT),
            new KeyboardTheme(101, "Green", R.style.KeyboardTheme_Green, Build.VERSION_CODES.BASE,
                    CATEGORY_LIGHT, R.drawable.keyboard_theme_green, GROUP_DEFAULT),
            new KeyboardTheme(200, "Dark", R.style.KeyboardTheme_Dark, Build.VERSION_CODES.BASE,
                    CATEGORY_DARK, R.drawable.keyboard_theme_dark, GROUP_DEFAULT),
            new KeyboardTheme(201, "Black", R.style.KeyboardTheme_Black, Build.VERSION_CODES.BASE,
                    CATEGORY_DARK, R.drawable.keyboard_theme_black, GROUP_DEFAULT),
    };
    public static final KeyboardTheme DEFAULT_THEME = KEYBOARD_THEMES[0];
    public static final KeyboardTheme DEFAULT_DARK_THEME = KEYBOARD_THEMES[2];
    /** The base of custom themes (whose own colours come from their CustomThemeModel). */
    public static final KeyboardTheme DEFAULT_CUSTOM_THEME = new KeyboardTheme(600, "Custom",
            R.style.KeyboardTheme_Custom, Build.VERSION_CODES.BASE, CATEGORY_CUSTOM, 0, GROUP_DEFAULT);

    public final int themeId;
    public final String themeName;
    public final int styleId;
    public final int minApiVersion;
    public final String themeCategory;
    public final int previewImageId;
    public final String themeGroup;
    /** The theme this one shows (a custom theme's own id); the themeId unless set. */
    private int actualThemeId;

    public KeyboardTheme(final int themeId, final String themeName, final int styleId,
            final int minApiVersion, final String themeCategory, final int previewImageId,
            final String themeGroup) {
        this.themeId = themeId;
        this.themeName = themeName;
        this.styleId = styleId;
        this.minApiVersion = minApiVersion;
        this.themeCategory = themeCategory;
        this.previewImageId = previewImageId;
        this.themeGroup = themeGroup;
        this.actualThemeId = themeId;
    }

    public int getActualThemeId() {
        return actualThemeId;
    }

    public void setActualThemeId(final int actualThemeId) {
        this.actualThemeId = actualThemeId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        return (o instanceof KeyboardTheme) && ((KeyboardTheme) o).themeId == themeId
                && ((KeyboardTheme) o).actualThemeId == actualThemeId;
    }

    @Override
    public int hashCode() {
        return 31 * themeId + actualThemeId;
    }

    public static KeyboardTheme searchKeyboardThemeById(final int themeId, final KeyboardTheme[] availableThemes) {
        for (final KeyboardTheme theme : availableThemes) {
            if (theme.themeId == themeId) {
                return theme;
            }
        }
        return null;
    }

    /** Saves the theme id under the given mode key; the keyboard shows it from its next start. */
    public static void saveKeyboardThemeId(final int themeId, final SharedPreferences prefs, final String modeKey) {
        prefs.edit().putString(modeKey, Integer.toString(themeId)).apply();
    }

    /**
     * The theme saved for the current (dark or light) mode, else the one saved for the other mode,
     * else the default theme of the mode. An id that is neither a built-in theme nor a custom theme's
     * (a ClipboardDatabase row) gives the default too.
     */
    public static KeyboardTheme getKeyboardTheme(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean darkMode = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        final String darkThemeId = prefs.getString(DARK_MODE_THEME_KEY, null);
        final String lightThemeId = prefs.getString(LIGHT_MODE_THEME_KEY, null);
        String savedId = darkMode ? darkThemeId : lightThemeId;
        if (savedId == null) {
            savedId = darkMode ? lightThemeId : darkThemeId;
        }
        KeyboardTheme theme = null;
        if (savedId != null) {
            try {
                final int id = Integer.parseInt(savedId);
                theme = searchKeyboardThemeById(id, KEYBOARD_THEMES);
                if (theme == null) {
                    theme = getCustomKeyboardTheme(context, id);
                }
            } catch (NumberFormatException e) {
                // Not an id: the default below.
            }
        }
        if (theme == null) {
            theme = darkMode ? DEFAULT_DARK_THEME : DEFAULT_THEME;
        }
        return theme;
    }

    /** The custom theme's row of this id, or null. */
    public static CustomThemeModel getCustomThemeModel(final Context context, final int themeId) {
        final ClipboardDatabase db = ClipboardDatabase.getInstance(context);
        return db.getCurrentThemeFromDb(db.getReadableDatabase(), themeId);
    }

    /**
     * The custom theme of this id over its base theme's style (Custom's when the base is no built-in
     * theme), as the theme editors preview it; null when it has no row.
     */
    private static KeyboardTheme getCustomKeyboardTheme(final Context context, final int themeId) {
        final CustomThemeModel model = getCustomThemeModel(context, themeId);
        if (model == null) {
            return null;
        }
        KeyboardTheme base = searchKeyboardThemeById(model.getBaseThemeId(), KEYBOARD_THEMES);
        if (base == null) {
            base = DEFAULT_CUSTOM_THEME;
        }
        final KeyboardTheme theme = new KeyboardTheme(themeId, base.themeName, base.styleId,
                base.minApiVersion, base.themeCategory, base.previewImageId, base.themeGroup);
        theme.setActualThemeId(themeId);
        return theme;
    }
}
