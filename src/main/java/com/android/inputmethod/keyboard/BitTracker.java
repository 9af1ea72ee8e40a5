package com.android.inputmethod.keyboard;

import android.content.Context;

import com.android.inputmethod.latin.settings.SettingsUtils;

/**
 * The typing bits of the running keyboard: the count and the limit as stored when it started, and
 * whether they were reset from outside since. Each character the keyboard commits adds a bit.
 */
public final class BitTracker {
    private final Context mContext;
    private long mBitCount;
    private final int mMaxBitLimit;
    private boolean mBitsReset;

    BitTracker(final Context context) {
        mContext = context;
        mBitCount = SettingsUtils.getBitCount(context);
        mMaxBitLimit = SettingsUtils.getIntPref(context, "maximum_bits_limit", 200);
    }

    public long getBitCount() {
        return mBitCount;
    }

    public int getMaxBitLimit() {
        return mMaxBitLimit;
    }

    /** Characters committed: a bit each, up to the limit; the count is stored as it grows. */
    public void addBits(final int characters) {
        if (characters <= 0 || mBitCount >= mMaxBitLimit) return;
        mBitCount = Math.min(mMaxBitLimit, mBitCount + characters);
        SettingsUtils.saveBitCount(mContext, mBitCount, System.currentTimeMillis());
    }

    public void resetBitCount() {
        mBitCount = 0;
    }

    public void setBitsReset(final boolean bitsReset) {
        mBitsReset = bitsReset;
    }
}
