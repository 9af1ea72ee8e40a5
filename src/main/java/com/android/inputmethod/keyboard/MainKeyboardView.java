/*
 * Draws the current Keyboard's keys scaled to the view's width and turns touches into key codes
 * for the listener. Keys are kept in keyboard units: drawing scales the canvas by getScale() and
 * touch points are divided by the same scale to find a key. A press is tracked in mPressedKey and
 * mLongPressed, shared by the touch handler, the delayed long-press task and closing(). On release
 * the key's code is sent only when the long-press task has not already sent its longPressCode.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import normeno.keyboard.R;

/** Draws a Keyboard's keys in the colours of its context's keyboard theme and reports presses. */
public class MainKeyboardView extends View {
    private int mKeyBackgroundColor;
    private int mFunctionalKeyBackgroundColor;
    private int mKeyTextColor;
    private int mFunctionalKeyTextColor;
    private final float mKeyPadding;
    private final float mKeyCornerRadius;
    private final float mKeyLabelSize;
    private final float mFunctionalKeyLabelSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mKeyRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Keyboard mKeyboard;
    private KeyboardActionListener mListener;
    private Key mPressedKey;
    private boolean mLongPressed;
    /**
     * Runs on the main looper once the long-press timeout passes. It sets mLongPressed so the
     * following ACTION_UP sends no second code.
     */
    private final Runnable mLongPressAction = new Runnable() {
        @Override
        public void run() {
            if (mPressedKey != null && mListener != null) {
                mLongPressed = true;
                mListener.onCodeInput(mPressedKey.longPressCode);
            }
        }
    };

    public MainKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainKeyboardView);
        setBackgroundColor(a.getColor(R.styleable.MainKeyboardView_keyboardBackgroundColor, Color.LTGRAY));
        mKeyBackgroundColor = a.getColor(R.styleable.MainKeyboardView_keyBackgroundColor, Color.WHITE);
        mFunctionalKeyBackgroundColor = a.getColor(
                R.styleable.MainKeyboardView_functionalKeyBackgroundColor, Color.GRAY);
        mKeyTextColor = a.getColor(R.styleable.MainKeyboardView_textColorInMainKeyboardViewButton, Color.BLACK);
        // A theme that sets no functional text colour gets the ordinary key text colour.
        mFunctionalKeyTextColor = a.getColor(R.styleable.MainKeyboardView_functionalKeyTextColor, mKeyTextColor);
        a.recycle();
        mKeyPadding = getResources().getDimension(R.dimen.config_key_padding);
        mKeyCornerRadius = getResources().getDimension(R.dimen.config_key_corner_radius);
        mKeyLabelSize = getResources().getDimension(R.dimen.config_key_label_size);
        mFunctionalKeyLabelSize = getResources().getDimension(R.dimen.config_functional_key_label_size);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboard(final Keyboard keyboard) {
        // Clears any press and pending long-press first, so a key of the old keyboard can never
        // fire after the swap.
        closing();
        mKeyboard = keyboard;
        requestLayout();
        invalidate();
    }

    /** A custom theme's key colours in place of the keyboard theme's. */
    public void setKeyColors(final int keyBackgroundColor, final int keyTextColor,
            final int functionalKeyBackgroundColor, final int functionalKeyTextColor) {
        mKeyBackgroundColor = keyBackgroundColor;
        mKeyTextColor = keyTextColor;
        mFunctionalKeyBackgroundColor = functionalKeyBackgroundColor;
        mFunctionalKeyTextColor = functionalKeyTextColor;
        invalidate();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        mListener = listener;
    }

    /** Drops a press in progress (the keyboard is going away). */
    public void closing() {
        mHandler.removeCallbacks(mLongPressAction);
        mPressedKey = null;
        mLongPressed = false;
        invalidate();
    }

    /** The keyboard is drawn scaled to the view's width. */
    private float getScale() {
        // For example, a 1080-pixel-wide view showing a keyboard 360 units wide gives a scale of
        // 3. Returning 1 when there is no keyboard or no width yet keeps touch coordinates from
        // being divided by zero.
        return mKeyboard == null || getWidth() == 0 ? 1f : (float) getWidth() / mKeyboard.width;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (mKeyboard == null) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        // The height keeps the keyboard's aspect ratio: a 360 by 240 keyboard measured at 1080
        // pixels wide is 720 pixels high. Without a keyboard the view takes no height.
        final int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mKeyboard.width : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round((float) mKeyboard.height * width / mKeyboard.width));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (mKeyboard == null) return;
        canvas.save();
        final float scale = getScale();
        canvas.scale(scale, scale);
        for (final Key key : mKeyboard.getKeys()) {
            final boolean functional = key.isFunctional();
            // Padding and corner radius are in keyboard units too, so they grow with the canvas
            // scale.
            mKeyRect.set(key.x + mKeyPadding, key.y + mKeyPadding,
                    key.x + key.width - mKeyPadding, key.y + key.height - mKeyPadding);
            mPaint.setColor(functional ? mFunctionalKeyBackgroundColor : mKeyBackgroundColor);
            // Setting a colour replaces the alpha as well, so this fade stays on the pressed key
            // and does not carry over to the next key.
            if (key == mPressedKey) mPaint.setAlpha(160);
            canvas.drawRoundRect(mKeyRect, mKeyCornerRadius, mKeyCornerRadius, mPaint);
            mPaint.setColor(functional ? mFunctionalKeyTextColor : mKeyTextColor);
            // Only functional keys with labels longer than one character use the functional label
            // size.
            mPaint.setTextSize(functional && key.label.length() > 1 ? mFunctionalKeyLabelSize : mKeyLabelSize);
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on the key.
            final float baseline = mKeyRect.centerY() - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(key.label, mKeyRect.centerX(), baseline, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mKeyboard == null) return false;
        final float scale = getScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any earlier press, so only the latest down can fire.
                closing();
                mPressedKey = mKeyboard.getKeyAt((int) (event.getX() / scale), (int) (event.getY() / scale));
                // A long press is scheduled only for keys that define a longPressCode.
                if (mPressedKey != null && mPressedKey.longPressCode != Keyboard.CODE_UNSPECIFIED) {
                    mHandler.postDelayed(mLongPressAction, ViewConfiguration.getLongPressTimeout());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPressAction);
                // The key and the flag are read before closing() clears them.
                final Key key = mPressedKey;
                final boolean longPressed = mLongPressed;
                closing();
                if (key != null && !longPressed && mListener != null) {
                    mListener.onCodeInput(key.code);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                closing();
                return true;
            // Move events change nothing: the key under the first touch stays the pressed key even
            // if the finger slides off it. Returning true keeps the rest of the gesture coming to
            // this view.
            default:
                return true;
        }
    }
}
