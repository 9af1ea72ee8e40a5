package com.android.inputmethod.keyboard;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import java.util.HashMap;

import normeno.keyboard.R;

/**
 * The keyboards (alphabet, shifted alphabet, symbols, shifted symbols, emoji) of one layout set,
 * built for one size. The alphabet of layout set "name" is res/xml/kbd_name.xml (qwerty when there
 * is none). Built keyboards are cached until the locale or the theme changes.
 */
public final class KeyboardLayoutSet {
    public static final String DEFAULT_LAYOUT_SET = "qwerty";
    private static final String SUBTYPE_EXTRA_LAYOUT_SET = "KeyboardLayoutSet";
    private static final HashMap<String, Keyboard> sKeyboardCache = new HashMap<>();

    static final class Params {
        String layoutSetName;
        int width;
        int height;
        boolean isKeyboardPreview;
        boolean fifthRowEnabled;
        boolean fifthRowEnabledWithLargeRow;
    }

    private final Context mContext;
    private final Params mParams;

    private KeyboardLayoutSet(final Context context, final Params params) {
        mContext = context;
        mParams = params;
    }

    public Keyboard getKeyboard(final int elementId) {
        final int xmlId = getXmlId(elementId);
        if (mParams.isKeyboardPreview) {
            // Previews are built once for their own size: not worth keeping.
            return Keyboard.load(mContext.getResources(), xmlId, elementId, mParams);
        }
        final String key = xmlId + ":" + elementId + ":" + mParams.width + "x" + mParams.height
                + ":" + mParams.fifthRowEnabled + ":" + mParams.fifthRowEnabledWithLargeRow;
        synchronized (sKeyboardCache) {
            Keyboard keyboard = sKeyboardCache.get(key);
            if (keyboard == null) {
                keyboard = Keyboard.load(mContext.getResources(), xmlId, elementId, mParams);
                sKeyboardCache.put(key, keyboard);
            }
            return keyboard;
        }
    }

    private int getXmlId(final int elementId) {
        switch (elementId) {
            case Keyboard.ELEMENT_SYMBOLS: return R.xml.kbd_symbols;
            case Keyboard.ELEMENT_SYMBOLS_SHIFTED: return R.xml.kbd_symbols_shift;
            case Keyboard.ELEMENT_EMOJI: return R.xml.kbd_emoji;
            default:
                final int id = mContext.getResources().getIdentifier(
                        "kbd_" + mParams.layoutSetName, "xml", mContext.getPackageName());
                return id != 0 ? id : R.xml.kbd_qwerty;
        }
    }

    public static void onSystemLocaleChanged() {
        clearKeyboardCache();
    }

    public static void onKeyboardThemeChanged() {
        clearKeyboardCache();
    }

    private static void clearKeyboardCache() {
        synchronized (sKeyboardCache) {
            sKeyboardCache.clear();
        }
    }

    public static final class Builder {
        private final Context mContext;
        private final Params mParams = new Params();
        private InputMethodSubtype mSubtype;

        /** The editor is not used by the plain layouts (one alphabet for every kind of field). */
        public Builder(final Context context, final EditorInfo editorInfo) {
            mContext = context;
        }

        public Builder setKeyboardGeometry(final int keyboardWidth, final int keyboardHeight) {
            mParams.width = keyboardWidth;
            mParams.height = keyboardHeight;
            return this;
        }

        public Builder setIsKeyboardPreview(final boolean isKeyboardPreview) {
            mParams.isKeyboardPreview = isKeyboardPreview;
            return this;
        }

        /** The subtype's KeyboardLayoutSet extra value names the layout set unless one is set. */
        public Builder setSubtype(final InputMethodSubtype subtype) {
            mSubtype = subtype;
            return this;
        }

        /** The plain layouts have no voice key, so this changes nothing for now. */
        public Builder setVoiceInputKeyEnabled(final boolean enabled) {
            return this;
        }

        /** The number row above the letters; it is a short row unless with a large row. */
        public Builder set5thRowEnabled(final boolean enabled) {
            mParams.fifthRowEnabled = enabled;
            return this;
        }

        public Builder set5thRowEnabledWithLargeRow(final boolean enabled) {
            mParams.fifthRowEnabledWithLargeRow = enabled;
            return this;
        }

        public Builder setKeyboardLayoutSetName(final String layoutSetName) {
            mParams.layoutSetName = layoutSetName;
            return this;
        }

        public KeyboardLayoutSet build() {
            if (mParams.width <= 0 || mParams.height <= 0) {
                throw new IllegalStateException("Keyboard geometry not set");
            }
            if (mParams.layoutSetName == null && mSubtype != null) {
                mParams.layoutSetName = mSubtype.getExtraValueOf(SUBTYPE_EXTRA_LAYOUT_SET);
            }
            if (mParams.layoutSetName == null) {
                mParams.layoutSetName = DEFAULT_LAYOUT_SET;
            }
            return new KeyboardLayoutSet(mContext, mParams);
        }
    }
}
