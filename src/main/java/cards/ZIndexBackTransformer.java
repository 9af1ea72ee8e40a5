package cards;

import android.view.View;

/** A card going to the back stays above the others for the first half of the move, then goes behind them. */
public class ZIndexBackTransformer implements CardTransformer {
    @Override
    public void transform(View card, float fraction, int fromPosition, int toPosition) {
        card.setTranslationZ(fraction < 0.5f ? 1 : -1);
    }
}
