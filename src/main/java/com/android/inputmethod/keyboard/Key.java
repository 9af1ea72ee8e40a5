package com.android.inputmethod.keyboard;

/** A key of a Keyboard: what it shows, what it types, and where it sits (in keyboard pixels). */
public final class Key {
    public final String label;
    public final int code;
    /** The code sent when the key is held, or Keyboard.CODE_UNSPECIFIED. */
    public final int longPressCode;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Key(final String label, final int code, final int longPressCode,
            final int x, final int y, final int width, final int height) {
        this.label = label;
        this.code = code;
        this.longPressCode = longPressCode;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Shift, delete, mode keys and enter are drawn in the theme's functional-key colours. */
    public boolean isFunctional() {
        return code < 0 || code == Keyboard.CODE_ENTER;
    }

    public boolean contains(final int px, final int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
