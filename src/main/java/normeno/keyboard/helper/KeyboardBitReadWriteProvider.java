/*
 * Lets other apps read the keyboard's typing-bit count through a content provider, and reset it by
 * inserting a flag. query prefers the live tracker of a running keyboard and otherwise falls back
 * to the values stored in settings. insert clears both the live tracker and the stored count.
 * delete and update change nothing and return 0, and getType returns null.
 */
package normeno.keyboard.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.settings.SettingsUtils;

public class KeyboardBitReadWriteProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        try {
            // Only a first selection argument of "typing" produces a cursor; any other query, or
            // any exception while building it, returns null.
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0].equals("typing")) {

                int typingBitCount;
                int bitLimit;

                // A running keyboard's tracker gives live values; otherwise the stored count is
                // used, with the limit defaulting to 200 when that preference is unset.
                if (KeyboardSwitcher.getInstance() != null && KeyboardSwitcher.getInstance().getBitTracker() != null) {
                    typingBitCount = (int) KeyboardSwitcher.getInstance().getBitTracker().getBitCount();
                    bitLimit = KeyboardSwitcher.getInstance().getBitTracker().getMaxBitLimit();
                } else {
                    typingBitCount = (int) SettingsUtils.getBitCount(getContext());
                    bitLimit = SettingsUtils.getIntPref(getContext(), "maximum_bits_limit", 200);
                }


                // check if bit balance below 50%, if then return 0
                if (typingBitCount < (bitLimit * 0.5F)) {
                    typingBitCount = 0;
                }

                // A single-column, single-row cursor holding the possibly zeroed count.
                String[] columnNames = {"pref_bit_count_for_typing_in_keyboard_only"};
                MatrixCursor matrixCursor = new MatrixCursor(columnNames);
                matrixCursor.addRow(new Object[]{typingBitCount});

                return matrixCursor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        try {
            // getAsBoolean yields null when the key is absent; unboxing it then throws, the catch
            // below prints the error, and nothing is reset.
            if (getContext() != null && values != null && values.getAsBoolean("resetBitsCount")) {
                // Reset the live counter if the keyboard is running
                if (KeyboardSwitcher.getInstance() != null && KeyboardSwitcher.getInstance().getBitTracker() != null) {
                    KeyboardSwitcher.getInstance().getBitTracker().resetBitCount();
                    KeyboardSwitcher.getInstance().getBitTracker().setBitsReset(true);
                }
                // The zero count and the reset flag are persisted with the current time, so the
                // reset also holds when no keyboard instance is running.
                SettingsUtils.saveBitCount(getContext(), 0, System.currentTimeMillis());

                SettingsUtils.setBitsResetFlag(getContext(), true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request URI with "/totalBitCount" appended is returned whether or not a reset
        // happened.
        return Uri.parse(uri.toString() + "/" + "totalBitCount");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
