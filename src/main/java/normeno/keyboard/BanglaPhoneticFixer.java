package normeno.keyboard;

import com.android.inputmethod.latin.LatinIme;

/**
 * The Bangla phonetic fixer of the keyboard service, installed on its input logic by
 * BanglaPhoneticFixerSetup. The phonetic engine it fixes is not in the program yet.
 */
public final class BanglaPhoneticFixer {
    public final LatinIme service;

    public BanglaPhoneticFixer(final LatinIme service) {
        this.service = service;
    }
}
