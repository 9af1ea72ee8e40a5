package cards;

import android.view.View;

/**
 * Places a card of a ShuffleCardsView for one step of a move: fraction runs from 0 to 1 (an
 * interpolator may overshoot it) while the card goes from one stack position to another (0 is the
 * front).
 */
public interface CardTransformer {
    void transform(View card, float fraction, int fromPosition, int toPosition);
}
