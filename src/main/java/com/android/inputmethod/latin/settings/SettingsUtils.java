package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import normeno.keyboard.model.NormenoPlusOnBoardModel;

/** App settings beside the keyboard's own, in the default SharedPreferences; objects are stored as Gson JSON. */
public final class SettingsUtils {
    /** The Normeno Plus promo screen's content: a NormenoPlusOnBoardModel as JSON. */
    public static final String PREF_NORMENO_PLUS_ONBOARD_MODEL = "pref_normeno_plus_onboard_model";
    /** Typing bits earned in the keyboard, when they were last saved, and whether they were reset from outside. */
    public static final String PREF_BIT_COUNT = "pref_bit_count_for_typing_in_keyboard_only";
    public static final String PREF_BIT_COUNT_SAVED_TIME = "pref_bit_count_saved_time";
    public static final String PREF_BITS_RESET_FLAG = "pref_bits_reset_flag";

    private SettingsUtils() {
    }

    private static SharedPreferences prefs(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored promo content, or null when there is none or it doesn't parse. */
    public static NormenoPlusOnBoardModel getNormenoPlusOnBoardModel(final Context context) {
        final String json = prefs(context).getString(PREF_NORMENO_PLUS_ONBOARD_MODEL, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, NormenoPlusOnBoardModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static long getBitCount(final Context context) {
        return prefs(context).getLong(PREF_BIT_COUNT, 0L);
    }

    public static int getIntPref(final Context context, final String key, final int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void saveBitCount(final Context context, final long bitCount, final long time) {
        prefs(context).edit().putLong(PREF_BIT_COUNT, bitCount).putLong(PREF_BIT_COUNT_SAVED_TIME, time).apply();
    }

    public static void setBitsResetFlag(final Context context, final boolean reset) {
        prefs(context).edit().putBoolean(PREF_BITS_RESET_FLAG, reset).apply();
    }
}
