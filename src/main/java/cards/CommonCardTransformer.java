package cards;

import android.view.View;

/** The stack at rest: each card behind is smaller and raised a little, and only the front three show. */
public class CommonCardTransformer implements CardTransformer {
    @Override
    public void transform(View card, float fraction, int fromPosition, int toPosition) {
        float position = fromPosition + (toPosition - fromPosition) * fraction;
        float shown = Math.min(position, 2);
        card.setScaleX(1 - 0.08f * shown);
        card.setScaleY(1 - 0.08f * shown);
        card.setTranslationY(-0.1f * card.getHeight() * shown);
        card.setAlpha(Math.max(0, Math.min(1, 3 - position)));
    }
}
