package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import normeno.keyboard.R;

/** The strip above the keys, in the keyboard theme's strip colours, with its settings icon. */
public final class SuggestionStripView extends LinearLayout {
    private final int mBackgroundColor;
    private final ImageButton mIcon;

    public SuggestionStripView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.suggestions_strip, this);
        mIcon = findViewById(R.id.suggestions_strip_icon);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuggestionStripView);
        mBackgroundColor = a.getColor(R.styleable.SuggestionStripView_suggestionStripBackgroundColor, Color.LTGRAY);
        mIcon.setColorFilter(a.getColor(R.styleable.SuggestionStripView_suggestionTextColor, Color.BLACK));
        a.recycle();
        setBackgroundColor(mBackgroundColor);
        mIcon.setBackground(null);
    }

    public void setOnIconClickListener(final OnClickListener listener) {
        mIcon.setOnClickListener(listener);
    }

    /**
     * Gives the icon a round background in the strip's colour (-1: the theme's) at the brightness
     * in percent, set apart from the strip by 15 % towards black or white.
     */
    public void setSuggestionBarIconBackground(final int color, final int brightness) {
        final int base = color == -1 ? mBackgroundColor : color;
        final float factor = brightness / 100f;
        final int adjusted = Color.argb(Color.alpha(base), channel(Color.red(base), factor),
                channel(Color.green(base), factor), channel(Color.blue(base), factor));
        final int contrast = ColorUtils.calculateLuminance(adjusted) > 0.5 ? Color.BLACK : Color.WHITE;
        final GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ColorUtils.blendARGB(adjusted, contrast, 0.15f));
        mIcon.setBackground(background);
    }

    /** As the strip's own brightness: value × factor + 1, kept within 0..255. */
    private static int channel(final int value, final float factor) {
        return Math.max(0, Math.min(255, Math.round(value * factor + 1)));
    }
}
