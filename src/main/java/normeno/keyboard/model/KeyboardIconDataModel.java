/*
 * Holds an int drawable id and an isFunctional flag, both set once in the constructor; there are
 * no setters, so an instance never changes after creation.
 */
package normeno.keyboard.model;

import androidx.annotation.Keep;

@Keep
public class KeyboardIconDataModel {

    private int drawableId;
    private boolean isFunctional;

    public KeyboardIconDataModel(int drawableId, boolean isFunctional) {
        this.drawableId = drawableId;
        this.isFunctional = isFunctional;
    }

    public boolean isFunctional() {
        return isFunctional;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
