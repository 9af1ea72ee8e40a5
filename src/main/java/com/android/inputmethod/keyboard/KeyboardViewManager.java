package com.android.inputmethod.keyboard;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.keyboard.emoji.EmojiStickerPalettesView;
import com.android.inputmethod.latin.LatinIme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.EachApiGifItem;
import normeno.keyboard.model.GifCategoryKeyboardData;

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

    // The emoji, sticker and GIF palettes (com.android.inputmethod.keyboard.emoji) of the current
    // input view: which one shows (UI_*), and the GIF items loaded per category id ("-1": recents).
    public static final int UI_KEYBOARD = 0;
    public static final int UI_EMOJI = 1;
    public static final int UI_STICKER = 2;
    public static final int UI_GIF = 3;
    private EmojiStickerPalettesView mEmojiStickerPalettesView;
    private int mCurrentUIType = UI_KEYBOARD;
    private final HashMap<String, GifCategoryKeyboardData> mHashMapOfGifItems = new HashMap<>();
    private boolean mEmojiLoaded;

    /** The palettes view of an input view registers itself here when it is inflated. */
    public void setEmojiStickerPalettesView(final EmojiStickerPalettesView palettesView) {
        mEmojiStickerPalettesView = palettesView;
        mCurrentUIType = UI_KEYBOARD;
    }

    public EmojiStickerPalettesView getEmojiStickerPalettesView() {
        return mEmojiStickerPalettesView;
    }

    public int getCurrentUIType() {
        return mCurrentUIType;
    }

    public void setCurrentUIType(final int uiType) {
        mCurrentUIType = uiType;
    }

    public boolean isShowingEmojiPalettes() {
        return mCurrentUIType == UI_EMOJI;
    }

    public boolean isShowingStickerPalettes() {
        return mCurrentUIType == UI_STICKER;
    }

    public boolean isShowingGifPalettes() {
        return mCurrentUIType == UI_GIF;
    }

    /**
     * KeyboardSwitcher calls this for each keyboard it shows: the emoji keyboard comes with the
     * emoji palette above it, any other keyboard without palettes (unless the emoji search, which
     * types on the alphabet, is open).
     */
    public void onKeyboardChanged(final boolean emojiKeyboard) {
        if (mEmojiStickerPalettesView == null) return;
        if (emojiKeyboard) {
            setEmojiKeyboard(true, "emoji_key");
        } else if (!mEmojiStickerPalettesView.getEmojiPalettesView().isSearchOpen()) {
            mEmojiStickerPalettesView.hidePalettes();
            setKeyboardViewVisible(true);
            mCurrentUIType = UI_KEYBOARD;
        }
    }

    /** Shows the emoji palette over the emoji keyboard (show false: back to the alphabet). */
    public void setEmojiKeyboard(final boolean show, final String source) {
        final KeyboardSwitcher switcher = KeyboardSwitcher.getInstance();
        if (!show) {
            switcher.setAlphabetKeyboard();
            return;
        }
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_EMOJI;
        setKeyboardViewVisible(true);
        mEmojiStickerPalettesView.showEmojiPalettes();
        if (switcher.getKeyboardSwitchState() != KeyboardSwitchState.EMOJI) {
            switcher.onToggleKeyboard(KeyboardSwitchState.EMOJI);
        }
    }

    /** Shows the sticker palette in place of the keys. */
    public void showStickerPalettesInMainKeyboardView(final String source) {
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_STICKER;
        setKeyboardViewVisible(false);
        mEmojiStickerPalettesView.showStickerOrGifPalettes(false);
    }

    /** Shows the GIF palette in place of the keys. */
    public void showGifPalettesInMainKeyboardView(final String source) {
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_GIF;
        setKeyboardViewVisible(false);
        mEmojiStickerPalettesView.showStickerOrGifPalettes(true);
    }

    private void setKeyboardViewVisible(final boolean visible) {
        final MainKeyboardView keyboardView = KeyboardSwitcher.getInstance().getMainKeyboardView();
        if (keyboardView != null) keyboardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void putIntoHashMapOfGifItems(final String categoryId, final List<EachApiGifItem> items) {
        mHashMapOfGifItems.put(categoryId, new GifCategoryKeyboardData(new ArrayList<>(items)));
    }

    /** The GIF items loaded for the category, or null. */
    public GifCategoryKeyboardData getGifItemFromHashMapOfGifItems(final String categoryId) {
        return mHashMapOfGifItems.get(categoryId);
    }

    /** The emoji search found emoji: its ad slot goes. */
    public void hideEmojiSearchADsView() {
        if (mEmojiStickerPalettesView != null) {
            mEmojiStickerPalettesView.getEmojiPalettesView().hideSearchAdView();
        }
    }

    public boolean isEmojiLoaded() {
        return mEmojiLoaded;
    }

    public void setEmojiLoaded(final boolean emojiLoaded) {
        mEmojiLoaded = emojiLoaded;
    }

    /** A promotion's tap: opens its link, else its app's store page; the keyboard goes down. */
    public void linkOrPackageClicked(final String link, final String packageName) {
        final Uri uri = !TextUtils.isEmpty(link) ? Uri.parse(link)
                : !TextUtils.isEmpty(packageName) ? Uri.parse("market://details?id=" + packageName) : null;
        if (uri == null || mLatinIME == null) return;
        mLatinIME.requestHideSelf(0);
        mLatinIME.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
