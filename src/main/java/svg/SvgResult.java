package svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * A parsed SVG document: the picture it was drawn into.
 */
public class SvgResult {
    public Picture picture;

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(picture);
    }
}
