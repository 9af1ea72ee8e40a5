package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.clipboard.ClipboardDatabase;

/**
 * The clipboard's member of ThemeHelper. The whole class (held/app/ui/ThemeHelper.java) waits in
 * held/ for its other members' classes; this is its getCursorForAllClipExTips as it stands there,
 * the query the clipboard screens list their clips with.
 */
public abstract class ThemeHelper {

	public static Cursor getCursorForAllClipExTips(ClipboardDatabase clipboardDatabase){
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();

		// 3,600,000 ms is one hour. Pinned clips are always listed. Unpinned clips only appear if
		// they are not tips and are newer than an hour.
		long oneHourAgo = System.currentTimeMillis() - 3600000; // 1 hour
		// Rows with a positive position come first in ascending position order, and all others
		// follow via 999999. Ties and unpositioned rows are newest first. The caller closes the
		// cursor.
		String query = """
    SELECT * FROM clips
    WHERE pinned = 1
    OR (
        pinned = 0
        AND is_tips = 0
        AND date > ?
    )
    ORDER BY
        CASE
            WHEN position > 0 THEN position
            ELSE 999999
        END ASC,
        date DESC
""";

		return db.rawQuery(query, new String[]{
				String.valueOf(oneHourAgo)
		});
	}
}
