/*
 * Builds the palettes area from its layout once inflation finishes, wires its four tabs and
 * registers itself with the KeyboardViewManager singleton. Each show method makes this view
 * visible and switches to one child palette. Before hiding the other child, it closes that child's
 * search. hidePalettes closes both searches and then hides the whole area.
 */
package com.android.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.keyboard.KeyboardViewManager;

import emoji.promo.EmojiStickerTabClickListener;
import normeno.keyboard.R;

/**
 * The keyboard's palettes, between the suggestion strip and the keys: a tab bar (ABC, emoji,
 * stickers, GIF) over the emoji palette, which shows above the emoji keys, or over the sticker or
 * GIF palette, which shows in place of the keys. KeyboardViewManager says which one shows.
 */
public final class EmojiStickerPalettesView extends LinearLayout {
    public static int STATIC_FLAG;

    private EmojiPalettesView mEmojiPalettesView;
    private StickerOrGifPalettesView mStickerOrGifPalettesView;

    public EmojiStickerPalettesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The background comes from the theme's keyboardBackgroundColor, falling back to
        // 0xFFECEFF1 when the attribute is unset; the TypedArray is recycled once read.
        final TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.keyboardBackgroundColor});
        setBackgroundColor(a.getColor(0, 0xFFECEFF1));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are inflated into this view here, so both palette fields stay null, and the
        // show methods cannot run, until onFinishInflate has happened.
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_sticker_palettes_view, this);
        mEmojiPalettesView = findViewById(R.id.emoji_palettes_view);
        mStickerOrGifPalettesView = findViewById(R.id.sticker_or_gif_palettes_view);
        findViewById(R.id.palettes_tab_alphabet).setOnClickListener(
                v -> KeyboardViewManager.getInstance().setEmojiKeyboard(false, ""));
        // The emoji, sticker and GIF tabs share one listener type, told apart only by the index 0,
        // 1 or 2.
        findViewById(R.id.palettes_tab_emoji).setOnClickListener(new EmojiStickerTabClickListener(this, 0));
        findViewById(R.id.palettes_tab_sticker).setOnClickListener(new EmojiStickerTabClickListener(this, 1));
        findViewById(R.id.palettes_tab_gif).setOnClickListener(new EmojiStickerTabClickListener(this, 2));
        // Registration comes last, so the manager's getters already return both palettes.
        KeyboardViewManager.getInstance().setEmojiStickerPalettesView(this);
    }

    public EmojiPalettesView getEmojiPalettesView() {
        return mEmojiPalettesView;
    }

    public StickerOrGifPalettesView getStickerOrGifPalettesView() {
        return mStickerOrGifPalettesView;
    }

    public void showEmojiPalettes() {
        setVisibility(View.VISIBLE);
        mStickerOrGifPalettesView.closeGifSearch();
        mStickerOrGifPalettesView.setVisibility(View.GONE);
        mEmojiPalettesView.setVisibility(View.VISIBLE);
        mEmojiPalettesView.onShow();
    }

    public void showStickerOrGifPalettes(final boolean gif) {
        setVisibility(View.VISIBLE);
        mEmojiPalettesView.closeEmojiSearch();
        mEmojiPalettesView.setVisibility(View.GONE);
        mStickerOrGifPalettesView.setVisibility(View.VISIBLE);
        mStickerOrGifPalettesView.show(gif);
    }

    public void hidePalettes() {
        // Both searches are closed, since either palette may be the one showing.
        mEmojiPalettesView.closeEmojiSearch();
        mStickerOrGifPalettesView.closeGifSearch();
        setVisibility(View.GONE);
    }
}
