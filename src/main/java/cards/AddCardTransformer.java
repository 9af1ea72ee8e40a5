package cards;

import android.view.View;

/** A new card rises into its place while fading in. */
public class AddCardTransformer extends CommonCardTransformer {
    @Override
    public void transform(View card, float fraction, int fromPosition, int toPosition) {
        super.transform(card, 1, toPosition, toPosition);
        card.setTranslationY(card.getTranslationY() + (1 - fraction) * card.getHeight() * 0.3f);
        card.setAlpha(card.getAlpha() * Math.max(0, Math.min(1, fraction)));
    }
}
