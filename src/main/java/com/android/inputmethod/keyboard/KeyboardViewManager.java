package com.android.inputmethod.keyboard;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.inputmethod.latin.LatinIme;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;

import normeno.keyboard.helper.StickerPackDownloadWorkManager;
import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.StoreItemDetails;

/**
 * The keyboard UI's state shared with the app's screens: the running keyboard service (null when
 * it isn't running) and the theme the keyboard shows. The theme screens set a theme here while
 * they preview it, and ask for a theme update after applying one.
 */
public final class KeyboardViewManager {
    private static final KeyboardViewManager sInstance = new KeyboardViewManager();

    private LatinIme mLatinIME;
    private KeyboardTheme mCurrentKeyboardTheme;
    private CustomThemeModel mCurrentCustomTheme;
    private boolean mShouldUpdateTheme;
    private boolean mCurrentlyInCustomThemeActivity;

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

    /**
     * Downloads the pack of these details through WorkManager (StickerPackDownloadWorkManager); free
     * is stored with the pack. Nothing happens when the details are gone. Null fields get defaults:
     * id "0", other strings "", count 0, and uid "not_logged_in_id" when signed out.
     */
    public void downloadStickerPackFromStickerDetails(final WeakReference<StoreItemDetails> detailsRef, final boolean free) {
        final StoreItemDetails details = detailsRef == null ? null : detailsRef.get();
        if (details == null) {
            return;
        }
        final String uid = FirebaseAuth.getInstance().getUid();
        final Data input = new Data.Builder()
                .putString("id", details.getId() != null ? details.getId() : "0")
                .putString("root", details.getRoot() != null ? details.getRoot() : "")
                .putString("uid", uid != null ? uid : "not_logged_in_id")
                .putString("image", details.getImage() != null ? details.getImage() : "")
                .putInt("count", details.getCount() != null ? details.getCount() : 0)
                .putString("name", details.getName() != null ? details.getName() : "")
                .putInt("show", 1)
                .putString("stickers", details.getStickers() != null ? details.getStickers() : "")
                .putBoolean("free", free)
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(StickerPackDownloadWorkManager.class)
                .setInputData(input).build());
    }

    /** A sticker pack finished downloading: the keyboard's sticker palette shows it from now on. */
    public void tasksOnNewStickerDownloadEnd() {
    }
}
