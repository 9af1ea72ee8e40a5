package normeno.keyboard.infinite_cards_ext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cards.CardTransformer;
import cards.CommonCardTransformer;

/**
 * A stack of cards made by an adapter, its first item in front. bringCardToFront(index) moves the
 * stack to a new order, as the anim type says: ANIM_TYPE_FRONT brings that card to the front and
 * pushes the ones before it back by one, ANIM_TYPE_SWITCH swaps it with the front card,
 * ANIM_TYPE_FRONT_TO_LAST sends the cards before it to the back. The transformers place the cards
 * during a move: the common one for cards at rest and moving forward, the to-front one for the
 * card arriving in front, the to-back (and z-index) one for cards going back, the add one for the
 * cards of a new adapter. Each card is as wide as the view and cardSizeRatio times as tall.
 */
public class ShuffleCardsView extends FrameLayout {
    public static final int ANIM_TYPE_FRONT = 0;
    public static final int ANIM_TYPE_SWITCH = 1;
    public static final int ANIM_TYPE_FRONT_TO_LAST = 2;
    private static final long ANIM_DURATION_MS = 600;

    /** The cards, front first; the front card is also the last child, so it draws on top. */
    private final List<View> cards = new ArrayList<>();
    private float cardSizeRatio = 1f;
    private int animType = ANIM_TYPE_FRONT;
    private Interpolator animInterpolator = new LinearInterpolator();
    private CardTransformer transformerCommon = new CommonCardTransformer();
    private CardTransformer transformerToFront = transformerCommon;
    private CardTransformer transformerToBack = transformerCommon;
    private CardTransformer transformerAnimAdd = transformerCommon;
    private CardTransformer zIndexTransformerToBack;
    private ValueAnimator animator;

    public ShuffleCardsView(Context context) {
        super(context);
    }

    public ShuffleCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShuffleCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardSizeRatio(float cardSizeRatio) {
        this.cardSizeRatio = cardSizeRatio;
        requestLayout();
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setAnimInterpolator(Interpolator animInterpolator) {
        this.animInterpolator = animInterpolator;
    }

    public void setTransformerCommon(CardTransformer transformer) {
        transformerCommon = transformer;
    }

    public void setTransformerToFront(CardTransformer transformer) {
        transformerToFront = transformer;
    }

    public void setTransformerToBack(CardTransformer transformer) {
        transformerToBack = transformer;
    }

    public void setTransformerAnimAdd(CardTransformer transformer) {
        transformerAnimAdd = transformer;
    }

    public void setZIndexTransformerToBack(CardTransformer transformer) {
        zIndexTransformerToBack = transformer;
    }

    /** Shows the adapter's cards, fading them in with the add transformer. */
    public void setAdapter(BaseAdapter adapter) {
        if (animator != null) {
            animator.cancel();
        }
        removeAllViews();
        cards.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View card = adapter.getView(i, null, this);
            cards.add(card);
            addView(card, 0);
        }
        final List<View> order = new ArrayList<>(cards);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIM_DURATION_MS);
        animator.addUpdateListener(a -> {
            for (int i = 0; i < order.size(); i++) {
                transformerAnimAdd.transform(order.get(i), (float) a.getAnimatedValue(), i, i);
            }
        });
        start(order);
    }

    /** Moves the card at index (0 is the front) forward, as the anim type says; ignored while a move runs. */
    public void bringCardToFront(int index) {
        if (index <= 0 || index >= cards.size() || (animator != null && animator.isRunning())) {
            return;
        }
        final List<View> order = new ArrayList<>(cards);
        if (animType == ANIM_TYPE_SWITCH) {
            Collections.swap(order, 0, index);
        } else if (animType == ANIM_TYPE_FRONT_TO_LAST) {
            Collections.rotate(order, -index);
        } else {
            order.add(0, order.remove(index));
        }
        final List<View> from = new ArrayList<>(cards);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIM_DURATION_MS);
        animator.setInterpolator(animInterpolator);
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            for (int to = 0; to < order.size(); to++) {
                View card = order.get(to);
                int fromPosition = from.indexOf(card);
                if (to == 0) {
                    transformerToFront.transform(card, fraction, fromPosition, to);
                } else if (to > fromPosition) {
                    transformerToBack.transform(card, fraction, fromPosition, to);
                    if (zIndexTransformerToBack != null) {
                        zIndexTransformerToBack.transform(card, fraction, fromPosition, to);
                    }
                } else {
                    transformerCommon.transform(card, fraction, fromPosition, to);
                }
            }
        });
        start(order);
    }

    /** Runs the animator set up, then takes the new order: children drawn back to front, cards at rest. */
    private void start(final List<View> order) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cards.clear();
                cards.addAll(order);
                for (int i = cards.size() - 1; i >= 0; i--) {
                    cards.get(i).setTranslationZ(0);
                    cards.get(i).bringToFront();
                }
                placeAtRest();
            }
        });
        animator.start();
    }

    private void placeAtRest() {
        for (int i = 0; i < cards.size(); i++) {
            transformerCommon.transform(cards.get(i), 1f, i, i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cardWidth = width - getPaddingLeft() - getPaddingRight();
        int cardHeight = Math.round(cardWidth * cardSizeRatio);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && cardHeight > maxHeight) {
            cardHeight = maxHeight;
            cardWidth = Math.round(cardHeight / cardSizeRatio);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(cardHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int cardLeft = (right - left - card.getMeasuredWidth()) / 2;
            int cardTop = bottom - top - getPaddingBottom() - card.getMeasuredHeight();
            card.layout(cardLeft, cardTop, cardLeft + card.getMeasuredWidth(), cardTop + card.getMeasuredHeight());
        }
        if (animator == null || !animator.isRunning()) {
            placeAtRest();
        }
    }
}
