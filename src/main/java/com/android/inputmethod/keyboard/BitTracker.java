package com.android.inputmethod.keyboard;

import android.content.Context;

import com.android.inputmethod.latin.settings.SettingsUtils;

/**
 * The typing bits of the running keyboard: the count and the limit as stored when it started, and
 * whether they were reset from outside since.
 */
public final class BitTracker {
    private long mBitCount;
    private final int mMaxBitLimit;
    private boolean mBitsReset;

    BitTracker(final Context context) {
        mBitCount = SettingsUtils.getBitCount(context);
        mMaxBitLimit = SettingsUtils.getIntPref(context, "maximum_bits_limit", 200);
    }

    public long getBitCount() {
        return mBitCount;
    }

    public int getMaxBitLimit() {
        return mMaxBitLimit;
    }

    public void resetBitCount() {
        mBitCount = 0;
    }

    public void setBitsReset(final boolean bitsReset) {
        mBitsReset = bitsReset;
    }
}
