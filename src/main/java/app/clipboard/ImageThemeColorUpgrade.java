package app.clipboard;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * The version-9 upgrade step, run off the upgrade's thread. Each image theme that has no background
 * colour yet (-1) gets its image's colour (the image scaled to one pixel), so views that show the
 * colour instead of the image match it. An image that can't be read is skipped.
 */
public final class ImageThemeColorUpgrade implements Runnable {
    private final ClipboardDatabase database;
    private final ArrayList<String> backgroundPaths;

    public ImageThemeColorUpgrade(ClipboardDatabase database, ArrayList<String> backgroundPaths) {
        this.database = database;
        this.backgroundPaths = backgroundPaths;
    }

    @Override
    public void run() {
        // This waits until the upgrade that started it has finished.
        SQLiteDatabase db = database.getWritableDatabase();
        for (String path : backgroundPaths) {
            Bitmap background = BitmapFactory.decodeFile(path);
            if (background == null) {
                continue;
            }
            int color = Bitmap.createScaledBitmap(background, 1, 1, true).getPixel(0, 0);
            ContentValues values = new ContentValues();
            values.put("CustomTheme_background_color", color);
            db.update("CustomTheme", values,
                    "CustomTheme_background_path = ? AND CustomTheme_background_color = -1",
                    new String[]{path});
        }
    }
}
