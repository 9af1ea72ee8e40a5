package cards;

import android.view.View;

/** A card going to the back drops down out of the stack and comes up again at its new place. */
public class BackCardTransformer extends CommonCardTransformer {
    @Override
    public void transform(View card, float fraction, int fromPosition, int toPosition) {
        super.transform(card, fraction, fromPosition, toPosition);
        card.setTranslationY(card.getTranslationY() + (float) Math.sin(Math.PI * fraction) * card.getHeight() * 0.6f);
        card.setAlpha(1);
    }
}
