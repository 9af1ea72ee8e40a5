/*
 * Keeps a keyboard app's local SQLite data in one SQLiteOpenHelper singleton: clipboard clips,
 * custom themes, store packs and their recently used items, purchases, pending purchase tokens,
 * and cached GIF categories and items. getInstance builds the helper with the application context.
 * onCreate lays down the version 20 schema, seeds tip clips and moves a background path kept in
 * preferences into a theme row, while onUpgrade applies cumulative numbered steps to older files.
 * Most clip methods open the database themselves and turn failures into plain Exceptions, whereas
 * most theme, store, purchase and GIF methods work on a SQLiteDatabase the caller passes and leave
 * transactions to that caller. Many tables declare unique keys with ON CONFLICT REPLACE or are
 * written with CONFLICT_REPLACE, so saving a matching key swaps out the old row, and reads map
 * cursor columns by name into model objects before closing their cursors.
 */
package app.clipboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.inputmethod.keyboard.KeyboardTheme;
import com.google.firebase.auth.FirebaseAuth;

import app.ui.KeyboardUtils;

import app.ads.StoreThemeStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keyboard.media.StickerMediaUtils;

import normeno.keyboard.R;
import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.DataPackDbItem;
import normeno.keyboard.model.EachApiGifItem;
import normeno.keyboard.model.EachGifCategory;
import normeno.keyboard.model.EachRecentDbStoreDataItem;
import normeno.keyboard.model.PendingPurchaseConsumeOrSubsItem;
import normeno.keyboard.model.PurchaseDBItem;

/**
 * onCreate and onUpgrade run lazily, on the first getWritableDatabase or getReadableDatabase call,
 * inside a transaction the helper opens and commits. An exception escaping either one rolls the
 * whole schema change back and reaches the caller of that first call.
 */
public final class ClipboardDatabase extends SQLiteOpenHelper {

    /**
     * Assigned once by getInstance, which is synchronized on the class, so concurrent first calls
     * end up sharing one helper.
     */
    public static ClipboardDatabase instance;
    /**
     * Application context, set by getInstance only after the constructor returns. It stays null
     * for a helper built with the public constructor alone. In that case
     * migrateBackgroundPreference returns at once, and the version 5 upgrade step throws inside
     * its try and is skipped.
     */
    public Context context;

    /**
     * Turns every remaining row of a GifItem cursor into EachApiGifItem objects; a null cursor
     * gives an empty list. Columns are looked up by name, so the query must select all the GifItem
     * columns read below, as the SELECT * callers do. The constructor takes its arguments in an
     * order different from the column reads (image and weight come before name), and the fixed 0
     * in the tenth position is not read from the table.
     */
    public static ArrayList<EachApiGifItem> cursorToGifItems(Cursor data) {
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<EachApiGifItem> items = new ArrayList<>();
        // moveToNext continues from the cursor's current position, so rows a caller already
        // stepped past are not included.
        while (data.moveToNext()) {
            long rowId = data.getLong(data.getColumnIndex("GifItem_row_id"));
            String id = data.getString(data.getColumnIndex("GifItem_id"));
            String name = data.getString(data.getColumnIndex("GifItem_name"));
            String nameBn = data.getString(data.getColumnIndex("GifItem_name_bn"));
            String image = data.getString(data.getColumnIndex("GifItem_image"));
            int weight = data.getInt(data.getColumnIndex("GifItem_weight"));
            String category = data.getString(data.getColumnIndex("GifItem_category"));
            String path = data.getString(data.getColumnIndex("GifItem_path"));
            int recent = data.getInt(data.getColumnIndex("GifItem_recent"));
            long lastModifiedTime = data.getLong(data.getColumnIndex("GifItem_last_modified_time"));
            items.add(new EachApiGifItem(rowId, id, image, weight, name, nameBn, category, recent, path, 0, lastModifiedTime));
        }
        // The cursor is closed here, so callers must not use the cursor they passed in afterwards.
        data.close();
        return items;
    }

    /**
     * Builds the complete version 20 schema in one pass, so a fresh install never runs onUpgrade's
     * steps. It is also called from onUpgrade for files below version 2 after clips is dropped;
     * the other tables use IF NOT EXISTS so that call does not fail on them. Order matters: clips
     * must exist before insertPinTips writes to it, and CustomTheme before
     * migrateBackgroundPreference inserts its row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database is brand new, i.e. there is no existing data being migrated from an
        // existing version.
        String clipboardTable = "CREATE TABLE clips(_id INTEGER PRIMARY KEY,"
                + "text TEXT,"
                + "date TEXT,"
                + "image_path TEXT,"
                + "pinned INTEGER DEFAULT 1,"
                + "is_tips INTEGER DEFAULT 0,"
                + " position INTEGER DEFAULT 0,"
                + "UNIQUE(text, pinned) ON CONFLICT REPLACE)";


        // UNIQUE(text, pinned) ON CONFLICT REPLACE means a second row with the same text and
        // pinned value deletes the earlier one, on INSERT and on UPDATE alike. Rows with NULL
        // text, such as image clips, never clash, because SQLite treats NULLs as distinct in
        // UNIQUE constraints. pinned defaults to 1 when a caller omits it.
        db.execSQL(clipboardTable);
        // On the below-version-2 upgrade path the tips are seeded here, before the old clips are
        // re-added.
        insertPinTips(db);


        // Theme rows are keyed by CustomTheme_theme_id with ON CONFLICT REPLACE, while
        // CustomTheme_verbose_name has a plain UNIQUE constraint whose default action aborts the
        // statement. The same column list is repeated in onUpgrade's version 3 step, and later
        // steps add columns with ALTER TABLE. A new column therefore has to be added here, in the
        // version 3 list and in a new upgrade step.
        String customThemeTable = "CREATE TABLE IF NOT EXISTS CustomTheme("
                + "CustomTheme_row_id INTEGER PRIMARY KEY,"
                + "CustomTheme_base_theme_id INTEGER DEFAULT 2,"
                + "CustomTheme_theme_id INTEGER DEFAULT 100,"
                + "CustomTheme_background_path TEXT,"
                + "CustomTheme_background_path_land TEXT,"
                + "CustomTheme_suggestion_bar_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_suggestion_bar_text_color INTEGER DEFAULT -1,"
                + "CustomTheme_key_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_key_text_color INTEGER DEFAULT -1,"
                + "CustomTheme_key_hint_color INTEGER DEFAULT -1,"
                + "CustomTheme_brightness INTEGER DEFAULT 100,"
                + "CustomTheme_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_verbose_name TEXT UNIQUE,"
                + "CustomTheme_functional_key_background INTEGER DEFAULT -1,"
                + "CustomTheme_functional_key_text_color INTEGER DEFAULT -1,"
                + "CustomTheme_navigation_bar_color INTEGER DEFAULT -1,"
                + "CustomTheme_key_brightness INTEGER DEFAULT 255,"
                + "CustomTheme_functional_key_brightness INTEGER DEFAULT 255,"
                + "CustomTheme_suggestion_bar_brightness INTEGER DEFAULT 100,"
                + "CustomTheme_api_theme_id TEXT,"
                + "CustomTheme_full_image INTEGER DEFAULT 0,"
                + "CustomTheme_uid TEXT NOT NULL DEFAULT 'not_logged_in_id',"
                + "CustomTheme_free INTEGER DEFAULT 1,"
                + "CustomTheme_preview_image TEXT,"
                + "CustomTheme_key_selected_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_pop_up_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_pop_up_selected_up_background_color INTEGER DEFAULT -1,"
                + "CustomTheme_pop_up_text_color INTEGER DEFAULT -1,"
                + "CustomTheme_is_color_theme INTEGER DEFAULT 0,"
                + "CustomTheme_with_key_bg INTEGER DEFAULT 0,"
                + "CustomTheme_back_up_able INTEGER DEFAULT 0,"
                + "UNIQUE(CustomTheme_theme_id) ON CONFLICT REPLACE)";

        db.execSQL(customThemeTable);


        // One row per user uid and item id; inserting the same pair again replaces the row. Every
        // column except the row id is NOT NULL, so a null field makes the insert fail.
        String productTable = "CREATE TABLE IF NOT EXISTS PurchasedItem("
                + "PurchasedItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "PurchasedItem_user_uid TEXT NOT NULL,"
                + "PurchasedItem_id TEXT NOT NULL,"
                + "PurchasedItem_type TEXT NOT NULL,"
                + "PurchasedItem_image TEXT NOT NULL,"
                + "PurchasedItem_cover TEXT NOT NULL,"
                + "PurchasedItem_name TEXT NOT NULL,"
                + "UNIQUE(PurchasedItem_user_uid, PurchasedItem_id) ON CONFLICT REPLACE)";

        db.execSQL(productTable);


        // Holds a single piece of content; addStoreContent empties the table before each insert so
        // getStoreContent finds one row at most.
        String createStoreDataTable = "CREATE TABLE IF NOT EXISTS StoreData("
                + "StoreData_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "StoreData_content TEXT NOT NULL)";

        db.execSQL(createStoreDataTable);


        // Unique per (uid, pack id) with replacement, so one pack may have one row per user.
        // StoreDataPack_show and StoreDataPack_free both default to 1 and drive the filter in
        // getDataPackDbItemList.
        String createStickerStoreDataItemTable = "CREATE TABLE IF NOT EXISTS StoreDataPack("
                + "StoreDataPack_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "StoreDataPack_pack_id TEXT NOT NULL,"
                + "StoreDataPack_uid TEXT NOT NULL,"
                + "StoreDataPack_image TEXT NOT NULL,"
                + "StoreDataPack_type TEXT NOT NULL,"
                + "StoreDataPack_path_root TEXT NOT NULL,"
                + "StoreDataPack_count INTEGER DEFAULT 0,"
                + "StoreDataPack_name TEXT NOT NULL,"
                + "StoreDataPack_free INTEGER DEFAULT 1,"
                + "StoreDataPack_show INTEGER DEFAULT 1,"
                + "StoreDataPack_update_time BIGINT DEFAULT 0,"
                + "UNIQUE(StoreDataPack_uid, StoreDataPack_pack_id) ON CONFLICT REPLACE)";

        db.execSQL(createStickerStoreDataItemTable);

        // StoreRecentDataItem_image is UNIQUE with SQLite's default abort action, but
        // addEachRecentStoreDataItem inserts with CONFLICT_REPLACE, which overrides it. Reusing an
        // image therefore replaces its older row. AUTOINCREMENT keeps row ids from being reused.
        String createEachRecentStickerDbItemTable = "CREATE TABLE IF NOT EXISTS StoreRecentDataItem("
                + "StoreRecentDataItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "StoreRecentDataItem_pack_id TEXT NOT NULL,"
                + "StoreRecentDataItem_uid TEXT NOT NULL,"
                + "StoreRecentDataItem_image TEXT NOT NULL UNIQUE,"
                + "StoreRecentDataItem_type TEXT NOT NULL,"
                + "StoreRecentDataItem_time BIGINT DEFAULT 0,"
                + "StoreRecentDataItem_free INTEGER DEFAULT 1);";

        db.execSQL(createEachRecentStickerDbItemTable);


        // The token alone is unique, so saving a token again under another uid or pack id replaces
        // the earlier row.
        String pendingConsumedItemTable = "CREATE TABLE IF NOT EXISTS PendingConsumedItem("
                + "PendingConsumedItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "PendingConsumedItem_uid TEXT NOT NULL,"
                + "PendingConsumedItem_token TEXT NOT NULL,"
                + "PendingConsumedItem_pack_id TEXT NOT NULL,"
                + "PendingConsumedItem_subscription INTEGER DEFAULT 0,"
                + "UNIQUE(PendingConsumedItem_token) ON CONFLICT REPLACE)";

        db.execSQL(pendingConsumedItemTable);


        // GifCategory_id is unique with replacement; GifCategory_weight orders the list that
        // getListOfGIFCategory returns.
        String giphyCategoryTable = "CREATE TABLE IF NOT EXISTS GifCategory("
                + "GifCategory_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "GifCategory_id TEXT NOT NULL DEFAULT '',"
                + "GifCategory_name TEXT,"
                + "GifCategory_name_bn TEXT,"
                + "GifCategory_last_fetch_time BIGINT DEFAULT 0,"
                + "GifCategory_weight INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(GifCategory_id) ON CONFLICT REPLACE)";

        db.execSQL(giphyCategoryTable);

        db.execSQL("CREATE INDEX IF NOT EXISTS GifCategory_id_index ON GifCategory (GifCategory_id)");


        // Rows are unique per (GIF id, category), so the same GIF may appear once in each
        // category. The foreign key ties GifItem_category to GifCategory_id; SQLite carries out
        // the CASCADE actions only on a connection with foreign key enforcement switched on.
        // GifItem_recent and GifItem_last_modified_time drive getListOfRecentGifs and
        // deleteMoreThan20GIFItem.
        String giphyItemTable = "CREATE TABLE IF NOT EXISTS GifItem("
                + "GifItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "GifItem_id TEXT NOT NULL DEFAULT '',"
                + "GifItem_image TEXT,"
                + "GifItem_name TEXT,"
                + "GifItem_name_bn TEXT,"
                + "GifItem_weight INTEGER DEFAULT 0,"
                + "GifItem_category TEXT,"
                + "GifItem_path TEXT,"
                + "GifItem_recent INTEGER NOT NULL DEFAULT 0,"
                + "GifItem_last_modified_time BIGINT NOT NULL DEFAULT 0,"
                + " FOREIGN KEY"
                + " (`GifItem_category`) REFERENCES `GifCategory`"
                + " (`GifCategory_id`) ON DELETE CASCADE ON\n"
                + " UPDATE CASCADE,"
                + "UNIQUE(GifItem_id"
                + ", GifItem_category) ON CONFLICT REPLACE)";

        db.execSQL(giphyItemTable);

        // Serves the WHERE GifItem_category lookups in getListOfGIFItemOfACategory and
        // deleteAGIFItemOfACategory.
        db.execSQL("CREATE INDEX IF NOT EXISTS GifItem_category_index ON GifItem (GifItem_category)");

        // Runs last so the CustomTheme table it writes to already exists. It has an effect only
        // when a background_path preference is present.
        migrateBackgroundPreference(db);
    }

    /**
     * Steps are cumulative: every block whose threshold exceeds oldVersion runs, in ascending
     * order, so an upgrade from 15 runs the blocks for 16, 17, 18, 19 and 20. Below version 2,
     * clips is rebuilt through onCreate, which already yields the newest schema, so none of the
     * else-branch steps run. Most steps catch and print their own exceptions, so one failing step
     * does not stop later ones. No step is keyed to version 10, and newVersion is not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {
        // The version 5 step needs this context to resolve color resources.
        Context context = this.context;
        // Old rows are read before the drop, since DROP TABLE discards them. onCreate then
        // recreates clips with the newer columns and the tip rows. The old clips are inserted
        // after it, each marked pinned, and SQLite assigns them new _id values.
        if (oldVersion < 2) {
            // The old data needs to be saved!
            List<ClipItem> currentItems = getAllClipsFromDbForMigration(db);

            // Drop the old table.
            db.execSQL("DROP TABLE IF EXISTS clips");

            // Create a new table.
            onCreate(db);

            // Migrate the old clipboard items.
            for (ClipItem currentItem : currentItems) {
                // A row that fails to insert is printed and skipped, so the remaining rows are
                // still migrated. addClipForMigration receives this db because getWritableDatabase
                // cannot be called while the helper is still opening the database.
                try {
                    addClipForMigration(currentItem, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The database was already at a newer version.
            boolean alreadyAddedFlag = false;
            // When this step creates CustomTheme with the full current column list,
            // alreadyAddedFlag is set. The ALTER steps for versions 4, 6, 7, 8, 11 and 13 are then
            // skipped, because those columns already exist and adding them again would fail.
            if (oldVersion < 3) {
                String customThemeTable = "CREATE TABLE IF NOT EXISTS CustomTheme("
                        + "CustomTheme_row_id INTEGER PRIMARY KEY,"
                        + "CustomTheme_base_theme_id INTEGER DEFAULT 2,"
                        + "CustomTheme_theme_id INTEGER DEFAULT 100,"
                        + "CustomTheme_background_path TEXT,"
                        + "CustomTheme_background_path_land TEXT,"
                        + "CustomTheme_suggestion_bar_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_suggestion_bar_text_color INTEGER DEFAULT -1,"
                        + "CustomTheme_key_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_key_text_color INTEGER DEFAULT -1,"
                        + "CustomTheme_key_hint_color INTEGER DEFAULT -1,"
                        + "CustomTheme_brightness INTEGER DEFAULT 100,"
                        + "CustomTheme_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_verbose_name TEXT UNIQUE,"
                        + "CustomTheme_functional_key_background INTEGER DEFAULT -1,"
                        + "CustomTheme_functional_key_text_color INTEGER DEFAULT -1,"
                        + "CustomTheme_navigation_bar_color INTEGER DEFAULT -1,"
                        + "CustomTheme_key_brightness INTEGER DEFAULT 255,"
                        + "CustomTheme_functional_key_brightness INTEGER DEFAULT 255,"
                        + "CustomTheme_suggestion_bar_brightness INTEGER DEFAULT 100,"
                        + "CustomTheme_api_theme_id TEXT,"
                        + "CustomTheme_full_image INTEGER DEFAULT 0,"
                        + "CustomTheme_uid TEXT NOT NULL DEFAULT 'not_logged_in_id',"
                        + "CustomTheme_free INTEGER DEFAULT 1,"
                        + "CustomTheme_preview_image TEXT,"
                        + "CustomTheme_key_selected_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_pop_up_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_pop_up_selected_up_background_color INTEGER DEFAULT -1,"
                        + "CustomTheme_pop_up_text_color INTEGER DEFAULT -1,"
                        + "CustomTheme_is_color_theme INTEGER DEFAULT 0,"
                        + "CustomTheme_with_key_bg INTEGER DEFAULT 0,"
                        + "CustomTheme_back_up_able INTEGER DEFAULT 0,"
                        + "UNIQUE(CustomTheme_theme_id) ON CONFLICT REPLACE)";

                db.execSQL(customThemeTable);

                // Same preference migration as onCreate, run here because this step is where
                // CustomTheme is first created.
                migrateBackgroundPreference(db);

                alreadyAddedFlag = true;
            }
            // Runs only for a CustomTheme table that was not just built by the version 3 step. The
            // ALTER sits in a try, and an error such as an existing column is printed and ignored.
            if (oldVersion < 4) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_background_color INTEGER DEFAULT -1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Rewrites stored suggestion bar text colors. Rows holding the color_white_94_opacity
            // value get typed_word_color_lxx_dark, and rows holding Color.BLACK get
            // typed_word_color_lxx_light. Colors are resolved from resources at upgrade time and
            // concatenated into the SQL as signed ints, for example Color.BLACK becomes -16777216.
            // Both updates share one try, so if the first throws, the second is skipped.
            if (oldVersion < 5) {
                try {
                    db.execSQL("UPDATE CustomTheme SET " +
                            "CustomTheme_suggestion_bar_text_color = " + context.getResources().getColor
                            (R.color.typed_word_color_lxx_dark)
                            + " WHERE CustomTheme_suggestion_bar_text_color = " + context.getResources
                            ().getColor(R.color.color_white_94_opacity));


                    db.execSQL("UPDATE CustomTheme SET " +
                            "CustomTheme_suggestion_bar_text_color = " + context.getResources().getColor
                            (R.color.typed_word_color_lxx_light) + " WHERE CustomTheme_suggestion_bar_text_color = " + Color.BLACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // SQLite's ADD COLUMN cannot add a UNIQUE column, so files upgraded through this step
            // have no unique constraint on theme names. addCustomTheme's explicit name check is
            // what rejects duplicates there.
            if (oldVersion < 6) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_verbose_name TEXT");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Both functional key columns share one try; if the first ALTER fails, the second is
            // not attempted.
            if (oldVersion < 7) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_functional_key_background INTEGER DEFAULT -1"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_functional_key_text_color INTEGER DEFAULT -1"
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Same pattern as the earlier column steps: skipped when the version 3 step built the
            // table, otherwise a single ALTER whose failure is caught.
            if (oldVersion < 8) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_navigation_bar_color INTEGER DEFAULT -1"
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Collects background paths of image themes whose background color still holds the
            // column default -1, skipping empty strings. A failure while reading one row skips
            // only that row.
            if (oldVersion < 9) {
                try {
                    Cursor cursor = db.rawQuery("SELECT CustomTheme_background_path from CustomTheme" +
                            " WHERE CustomTheme_background_color= -1 AND CustomTheme_background_path IS NOT NULL", null);

                    ArrayList<String> list = new ArrayList<>();
                    try {
                        while (cursor.moveToNext()) {
                            try {
                                String bgPath = cursor.getString(cursor.getColumnIndexOrThrow("CustomTheme_background_path"));
                                if (TextUtils.isEmpty(bgPath)) {
                                    continue;
                                }
                                list.add(bgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Nothing is scheduled when no theme qualifies.
                    if (list.size() > 0) {
                        // The paths are handed to ImageThemeColorUpgrade on AsyncTask's serial executor.
                        // That work runs on another thread, outside the upgrade transaction, and
                        // may finish after onUpgrade returns.
                        AsyncTask.execute(new ImageThemeColorUpgrade(this, list));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The three brightness columns get defaults of 255, 255 and 100, matching onCreate's
            // declarations. One try covers all three, so a failure stops the remaining ALTERs.
            if (oldVersion < 11) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_key_brightness INTEGER DEFAULT " + 255
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_functional_key_brightness INTEGER DEFAULT " + 255
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_suggestion_bar_brightness INTEGER DEFAULT " + (100)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Creates the store, purchase token and GIF tables with the same definitions as
            // onCreate, and IF NOT EXISTS keeps this from failing when a table is already present.
            // These statements sit outside any try, so a failure here propagates out of onUpgrade
            // and the helper's transaction rolls the whole upgrade back.
            if (oldVersion < 12) {
                String createStoreDataTable = "CREATE TABLE IF NOT EXISTS StoreData("
                        + "StoreData_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "StoreData_content TEXT NOT NULL)";

                db.execSQL(createStoreDataTable);


                String createStickerStoreDataItemTable = "CREATE TABLE IF NOT EXISTS StoreDataPack("
                        + "StoreDataPack_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "StoreDataPack_pack_id TEXT NOT NULL,"
                        + "StoreDataPack_uid TEXT NOT NULL,"
                        + "StoreDataPack_image TEXT NOT NULL,"
                        + "StoreDataPack_type TEXT NOT NULL,"
                        + "StoreDataPack_path_root TEXT NOT NULL,"
                        + "StoreDataPack_count INTEGER DEFAULT 0,"
                        + "StoreDataPack_name TEXT NOT NULL,"
                        + "StoreDataPack_free INTEGER DEFAULT 1,"
                        + "StoreDataPack_show INTEGER DEFAULT 1,"
                        + "StoreDataPack_update_time BIGINT DEFAULT 0,"
                        + "UNIQUE(StoreDataPack_uid, StoreDataPack_pack_id) ON CONFLICT REPLACE)";

                db.execSQL(createStickerStoreDataItemTable);

                String createEachRecentStickerDbItemTable = "CREATE TABLE IF NOT EXISTS StoreRecentDataItem("
                        + "StoreRecentDataItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "StoreRecentDataItem_pack_id TEXT NOT NULL,"
                        + "StoreRecentDataItem_uid TEXT NOT NULL,"
                        + "StoreRecentDataItem_image TEXT NOT NULL UNIQUE,"
                        + "StoreRecentDataItem_type TEXT NOT NULL,"
                        + "StoreRecentDataItem_time BIGINT DEFAULT 0,"
                        + "StoreRecentDataItem_free INTEGER DEFAULT 1);";

                db.execSQL(createEachRecentStickerDbItemTable);


                String pendingConsumedItemTable = "CREATE TABLE IF NOT EXISTS PendingConsumedItem("
                        + "PendingConsumedItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "PendingConsumedItem_uid TEXT NOT NULL,"
                        + "PendingConsumedItem_token TEXT NOT NULL,"
                        + "PendingConsumedItem_pack_id TEXT NOT NULL,"
                        + "PendingConsumedItem_subscription INTEGER DEFAULT 0,"
                        + "UNIQUE(PendingConsumedItem_token) ON CONFLICT REPLACE)";

                db.execSQL(pendingConsumedItemTable);

                String giphyCategoryTable = "CREATE TABLE IF NOT EXISTS GifCategory("
                        + "GifCategory_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "GifCategory_id TEXT NOT NULL DEFAULT '',"
                        + "GifCategory_name TEXT,"
                        + "GifCategory_name_bn TEXT,"
                        + "GifCategory_last_fetch_time BIGINT DEFAULT 0,"
                        + "GifCategory_weight INTEGER NOT NULL DEFAULT 0,"
                        + "UNIQUE(GifCategory_id) ON CONFLICT REPLACE)";

                db.execSQL(giphyCategoryTable);

                db.execSQL("CREATE INDEX IF NOT EXISTS GifCategory_id_index ON GifCategory (GifCategory_id)");

                String giphyItemTable = "CREATE TABLE IF NOT EXISTS GifItem("
                        + "GifItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "GifItem_id TEXT NOT NULL DEFAULT '',"
                        + "GifItem_image TEXT,"
                        + "GifItem_name TEXT,"
                        + "GifItem_name_bn TEXT,"
                        + "GifItem_weight INTEGER DEFAULT 0,"
                        + "GifItem_category TEXT,"
                        + "GifItem_path TEXT,"
                        + "GifItem_recent INTEGER NOT NULL DEFAULT 0,"
                        + "GifItem_last_modified_time BIGINT NOT NULL DEFAULT 0,"
                        + " FOREIGN KEY"
                        + " (`GifItem_category`) REFERENCES `GifCategory`"
                        + " (`GifCategory_id`) ON DELETE CASCADE ON\n"
                        + " UPDATE CASCADE,"
                        + "UNIQUE(GifItem_id"
                        + ", GifItem_category) ON CONFLICT REPLACE)";

                db.execSQL(giphyItemTable);

                db.execSQL("CREATE INDEX IF NOT EXISTS GifItem_category_index ON GifItem (GifItem_category)");

            }

            // Ten columns are added inside one try, so an error on any ALTER leaves the remaining
            // ones unadded for that file. CustomTheme_uid can be NOT NULL in ADD COLUMN only
            // because it carries a non-null default, which fills existing rows.
            if (oldVersion < 13) {
                if (!alreadyAddedFlag) {
                    try {
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_api_theme_id TEXT"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_full_image INTEGER DEFAULT 0"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_uid TEXT NOT NULL DEFAULT '" + "not_logged_in_id" + "'"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_free INTEGER DEFAULT 1"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_preview_image TEXT"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_background_path_land TEXT"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_key_selected_background_color INTEGER DEFAULT -1"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_pop_up_background_color INTEGER DEFAULT -1"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_pop_up_selected_up_background_color INTEGER DEFAULT -1"
                        );
                        db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                                "CustomTheme_pop_up_text_color INTEGER DEFAULT -1"
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // DROP TABLE without IF EXISTS throws when Purchase is absent, so it is wrapped in a
            // try. PurchasedItem is created fresh and nothing is copied across from the dropped
            // table.
            if (oldVersion < 14) {
                try {
                    db.execSQL("DROP TABLE Purchase");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String productTable = "CREATE TABLE IF NOT EXISTS PurchasedItem("
                        + "PurchasedItem_row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "PurchasedItem_user_uid TEXT NOT NULL,"
                        + "PurchasedItem_id TEXT NOT NULL,"
                        + "PurchasedItem_type TEXT NOT NULL,"
                        + "PurchasedItem_image TEXT NOT NULL,"
                        + "PurchasedItem_cover TEXT NOT NULL,"
                        + "PurchasedItem_name TEXT NOT NULL,"
                        + "UNIQUE(PurchasedItem_user_uid, PurchasedItem_id) ON CONFLICT REPLACE)";

                db.execSQL(productTable);
            }

            // When the version 12 step ran in the same upgrade, PendingConsumedItem already has
            // this column. The ALTER then fails and the catch absorbs the error.
            if (oldVersion < 15) {
                try {
                    db.execSQL("ALTER TABLE PendingConsumedItem ADD COLUMN " +
                            "PendingConsumedItem_subscription INTEGER DEFAULT 0"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Not guarded by alreadyAddedFlag. After the version 3 step this column already
            // exists, so the duplicate column error is caught and printed. The same holds for the
            // version 17 and 19 steps.
            if (oldVersion < 16) {
                try {
                    db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                            "CustomTheme_is_color_theme INTEGER DEFAULT 0"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (oldVersion < 17) {
                try {
                    db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                            "CustomTheme_with_key_bg INTEGER DEFAULT 0"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Adds the clips columns used by tips and image clips, then seeds the tips. All three
            // calls share one try, so a failure in either ALTER skips insertPinTips.
            if (oldVersion < 18) {
                try {

                    db.execSQL("ALTER TABLE clips ADD COLUMN " +
                            "is_tips INTEGER DEFAULT 0 "
                    );
                    db.execSQL("ALTER TABLE clips ADD COLUMN " +
                            "image_path TEXT "
                    );

                    insertPinTips(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (oldVersion < 19) {
                try {
                    db.execSQL("ALTER TABLE CustomTheme ADD COLUMN " +
                            "CustomTheme_back_up_able INTEGER DEFAULT 0"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Existing clips get position 0 until updateClipPositions assigns values. This is the
            // last step and matches the version 20 passed in getInstance; raising the version
            // needs a new block here and a matching number there.
            if (oldVersion < 20) {
                try {
                    db.execSQL("ALTER TABLE clips ADD COLUMN " +
                            "position INTEGER DEFAULT 0;"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    // Moves a background image stored in preferences into a custom theme row.
    public final void migrateBackgroundPreference(SQLiteDatabase db) {
        // Called from onCreate and from the version 3 upgrade step with the db being opened, which
        // it hands to addCustomTheme instead of calling getWritableDatabase.
        Context context = this.context;
        if (context == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) {
            return;
        }
        String bgPath = prefs.getString("background_path", null);
        // The key is removed before anything else is tried, so the migration runs at most once per
        // stored path even if the theme insert or the file copy below fails. apply() writes to
        // disk asynchronously, but the in-memory preferences change at once.
        prefs.edit().remove("background_path").apply();

        if (bgPath == null) {
            return;
        }

        // The candidate color, -1 when unset, becomes the migrated theme's suggestion bar color,
        // and its key is removed as well.
        int candidateBg = prefs.getInt("custom_theme_candidate_bg", -1);
        prefs.edit().remove("custom_theme_candidate_bg").apply();

        // The active keyboard theme becomes the base theme of the migrated one.
        KeyboardTheme currentTheme = KeyboardTheme.getKeyboardTheme(context);
        // The fixed theme id 102 means a later run with another path replaces the same row, since
        // CustomTheme_theme_id conflicts use REPLACE. The last argument marks the theme
        // backup-able unless the path contains noBackupForKb; for example, a path under a
        // noBackupForKb folder gives 0. The row keeps bgPath as its background path.
        CustomThemeModel theme = new CustomThemeModel(
                102, // int themeId
                currentTheme.themeId, // int baseThemeId
                bgPath, // String themeBackgroundPath
                null, // String themeBackgroundPathLand
                -1, // int themeKeyBackground
                -1, // int themeKeyTextColor
                -1, // int themeKeyHintColor
                candidateBg, // int themeSuggestionBarColor
                -1, // int themeSuggestionBarTextColor
                100, // int brightness
                -1, // int themeBackgroundColor
                null, // String themeName
                -1, // int themeFunctionalKeyBackground
                -1, // int themeFunctionalKeyTextColor
                -1, // int themeNavigationBarColor
                255, // int keyBrightness
                255, // int functionalKeyBrightness
                100, // int suggestionBarBrightness
                null, // String apiThemeId
                0, // int fullImage
                "not_logged_in_id", // String uid
                1, // int free
                null, // String previewPath
                -1, // int keySelectedBackgroundColor
                -1, // int popUpBackgroundColor
                -1, // int popUpSelectedBackgroundColor
                -1, // int popUpTextColor
                0, // int isColorTheme
                0, // int withKeyBg
                !bgPath.contains("noBackupForKb") ? 1 : 0 // int themeBackupAvailable

        );

        try {
            // Migrate the background to the new theme scheme.
            addCustomTheme(theme, db);

            // Use the migrated theme as the light mode theme when a light theme is active.
            int currentThemeId = currentTheme
                    .themeId;
            // Only when the active theme id is 100 or 101 is the migrated theme saved under the
            // light_mode_theme key; other active themes leave that setting as it is.
            if (currentThemeId == 100 ||
                    currentThemeId == 101) {
                KeyboardTheme.saveKeyboardThemeId(theme.getThemeId(), prefs, "light_mode_theme");
            }

            // Copy the old background image into the theme's PNG file.
            Bitmap oldBackground = BitmapFactory.decodeFile(theme.getThemeBackgroundPath());
            // decodeFile returns null when the file is missing or cannot be decoded. compress then
            // throws, and the outer catch prints the error, leaving the theme row in place but no
            // PNG. The name follows kbd_bg_ plus the theme id, so theme 102 writes kbd_bg_102.png.
            String backgroundFileName =
                    "kbd_bg_"
                            + theme.getThemeId()
                            + ".png";
            File folder = StickerMediaUtils.getExternalDirForKBBg(context, backgroundFileName);
            File output = new File(folder, backgroundFileName);
            // try-with-resources closes the stream even when compress throws. PNG is lossless, so
            // the quality argument of 100 does not change the output.
            try (FileOutputStream out = new FileOutputStream(output)) {
                oldBackground.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            // Not a big loss. Let's just keep going.
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row per string from KeyboardUtils.getPinTips, each with is_tips 1, pinned 0 and
     * the current time, in a single transaction. Because UNIQUE(text, pinned) replaces on
     * conflict, running it again replaces tips with the same text rather than duplicating them.
     * db.insert reports row errors by returning -1, so only other exceptions reach the catch. When
     * called from onCreate or onUpgrade, this transaction nests inside the helper's, and a nested
     * transaction that ends unmarked makes the outer one roll back too.
     */
    public static void insertPinTips(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            for (String tip : KeyboardUtils.getPinTips()) {
                ContentValues values = new ContentValues();
                values.put("date", System.currentTimeMillis());
                values.put("text", tip);
                values.put("is_tips", 1);
                values.put("pinned", 0);
                db.insert("clips", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stamps the clip with the current time and stores it through addClip; is_tips stays false and
     * position takes the column default. chars must not be null, since toString is called on it.
     */
    public void saveClip(CharSequence chars,
                         boolean pinned) throws Exception {
        ClipItem item = new ClipItem();
        item.text = chars.toString();
        item.date = System.currentTimeMillis();
        item.pinned = pinned;

        addClip(item);
    }

    /**
     * Text stays null, so image clips never clash on UNIQUE(text, pinned), and saving the same
     * path twice yields two rows.
     */
    public void saveImageClip(String imagePath, boolean pinned) throws Exception {
        ClipItem item = new ClipItem();
        item.imagePath = imagePath;
        item.date = System.currentTimeMillis();
        item.pinned = pinned;

        addClip(item);
    }

    /**
     * Reads only _id, text and date from the old clips table, parsing _id and date from their
     * string form. A non-numeric value throws NumberFormatException, which is not caught in
     * onUpgrade and so aborts the upgrade. Every item comes back pinned whatever the old row held.
     */
    public List<ClipItem> getAllClipsFromDbForMigration(SQLiteDatabase db) {
        String selectQuery = "SELECT  * FROM clips";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<ClipItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

            ClipItem item = new ClipItem();
            item.id = Long.parseLong(id);
            item.date = Long.parseLong(date);
            item.text = text;
            item.pinned = true;
            items.add(item);
        }

        cursor.close();
        return items;
    }

    /**
     * Opening the writable database here may run onCreate or onUpgrade on first use. Returns the
     * new _id. Any insert error, including constraint failures raised by insertOrThrow, reaches
     * the caller as a plain Exception reading Unable to save!, without the original cause
     * attached. Because of UNIQUE(text, pinned) ON CONFLICT REPLACE, saving hello unpinned twice
     * leaves one row with the later date and a new _id.
     */
    public long addClip(ClipItem item)
            throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", item.date);
        values.put("text", item.text);
        values.put("image_path", item.imagePath);
        values.put("is_tips", item.isTips ? 1 : 0);
        values.put("pinned", item.pinned ? 1 : 0);

        db.beginTransaction();
        long newId;
        try {
            newId = db.insertOrThrow("clips", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new Exception("Unable to save!");
        } finally {
            db.endTransaction();
        }
        return newId;
    }

    /**
     * Only date, text and pinned are written. image_path stays null, and is_tips and position take
     * their defaults. The item's old id is not written, so SQLite assigns a new _id.
     */
    public long addClipForMigration(ClipItem item, SQLiteDatabase db)
            throws Exception {
        ContentValues values = new ContentValues();
        values.put("date", item.date);
        values.put("text", item.text);
        values.put("pinned", item.pinned ? 1 : 0);

        db.beginTransaction();
        long newId;
        try {
            newId = db.insertOrThrow("clips", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new Exception("Unable to save!");
        } finally {
            db.endTransaction();
        }
        return newId;
    }

    // Returns the number of rows deleted
    public int deleteClipItem(Long id) {
        // id is unboxed by Long.toString, so a null id throws NullPointerException. An id with no
        // row deletes nothing and returns 0.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("clips", "_id= ?", new String[]{Long.toString(id)});
    }

    /**
     * Sets pinned on every listed clip to the negation of
     * KeyboardUtils.getPinnedOrUnPinSelectedItems(items, true), in one transaction. The Boolean in
     * ContentValues is bound as 1 or 0. Keys become a literal id list, so keys 3 and 7 give _id IN
     * (3,7). An empty map gives _id IN (), which SQLite accepts and matches nothing.
     */
    public void multipleClipsUpdate(HashMap<Long, ClipItem> items)
            throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("pinned", !KeyboardUtils.getPinnedOrUnPinSelectedItems(items, true));
            StringBuilder ids = new StringBuilder();
            String[] argsStr = new String[items.size()];
            int size = items.size();

            int index = 0;
            for (Map.Entry<Long, ClipItem> entry : items.entrySet()) {
                ids.append(entry.getKey().toString());
                if (index != size - 1) {
                    ids.append(",");
                }
                index++;

            }
            // If another clip with the same text already holds the new pinned value, that other
            // row is removed, because the table's ON CONFLICT REPLACE also applies to UPDATE.
            db.update("clips",
                    values,
                    "_id IN (" + ids + ")",
                    null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The transaction is not marked successful on this path, so either every listed clip
            // changes or none does.
            throw new Exception("Unable to update the clips!");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates the positions of clips in the database.
     *
     * @param clipIdToPositionMap Map of clip IDs to their new positions
     * @throws Exception if an error occurs during the database operation
     */
    public void updateClipPositions(Map<Long, Integer> clipIdToPositionMap) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            
            // Update each clip's position
            for (Map.Entry<Long, Integer> entry : clipIdToPositionMap.entrySet()) {
                // One ContentValues object is reused; clear() keeps each update limited to the
                // position column.
                values.clear();
                values.put("position", entry.getValue());
                
                // An id without a row updates nothing and raises no error. For example, the map
                // {5=0, 9=1} sets clip 5 to position 0 and clip 9 to position 1, and both are
                // committed together.
                db.update("clips",
                          values,
                          "_id = ?",
                          new String[]{String.valueOf(entry.getKey())});
            }
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new Exception("Unable to update clip positions!");
        } finally {
            db.endTransaction();
        }
    }

    //----------- To delete clipboard clips if time exceeds --------------//
    public void deleteRecentClipsIfTimeExceeds(long timeDifference) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // With now at 10,000,000 ms and timeDifference 3,600,000, the cutoff is 6,400,000, and
            // a clip dated exactly 6,400,000 is removed because the test is <=. Only rows with
            // pinned 0 and is_tips 0 qualify, so tips and rows with pinned 1 stay.
            long time = System.currentTimeMillis() - timeDifference;
            db.delete("clips", "date <= ? AND pinned = ? AND " +
                            "is_tips = ?",
                    new String[]{Long.toString(time), String.valueOf(0),String.valueOf(0)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new Exception("Unable to clear the clipboard!");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every listed _id with one DELETE whose id list is built as in multipleClipsUpdate.
     * Only the keys are read; the ClipItem values are ignored. An empty map yields IN (), which
     * deletes nothing.
     */
    public void deleteClip(HashMap<Long, ClipItem> items)
            throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            StringBuilder ids = new StringBuilder();

            int size = items.size();
            int index = 0;
            for (Map.Entry<Long, ClipItem> entry : items.entrySet()) {
                ids.append(entry.getKey().toString());
                if (index != size - 1) {
                    ids.append(",");
                }
                index++;

            }
            db.execSQL("DELETE FROM clips WHERE _id IN (" + ids + ")");

            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new Exception("Unable to delete the clip!");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites item.date with the current time, so the caller's object changes too. It first
     * tries an UPDATE by item.id carrying _id, date, text, is_tips and pinned, leaving image_path
     * and position as they were. When exactly one row changes, it reads that row back and returns
     * column 0, which is _id in this table's column order, through getInt. When no row matches, it
     * inserts with the same explicit _id.
     */
    public long addOrUpdateClip(ClipItem item)
            throws Exception {

        SQLiteDatabase db = getWritableDatabase();
        long newId = -1;
        db.beginTransaction();
        try {
            item.date = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("_id", item.id);
            values.put("date", item.date);
            values.put("text", item.text);
            values.put("is_tips", item.isTips ? 1 : 0);
            values.put("pinned", item.pinned ? 1 : 0);

            int rows = db.update("clips",
                    values,
                    "_id= ?",
                    new String[]{Long.toString(item.id)});

            if (rows == 1) {
                String itemSelectQuery = "SELECT * FROM clips" +
                        " WHERE _id = ?";
                Cursor todoCursor = db.rawQuery(itemSelectQuery, new String[]{Long.toString(item.id)});

                try {
                    // If the row cannot be read back, the transaction is never marked successful,
                    // the update rolls back at endTransaction, and -1 is returned.
                    if (todoCursor.moveToFirst()) {
                        newId = todoCursor.getInt(0);
                        db.setTransactionSuccessful();
                    }
                } catch (Throwable e) {
                    if (todoCursor != null && !todoCursor.isClosed()) {
                        todoCursor.close();
                    }
                    throw e;
                }

                if (!todoCursor.isClosed()) {
                    todoCursor.close();
                }
            } else {
                // Reached when the update matched no rows. insertOrThrow keeps item.id as _id, and
                // a clash on text and pinned replaces the other row.
                newId = db.insertOrThrow("clips", null, values);
                db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            throw new Exception("Unable to save!");
        } finally {
            db.endTransaction();
        }
        return newId;
    }

    /**
     * With registered set, selects store themes (api theme id present) that are free or owned by
     * the signed-in Firebase user. Otherwise it selects local themes with no api id that are not
     * color themes. Results are newest first by row id. count caps them and -1 means no cap, so
     * count 3 returns at most three rows and count 0 returns none. Without a signed-in user, uid
     * stays null and String.valueOf turns it into the text null, so only rows with
     * CustomTheme_free 1 match unless a row's uid is literally that text.
     */
    public List<CustomThemeModel> getListOfCustomTheme(SQLiteDatabase db, int count, boolean registered) {
        Cursor cursor;
        if (registered) {
            String uid = null;
            if (FirebaseAuth.getInstance().getUid() != null)
                uid = FirebaseAuth.getInstance().getUid();

            if (count == -1)
                cursor = db.rawQuery("SELECT * FROM CustomTheme WHERE CustomTheme_api_theme_id IS NOT NULL " +
                        "AND (CustomTheme_free = 1 " + "OR CustomTheme_uid = ?) " +
                        "ORDER BY CustomTheme_row_id DESC", new String[]{String.valueOf(uid)});
            else
                cursor = db.rawQuery("SELECT * FROM CustomTheme WHERE CustomTheme_api_theme_id IS NOT NULL " +
                        "AND (CustomTheme_free = 1 " + "OR CustomTheme_uid = ?) " +
                        "ORDER BY CustomTheme_row_id DESC LIMIT " + count, new String[]{String.valueOf(uid)});

        } else {
            if (count == -1)
                cursor = db.rawQuery("SELECT  * FROM CustomTheme WHERE CustomTheme_api_theme_id IS NULL AND " +
                        "CustomTheme_is_color_theme = 0 " + "ORDER BY CustomTheme_row_id DESC", null);
            else
                cursor = db.rawQuery("SELECT  * FROM CustomTheme WHERE CustomTheme_api_theme_id IS NULL AND " +
                        "CustomTheme_is_color_theme = 0 " + "ORDER BY CustomTheme_row_id DESC LIMIT " + count, null);
        }

        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<CustomThemeModel> customThemeModels = new ArrayList<>();
        // Each row is read by column name and passed to the 30-argument CustomThemeModel
        // constructor, whose order differs from the column order: the key colors come before the
        // suggestion bar colors.
        while (cursor.moveToNext()) {
            int themeId = cursor.getInt(cursor.getColumnIndex("CustomTheme_theme_id"));
            int baseThemeId = cursor.getInt(cursor.getColumnIndex("CustomTheme_base_theme_id"));
            String themeBackgroundPath = cursor.getString(cursor.getColumnIndex("CustomTheme_background_path"));
            String themeBackgroundPathLand = cursor.getString(cursor.getColumnIndex("CustomTheme_background_path_land"));

            int themeSuggestionBarColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_background_color"));
            int themeSuggestionBarTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_text_color"));
            int themeKeyBackground = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_background_color"));
            int themeKeyTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_text_color"));
            int themeKeyHintColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_hint_color"));
            int brightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_brightness"));
            int themeBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_background_color"));

            String themeName = cursor.getString(cursor.getColumnIndex("CustomTheme_verbose_name"));
            int themeFunctionalKeyBackground = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_background"));
            int themeFunctionalKeyTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_text_color"));
            int themeNavigationBarColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_navigation_bar_color"));

            int keyBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_brightness"));
            int functionalKeyBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_brightness"));
            int suggestionBarBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_brightness"));

            String themeId_api = cursor.getString(cursor.getColumnIndex("CustomTheme_api_theme_id"));
            int fullImage = cursor.getInt(cursor.getColumnIndex("CustomTheme_full_image"));

            String uid = cursor.getString(cursor.getColumnIndex("CustomTheme_uid"));
            int free = cursor.getInt(cursor.getColumnIndex("CustomTheme_free"));
            String previewImage = cursor.getString(cursor.getColumnIndex("CustomTheme_preview_image"));

            int keySelectedBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_selected_background_color"));
            int popUpBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_background_color"));
            int popUpSelectedUpBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_selected_up_background_color"));
            int popUpTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_text_color"));

            int isColorTheme = cursor.getInt(cursor.getColumnIndex("CustomTheme_is_color_theme"));
            int withKeyBg = cursor.getInt(cursor.getColumnIndex("CustomTheme_with_key_bg"));

            int isThemeBackupAble = cursor.getInt(cursor.getColumnIndex("CustomTheme_back_up_able"));

            CustomThemeModel model = new CustomThemeModel
                    (themeId, baseThemeId, themeBackgroundPath, themeBackgroundPathLand, themeKeyBackground, themeKeyTextColor,
                            themeKeyHintColor, themeSuggestionBarColor, themeSuggestionBarTextColor, brightness,
                            themeBackgroundColor, themeName, themeFunctionalKeyBackground, themeFunctionalKeyTextColor, themeNavigationBarColor,
                            keyBrightness, functionalKeyBrightness, suggestionBarBrightness, themeId_api, fullImage, uid,
                            free, previewImage, keySelectedBackgroundColor, popUpBackgroundColor, popUpSelectedUpBackgroundColor,
                            popUpTextColor, isColorTheme, withKeyBg, isThemeBackupAble);
            customThemeModels.add(model);

        }

        cursor.close();
        return customThemeModels;
    }

    /**
     * Returns the highest CustomTheme_theme_id, for example 105 when the ids are 100, 102 and 105.
     * On an empty table MAX yields NULL, the outer WHERE matches nothing, and 101 is returned
     * instead.
     */
    public int getMaxValueOfExistingTheme(SQLiteDatabase db) {
        String selectQuery = "SELECT CustomTheme_theme_id FROM CustomTheme" +
                " WHERE CustomTheme_theme_id = " + "(SELECT MAX(CustomTheme_theme_id) FROM " +
                "CustomTheme)";


        Cursor cursor = db.rawQuery(selectQuery, null);
        int existingValue;
        if (cursor.moveToFirst()) {
            existingValue = cursor.getInt(0);
        } else {
            existingValue = 101;
        }
        cursor.close();
        return existingValue;
    }

    /**
     * Looks up one theme by CustomTheme_theme_id and maps it the same way getListOfCustomTheme
     * does; returns null when no row has that id. The cursor is closed on both paths before
     * returning.
     */
    public CustomThemeModel getCurrentThemeFromDb(SQLiteDatabase db, int id) {


        Cursor cursor = db.rawQuery("SELECT * FROM CustomTheme" +
                " WHERE CustomTheme_theme_id = " + id, null);

        if (cursor.moveToFirst()) {
            int themeId = cursor.getInt(cursor.getColumnIndex("CustomTheme_theme_id"));
            int baseThemeId = cursor.getInt(cursor.getColumnIndex("CustomTheme_base_theme_id"));
            String themeBackgroundPath = cursor.getString(cursor.getColumnIndex("CustomTheme_background_path"));
            String themeBackgroundPathLand = cursor.getString(cursor.getColumnIndex("CustomTheme_background_path_land"));

            int themeSuggestionBarColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_background_color"));
            int themeSuggestionBarTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_text_color"));
            int themeKeyBackground = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_background_color"));
            int themeKeyTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_text_color"));
            int themeKeyHintColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_hint_color"));
            int brightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_brightness"));
            int themeBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_background_color"));

            String themeName = cursor.getString(cursor.getColumnIndex("CustomTheme_verbose_name"));
            int themeFunctionalKeyBackground = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_background"));
            int themeFunctionalKeyTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_text_color"));
            int themeNavigationBarColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_navigation_bar_color"));

            int keyBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_brightness"));
            int functionalKeyBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_functional_key_brightness"));
            int suggestionBarBrightness = cursor.getInt(cursor.getColumnIndex("CustomTheme_suggestion_bar_brightness"));

            String themeId_api = cursor.getString(cursor.getColumnIndex("CustomTheme_api_theme_id"));
            int fullImage = cursor.getInt(cursor.getColumnIndex("CustomTheme_full_image"));
            String uid = cursor.getString(cursor.getColumnIndex("CustomTheme_uid"));
            int free = cursor.getInt(cursor.getColumnIndex("CustomTheme_free"));
            String previewImage = cursor.getString(cursor.getColumnIndex("CustomTheme_preview_image"));

            int keySelectedBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_key_selected_background_color"));
            int popUpBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_background_color"));
            int popUpSelectedUpBackgroundColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_selected_up_background_color"));
            int popUpTextColor = cursor.getInt(cursor.getColumnIndex("CustomTheme_pop_up_text_color"));

            int isColorTheme = cursor.getInt(cursor.getColumnIndex("CustomTheme_is_color_theme"));
            int withKeyBg = cursor.getInt(cursor.getColumnIndex("CustomTheme_with_key_bg"));

            int isThemeBackupAble = cursor.getInt(cursor.getColumnIndex("CustomTheme_back_up_able"));

            cursor.close();

            CustomThemeModel model = new CustomThemeModel(themeId, baseThemeId, themeBackgroundPath, themeBackgroundPathLand,
                    themeKeyBackground, themeKeyTextColor, themeKeyHintColor, themeSuggestionBarColor,
                    themeSuggestionBarTextColor, brightness, themeBackgroundColor, themeName, themeFunctionalKeyBackground, themeFunctionalKeyTextColor, themeNavigationBarColor,
                    keyBrightness, functionalKeyBrightness, suggestionBarBrightness, themeId_api, fullImage, uid, free,
                    previewImage, keySelectedBackgroundColor, popUpBackgroundColor,
                    popUpSelectedUpBackgroundColor, popUpTextColor, isColorTheme, withKeyBg, isThemeBackupAble);

            return model;
        }

        cursor.close();
        return null;
    }

    /**
     * INSERT OR REPLACE overrides the table's own conflict clauses: a clash on CustomTheme_theme_id
     * replaces the old row, while a name used by another theme is refused with a
     * SQLiteConstraintException first. A null name clashes with nothing. Errors are printed and
     * rethrown.
     */
    public void addCustomTheme(CustomThemeModel model, SQLiteDatabase db) throws Exception {
        ContentValues values = new ContentValues();
        values.put("CustomTheme_theme_id", model.getThemeId());
        values.put("CustomTheme_base_theme_id", model.getBaseThemeId());
        values.put("CustomTheme_background_path", model.getThemeBackgroundPath());
        values.put("CustomTheme_background_path_land", model.getThemeBackgroundPathLand());
        values.put("CustomTheme_suggestion_bar_background_color", model.getThemeSuggestionBarColor());
        values.put("CustomTheme_suggestion_bar_text_color", model.getThemeSuggestionBarTextColor());
        values.put("CustomTheme_key_background_color", model.getThemeKeyBackground());
        values.put("CustomTheme_key_text_color", model.getThemeKeyTextColor());
        values.put("CustomTheme_key_hint_color", model.getThemeKeyHintColor());
        values.put("CustomTheme_brightness", model.getThemeBrightness());
        values.put("CustomTheme_background_color", model.getThemeBackgroundColor());
        values.put("CustomTheme_verbose_name", model.getThemeName());
        values.put("CustomTheme_functional_key_background", model.getThemeFunctionalKeyBackground());
        values.put("CustomTheme_functional_key_text_color", model.getThemeFunctionalKeyTextColor());
        values.put("CustomTheme_navigation_bar_color", model.getThemeNavigationBarColor());
        values.put("CustomTheme_key_brightness", model.getKeyBrightness());
        values.put("CustomTheme_functional_key_brightness", model.getFunctionalKeyBrightness());
        values.put("CustomTheme_suggestion_bar_brightness", model.getSuggestionBarBrightness());
        values.put("CustomTheme_api_theme_id", model.getApiThemeId());
        values.put("CustomTheme_full_image", model.getFullImage());
        values.put("CustomTheme_uid", model.getUid());
        values.put("CustomTheme_free", model.getFree());
        values.put("CustomTheme_preview_image", model.getPreviewPath());
        values.put("CustomTheme_key_selected_background_color", model.getKeySelectedBackgroundColor());
        values.put("CustomTheme_pop_up_background_color", model.getPopUpBackgroundColor());
        values.put("CustomTheme_pop_up_selected_up_background_color", model.getPopUpSelectedBackgroundColor());
        values.put("CustomTheme_pop_up_text_color", model.getPopUpTextColor());
        values.put("CustomTheme_is_color_theme", model.getIsColorTheme());
        values.put("CustomTheme_with_key_bg", model.getWithKeyBg());
        values.put("CustomTheme_back_up_able", model.getThemeBackupAvailable());

        try {
            // String.valueOf turns a null name into the text null, so this query can match a theme
            // literally named that; the getThemeName() != null test keeps that from counting as a
            // clash. Example: with theme 103 named Blue stored, saving theme 104 as Blue throws,
            // while saving theme 103 again as Blue passes the check and replaces row 103.
            Cursor other = db.rawQuery("SELECT 1 FROM CustomTheme WHERE CustomTheme_verbose_name = ? AND CustomTheme_theme_id != ?",
                    new String[]{String.valueOf(model.getThemeName()), Integer.toString(model.getThemeId())});
            boolean nameInUse = model.getThemeName() != null && other.moveToFirst();
            other.close();
            if (nameInUse) throw new android.database.sqlite.SQLiteConstraintException("theme name in use");
            // The same theme saved again replaces its row.
            db.insertWithOnConflict("CustomTheme", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            // The exception is printed and still rethrown, so callers such as
            // migrateBackgroundPreference receive it.
            e.printStackTrace();
            throw e;
        }


    }

    /**
     * Removes the row with that CustomTheme_theme_id through its own writable database, outside
     * any caller transaction; a missing id deletes nothing. Background image files are not touched
     * here.
     */
    public void deleteCustomTheme(int id)
            throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String TABLE_NAME = "CustomTheme";
            String whereClause = "CustomTheme_theme_id = ?";
            String[] whereArgs = new String[]{Integer.toString(id)};

            db.delete(TABLE_NAME, whereClause, whereArgs);
        } catch (Exception e) {
            throw new Exception("Unable to delete the custom theme!");
        }
    }


    /**
     * Returns StoreData_content from the first row, or null when the table is empty;
     * addStoreContent keeps the table to a single row.
     */
    public String getStoreContent(SQLiteDatabase db) {
        String selectQuery = "SELECT  * FROM StoreData";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor == null) {
            return null;
        }

        String result = null;
        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex("StoreData_content"));
        }

        cursor.close();
        return result;
    }


    /**
     * Replaces the stored content by deleting every row and then inserting one; the two statements
     * are atomic only inside a transaction the caller opens. db.insert returns -1 instead of
     * throwing on a constraint error, such as null content against NOT NULL. In that case the
     * table is left empty and getStoreContent returns null.
     */
    public void addStoreContent(String content, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("StoreData_content", content);
        try {
            db.delete("StoreData", null, null); // to delete all the contents.
            db.insert("StoreData", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Upserts by (uid, pack id). CONFLICT_REPLACE deletes the clashing row and inserts a fresh one
     * with a higher AUTOINCREMENT id, which is written back to item. If an exception is thrown, it
     * is printed and item keeps its previous row id.
     */
    public void addDataPack(DataPackDbItem item, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("StoreDataPack_uid", item.getUid());
        values.put("StoreDataPack_pack_id", item.getPackId());
        values.put("StoreDataPack_type", item.getType());
        values.put("StoreDataPack_image", item.getImage());
        values.put("StoreDataPack_path_root", item.getRootPath());
        values.put("StoreDataPack_count", item.getCount());
        values.put("StoreDataPack_name", item.getName());
        values.put("StoreDataPack_show", item.getShow());
        values.put("StoreDataPack_update_time", item.getUpdateTime());
        values.put("StoreDataPack_free", item.getFree());

        try {
            // An existing row is replaced on conflict.
            long newStickerCategoryRowId = db.insertWithOnConflict("StoreDataPack", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            item.setRowId(newStickerCategoryRowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a use of one image. CONFLICT_REPLACE overrides the image column's abort action, so
     * using the same image again replaces its row with the new time and a higher row id. If an
     * exception is thrown, it is printed and item's row id stays unchanged.
     */
    public void addEachRecentStoreDataItem(EachRecentDbStoreDataItem item, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("StoreRecentDataItem_pack_id", item.getPackId());
        values.put("StoreRecentDataItem_uid", item.getUid());
        values.put("StoreRecentDataItem_image", item.getImage());
        values.put("StoreRecentDataItem_type", item.getType());
        values.put("StoreRecentDataItem_time", item.getTime());
        values.put("StoreRecentDataItem_free", item.getFree());

        try {
            // An existing row is replaced on conflict.
            long newStickerCategoryRowId = db.insertWithOnConflict("StoreRecentDataItem", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            item.setRowId(newStickerCategoryRowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AND binds tighter than OR, so when showFullStickerPack is false the filter reads type = ?
     * AND ((uid = ? AND show = 1) OR free = 1). Free packs therefore appear whatever their show
     * flag; with showFullStickerPack true the show test is dropped. A null type or uid becomes the
     * text null through String.valueOf. Rows come newest first by StoreDataPack_update_time.
     */
    public List<DataPackDbItem> getDataPackDbItemList(SQLiteDatabase db, String type, String uid, boolean showFullStickerPack) {
        Context context = this.context;
        String selectQuery = "SELECT  * FROM StoreDataPack WHERE StoreDataPack_type = " +
                "? AND " + "(StoreDataPack_uid = ?" + (showFullStickerPack ? "" : (" AND StoreDataPack_show = 1")) + " OR StoreDataPack_free = 1) ORDER BY StoreDataPack_update_time DESC";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type), String.valueOf(uid)});
        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<DataPackDbItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(cursor.getColumnIndex("StoreDataPack_row_id"));
            String uid_ = cursor.getString(cursor.getColumnIndex("StoreDataPack_uid"));
            String packId = cursor.getString(cursor.getColumnIndex("StoreDataPack_pack_id"));
            String typeValue = cursor.getString(cursor.getColumnIndex("StoreDataPack_type"));
            String image = cursor.getString(cursor.getColumnIndex("StoreDataPack_image"));
            String pathRoot = cursor.getString(cursor.getColumnIndex("StoreDataPack_path_root"));
            int count = cursor.getInt(cursor.getColumnIndex("StoreDataPack_count"));
            String name = cursor.getString(cursor.getColumnIndex("StoreDataPack_name"));
            int show = cursor.getInt(cursor.getColumnIndex("StoreDataPack_show"));
            long updateTime = cursor.getLong(cursor.getColumnIndex("StoreDataPack_update_time"));
            int free = cursor.getInt(cursor.getColumnIndex("StoreDataPack_free"));

            DataPackDbItem item = new DataPackDbItem(rowId, packId, uid_, image, typeValue, pathRoot, count, name, show, updateTime, free);

            // checking for packId folder and menu image
            StickerMediaUtils s = StickerMediaUtils.INSTANCE;
            String packIdAbsolutePath = s.getFullPathFromFromRelativePathAppendingFileDirectory(context, pathRoot);
            String fullMenuItemImagePath = s.getStickerCategoryFullFilePath(context, image);

            // Only packs whose media files are present are listed.
            if (new File(packIdAbsolutePath).exists() && new File(fullMenuItemImagePath).exists()) {
                items.add(item);
            }
        }

        cursor.close();
        return items;
    }

    /**
     * Uses the same owner-or-free filter as getDataPackDbItemList, but with no show flag and no
     * check that files exist. Results are newest first by StoreRecentDataItem_time, with no limit.
     */
    public List<EachRecentDbStoreDataItem> getEachRecentDbDataPackItemList(SQLiteDatabase db, String type, String uid) {
        String selectQuery = "SELECT  * FROM StoreRecentDataItem WHERE StoreRecentDataItem_type = " +
                "? AND " + "(StoreRecentDataItem_uid = ? OR StoreRecentDataItem_free = 1) ORDER BY StoreRecentDataItem_time DESC";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type), String.valueOf(uid)});
        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<EachRecentDbStoreDataItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(cursor.getColumnIndex("StoreRecentDataItem_row_id"));
            String packId = cursor.getString(cursor.getColumnIndex("StoreRecentDataItem_pack_id"));
            String uid_ = cursor.getString(cursor.getColumnIndex("StoreRecentDataItem_uid"));
            String image = cursor.getString(cursor.getColumnIndex("StoreRecentDataItem_image"));
            String typeValue = cursor.getString(cursor.getColumnIndex("StoreRecentDataItem_type"));
            long time = cursor.getLong(cursor.getColumnIndex("StoreRecentDataItem_time"));
            int free = cursor.getInt(cursor.getColumnIndex("StoreRecentDataItem_free"));

            EachRecentDbStoreDataItem item = new EachRecentDbStoreDataItem(rowId, packId, uid_, image, typeValue, time, free);

            items.add(item);

        }

        cursor.close();
        return items;
    }


    /**
     * Condition 1 matches the api theme id under any uid; any other value also requires
     * CustomTheme_uid to equal uid. Only the first matching row is examined. Its theme id and
     * with-key-bg flag are returned only when its background path is non-empty and the file
     * exists; every other case yields StoreThemeStatus.defaultInstance().
     */
    public StoreThemeStatus storeCustomThemeExists(SQLiteDatabase db, String apiThemeId, String uid, int condition) {

        String apiQuery = new StringBuilder().append("SELECT ").append("CustomTheme_theme_id").append(", ")
                .append("CustomTheme_background_path").append(", ")
                .append("CustomTheme_with_key_bg").append(" FROM ").append("CustomTheme")
                .append(" WHERE ").append("CustomTheme_api_theme_id").append(" = ?")
                .toString();

        Cursor cursor;
        if (condition == 1)
            cursor = db.rawQuery(apiQuery, new String[]{String.valueOf(apiThemeId)});
        else
            cursor = db.rawQuery(apiQuery + " AND CustomTheme_uid = ?",
                    new String[]{String.valueOf(apiThemeId), String.valueOf(uid)});

        if (cursor.moveToFirst()) {

            int themeID = cursor.getInt(cursor.getColumnIndex("CustomTheme_theme_id"));
            int withKeyBg = cursor.getInt(cursor.getColumnIndex("CustomTheme_with_key_bg"));
            String backgroundPath = cursor.getString(cursor.getColumnIndex("CustomTheme_background_path"));
            cursor.close();

            if (!TextUtils.isEmpty(backgroundPath)) {
                File file = new File(backgroundPath);
                return file.exists() ? (new StoreThemeStatus(themeID, withKeyBg)) : StoreThemeStatus.defaultInstance();
            }

            return StoreThemeStatus.defaultInstance();
        }
        cursor.close();
        return StoreThemeStatus.defaultInstance();
    }

    /**
     * Condition 1 deletes the pack for every uid; any other value deletes only the given uid's
     * rows. The same scope then applies to the pack's recent items. The two DELETEs are separate
     * statements, atomic together only inside a caller's transaction, and media files stay on
     * disk.
     */
    public void deleteStickerDbItem(String packId, String uid, int condition, SQLiteDatabase db) {

        if (condition == 1)
            db.execSQL("DELETE FROM StoreDataPack WHERE " +
                    "StoreDataPack_pack_id = ?", new Object[]{String.valueOf(packId)});
        else
            db.execSQL("DELETE FROM StoreDataPack WHERE " +
                    "StoreDataPack_pack_id = ? AND StoreDataPack_uid = ?",
                    new Object[]{String.valueOf(packId), String.valueOf(uid)});


        if (condition == 1)
            db.execSQL("DELETE FROM StoreRecentDataItem" +
                    " WHERE " +
                    "StoreRecentDataItem_pack_id = ?", new Object[]{String.valueOf(packId)});
        else
            db.execSQL("DELETE FROM StoreRecentDataItem" +
                    " WHERE " +
                    "StoreRecentDataItem_pack_id = ?" +
                    " AND " +
                    "StoreRecentDataItem_uid = ?", new Object[]{String.valueOf(packId), String.valueOf(uid)});


    }

    /**
     * updateTime is a long concatenated into the SQL, while pack id and uid are bound. Scope
     * follows condition as in deleteStickerDbItem. The new time moves the pack in
     * getDataPackDbItemList, which sorts by it in descending order.
     */
    public void updateStickerDataPackUpdateTime(long updateTime, String packId, String uid, int condition, SQLiteDatabase db) {
        if (condition == 1)
            db.execSQL("UPDATE StoreDataPack SET " +
                    "StoreDataPack_update_time = " + updateTime +
                    " WHERE " +
                    "StoreDataPack_pack_id = ?", new Object[]{String.valueOf(packId)});
        else
            db.execSQL("UPDATE StoreDataPack SET " +
                    "StoreDataPack_update_time = " + updateTime +
                    " WHERE " +
                    "StoreDataPack_pack_id = ?" +
                    " AND " +
                    "StoreDataPack_uid = ?", new Object[]{String.valueOf(packId), String.valueOf(uid)});

    }


    /**
     * Sets StoreDataPack_show for the pack, scoped by condition like the other pack methods. In
     * getDataPackDbItemList, a row whose show is not 1 is dropped from the owner branch unless
     * showFullStickerPack is set, but a free pack stays listed.
     */
    public void updateStickerDataPackShowColumn(int showColumn, String packId, String uid, int condition, SQLiteDatabase db) {
        if (condition == 1)
            db.execSQL("UPDATE StoreDataPack SET " +
                    "StoreDataPack_show = " + showColumn +
                    " WHERE " +
                    "StoreDataPack_pack_id = ?", new Object[]{String.valueOf(packId)});
        else
            db.execSQL("UPDATE StoreDataPack SET " +
                    "StoreDataPack_show = " + showColumn +
                    " WHERE " +
                    "StoreDataPack_pack_id = ?" +
                    " AND " +
                    "StoreDataPack_uid = ?", new Object[]{String.valueOf(packId), String.valueOf(uid)});

    }

    /**
     * True only when a matching row exists and both its pack folder and its menu image are on
     * disk, resolved through StickerMediaUtils as in getDataPackDbItemList. Only the first
     * matching row is checked, and a null cursor gives false.
     */
    public boolean dataPackItemExists(SQLiteDatabase db, String packId, String uid, int condition) {
        Context context = this.context;

        Cursor imageCursor;
        if (condition == 1)
            imageCursor = db.rawQuery("SELECT StoreDataPack_image, " +
                    "StoreDataPack_path_root FROM StoreDataPack WHERE " +
                    "StoreDataPack_pack_id = ?", new String[]{String.valueOf(packId)});
        else
            imageCursor = db.rawQuery("SELECT StoreDataPack_image, " +
                    "StoreDataPack_path_root FROM StoreDataPack WHERE " +
                    "StoreDataPack_pack_id = ? AND StoreDataPack_uid = ?",
                    new String[]{String.valueOf(packId), String.valueOf(uid)});


        if (imageCursor == null) {
            return false;
        }

        boolean flag = false;
        if (imageCursor.moveToFirst()) {
            String image = imageCursor.getString(imageCursor.getColumnIndex("StoreDataPack_image"));
            String pathRoot = imageCursor.getString(imageCursor.getColumnIndex("StoreDataPack_path_root"));

            imageCursor.close();

            StickerMediaUtils s = StickerMediaUtils.INSTANCE;
            String fullPath = s.getFullPathFromFromRelativePathAppendingFileDirectory(context, pathRoot);
            String fullImagePath = s.getStickerCategoryFullFilePath(context, image);

            // The pack exists only if its media files are present.
            flag = new File(fullPath).exists() && new File(fullImagePath).exists();
        }
        imageCursor.close();

        return flag;
    }

    /**
     * Upserts one purchase per (user uid, item id). Every column is NOT NULL, so a null field
     * makes insertWithOnConflict throw; the error is only printed and no row is written.
     */
    public void addIntoPurchasedItemTable(SQLiteDatabase db, PurchaseDBItem item) {

        ContentValues values = new ContentValues();
        values.put("PurchasedItem_user_uid", item.getUid());
        values.put("PurchasedItem_id", item.getId());
        values.put("PurchasedItem_type", item.getType());
        values.put("PurchasedItem_image", item.getImage());
        values.put("PurchasedItem_cover", item.getCover());
        values.put("PurchasedItem_name", item.getName());


        try {
            // An existing row is replaced on conflict.
            db.insertWithOnConflict("PurchasedItem", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed by token alone: adding a token again replaces its uid, pack id and subscription flag.
     * Errors are printed, not thrown, so the caller cannot tell whether the token was stored.
     */
    public void addIntoPendingConsumedItemTable(SQLiteDatabase db, String token, String uid, String packId, int isSubs) {

        ContentValues values = new ContentValues();
        values.put("PendingConsumedItem_token", token);
        values.put("PendingConsumedItem_uid", uid);
        values.put("PendingConsumedItem_pack_id", packId);
        values.put("PendingConsumedItem_subscription", isSubs);


        try {
            // An existing row is replaced on conflict.
            db.insertWithOnConflict("PendingConsumedItem", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the token and subscription flag of each row for the given uid; the pack id is not
     * read. There is no ORDER BY, so the order is whatever SQLite returns.
     */
    public List<PendingPurchaseConsumeOrSubsItem> getListOfPendingConsumedItem(SQLiteDatabase db, String uid) {
        String selectQuery = "SELECT  * FROM PendingConsumedItem WHERE " +
                "PendingConsumedItem_uid = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(uid)});
        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<PendingPurchaseConsumeOrSubsItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            String token = cursor.getString(cursor.getColumnIndex("PendingConsumedItem_token"));
            int isSubs = cursor.getInt(cursor.getColumnIndex("PendingConsumedItem_subscription"));

            PendingPurchaseConsumeOrSubsItem item = new PendingPurchaseConsumeOrSubsItem(token, isSubs);
            items.add(item);
        }

        cursor.close();
        return items;
    }

    /**
     * Deletes only when both token and uid match, so the same token stored under another uid is
     * kept. A missing row is ignored without error.
     */
    public void deletePendingConsumedItem(SQLiteDatabase db, String token, String uid) {
        db.execSQL("DELETE FROM PendingConsumedItem WHERE " +
                "PendingConsumedItem_token = (?)" +
                " AND PendingConsumedItem_uid = (?)", new Object[]{String.valueOf(token), String.valueOf(uid)});
    }


    /**
     * Returns all categories, lowest weight first; categories with equal weight have no defined
     * relative order.
     */
    public List<EachGifCategory> getListOfGIFCategory(SQLiteDatabase db) {
        String selectQuery = "SELECT  * FROM GifCategory ORDER BY GifCategory_weight ASC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor == null) {
            return new ArrayList<>();
        }

        // looping through all rows and adding to list
        List<EachGifCategory> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(cursor.getColumnIndex("GifCategory_row_id"));
            String id = cursor.getString(cursor.getColumnIndex("GifCategory_id"));
            String name = cursor.getString(cursor.getColumnIndex("GifCategory_name"));
            String nameBn = cursor.getString(cursor.getColumnIndex("GifCategory_name_bn"));
            long lastFetchTime = cursor.getLong(cursor.getColumnIndex("GifCategory_last_fetch_time"));
            int weight = cursor.getInt(cursor.getColumnIndex("GifCategory_weight"));

            EachGifCategory item = new EachGifCategory(rowId, id, name, nameBn, lastFetchTime, weight);
            items.add(item);
        }

        cursor.close();
        return items;
    }

    /**
     * Upserts by GifCategory_id. The old row is deleted and a new one inserted, so its
     * AUTOINCREMENT row id grows with each save. Errors are printed only.
     */
    public void addIntoGIFCategoryTable(SQLiteDatabase db, EachGifCategory item) {

        ContentValues values = new ContentValues();
        values.put("GifCategory_id", item.getId());
        values.put("GifCategory_name", item.getName());
        values.put("GifCategory_name_bn", item.getNameBn());
        values.put("GifCategory_last_fetch_time", item.getLastFetchTime());
        values.put("GifCategory_weight", item.getWeight());

        try {
            // An existing row is replaced on conflict.
            db.insertWithOnConflict("GifCategory", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the category row by id. Its GifItem rows go with it only through the foreign key
     * cascade, which SQLite performs when enforcement is on for the connection.
     */
    public void deleteAGIFCategory(SQLiteDatabase db, String id) {
        db.execSQL("DELETE FROM GifCategory WHERE " +
                "GifCategory_id = ?", new Object[]{String.valueOf(id)});
    }

    /**
     * Returns the category with that id, or null. GifCategory_id is unique, so at most one row can
     * match.
     */
    public EachGifCategory getAGIFCategory(SQLiteDatabase db, String id) {
        Cursor cursor = db.rawQuery("SELECT * FROM GifCategory WHERE " +
                        "GifCategory_id = ?",
                new String[]{String.valueOf(id)});

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            long rowId = cursor.getLong(cursor.getColumnIndex("GifCategory_row_id"));
            String getId = cursor.getString(cursor.getColumnIndex("GifCategory_id"));
            String name = cursor.getString(cursor.getColumnIndex("GifCategory_name"));
            String nameBn = cursor.getString(cursor.getColumnIndex("GifCategory_name_bn"));
            long lastFetchTime = cursor.getLong(cursor.getColumnIndex("GifCategory_last_fetch_time"));
            int weight = cursor.getInt(cursor.getColumnIndex("GifCategory_weight"));

            cursor.close();
            return new EachGifCategory(rowId, getId, name, nameBn, lastFetchTime, weight);
        }

        cursor.close();
        return null;
    }

    /**
     * Returns the items of one category by ascending weight; cursorToGifItems maps the rows and
     * closes the cursor.
     */
    public List<EachApiGifItem> getListOfGIFItemOfACategory(SQLiteDatabase db, String categoryId) {
        Cursor cursor = db.rawQuery("SELECT  * FROM GifItem WHERE GifItem_category = ?" +
                " ORDER BY GifItem_weight ASC", new String[]{String.valueOf(categoryId)});

        return cursorToGifItems(cursor);
    }


    /**
     * Upserts by (GIF id, category). Recent and last-modified values may be null and are then
     * stored as 0, matching the NOT NULL defaults. For example, an item without a timestamp gets
     * GifItem_last_modified_time 0 and would sort last if marked recent.
     */
    public void addAGIFItemOfACategory(SQLiteDatabase db, EachApiGifItem item) {
        ContentValues values = new ContentValues();
        values.put("GifItem_id", item.getId());
        values.put("GifItem_name", item.getName());
        values.put("GifItem_name_bn", item.getNamBn());
        values.put("GifItem_image", item.getImage());
        values.put("GifItem_weight", item.getWeight());
        values.put("GifItem_category", item.getCategory());
        values.put("GifItem_path", item.getPath());


        int recent = (item.isRecent() == null) ? 0 : item.isRecent();

        values.put("GifItem_recent", recent);

        long lastModifiedTime = (item.getLastModifiedTime() == null) ? 0 : item.getLastModifiedTime();

        values.put("GifItem_last_modified_time", lastModifiedTime);

        try {
            // An existing row is replaced on conflict.
            db.insertWithOnConflict("GifItem", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one GIF from one category; rows with the same GIF id in other categories are kept.
     */
    public void deleteAGIFItemOfACategory(SQLiteDatabase db, String categoryId, String id) {
        db.execSQL("DELETE FROM GifItem WHERE " +
                "GifItem_category = ?" +
                " AND GifItem_id = ?", new Object[]{String.valueOf(categoryId), String.valueOf(id)});
    }


    /**
     * Returns rows flagged recent, newest GifItem_last_modified_time first, at most 20. A GIF
     * flagged recent in two categories appears once for each category.
     */
    public List<EachApiGifItem> getListOfRecentGifs(SQLiteDatabase db) {
        String selectQuery = "SELECT  * FROM GifItem WHERE GifItem_recent = 1";

        Cursor cursor = db.rawQuery(selectQuery + " order by GifItem_last_modified_time DESC limit 20", null);

        return cursorToGifItems(cursor);
    }


    /**
     * Keeps the ids of the 20 rows with the latest GifItem_last_modified_time across all
     * categories and deletes every other row, recent or not. Matching is by GifItem_id, so a row
     * survives whenever any row sharing its id is among those 20. Example: 25 rows with distinct
     * ids lose their 5 oldest.
     */
    public void deleteMoreThan20GIFItem(SQLiteDatabase db) {
        db.execSQL("DELETE FROM GifItem WHERE GifItem_id NOT IN " +
                "(SELECT GifItem_id FROM GifItem ORDER BY " +
                "GifItem_last_modified_time DESC LIMIT 20)");
    }

    /**
     * SQLiteOpenHelper defers opening: the file is created or upgraded only on the first
     * getWritableDatabase or getReadableDatabase call. The context field is not set here;
     * getInstance assigns it afterwards.
     */
    public ClipboardDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates the singleton on the first call with the application context, the database name
     * ClipboardDatabase and schema version 20; later calls return it and ignore their context
     * argument. Holding the application context keeps an activity or service passed in from being
     * retained. Raising the version requires a matching step in onUpgrade.
     */
    public static synchronized ClipboardDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardDatabase(context.getApplicationContext(), "ClipboardDatabase", null, 20);
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}
