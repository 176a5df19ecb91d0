/*
 * Records study history in the user database and reads it back. Each insert logs an item's ids,
 * word, type code, stage, mode and a millisecond timestamp. The queries return recent items, the
 * last or most used category, random practice picks and rows from a time range. Several of them
 * left-join history to learnlevel on the word and exclude level 3, and two also exclude items
 * marked watched in review. Every method is synchronized on this object and opens its database
 * through the shared UserDBHelper, and each returned Cursor must be closed by the caller.
 */
package lib.wordbit.data.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import lib.page.core.util.CLog;
import lib.wordbit.data.data3.Item3;

public class HistoryItems {

    public interface HistoryColumns {

    }

    public UserDBHelper dbHelper;

    public HistoryItems(UserDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Adds mode and stage to a legacy table. SQLite fills existing rows with the defaults, so old
     * rows count as stage 'main'. Any exception is swallowed: if the first ALTER fails, for
     * example because mode already exists, stage is not added either.
     */
    public synchronized void migrate(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE " + "history" + " ADD 'mode' TEXT DEFAULT 'study';");
            db.execSQL("ALTER TABLE " + "history" + " ADD 'stage' TEXT DEFAULT 'main';");
        } catch(Exception e) {

        }
    }

    /**
     * Appends a new row on every call, with no deduplication, so the same item can appear many
     * times with different timestamps.
     */
    public synchronized void insertHistory(String stage, String mode, Item3 item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("item_id", item.getItemId());
        cv.put("category_id", item.getCategoryId());
        cv.put("word", item.getWord());
        cv.put("update_at", System.currentTimeMillis());
        cv.put("item_type", item.getMimeTypeId());
        cv.put("stage", stage);
        cv.put("mode", mode);

        db.insert("history", null, cv);
    }
	
	public synchronized void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "history" + " ( " +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_id" + " INTEGER, " +
                "category_id" + " INTEGER, " +
                "word" + " TEXT, " +
                "update_at" + " INTEGER, " +
                "item_type" + " INTEGER, " +
                "mode" + " TEXT, " +
                "stage" + " TEXT" +
                " );");

    }

    /**
     * Same table without mode and stage; migrate() adds those two columns later.
     */
    public synchronized void createLegacyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "history" + " ( " +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_id" + " INTEGER, " +
                "category_id" + " INTEGER, " +
                "word" + " TEXT, " +
                "update_at" + " INTEGER, " +
                "item_type" + " INTEGER" +
                " );");

    }

    /**
     * Returns the newest update_at for this item, or 0 when the item has no history rows.
     */
    public synchronized long getLastUpdateTime(int itemId) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT * FROM %s WHERE %s = '%d' order by %s desc LIMIT 1",
				"history", "item_id", itemId, "update_at");
        Cursor cursor = db.rawQuery(query, null);

        long ret = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            ret = cursor.getLong(cursor.getColumnIndexOrThrow("update_at"));
        }
        cursor.close();

        return ret;
    }

    /**
     * length is used as the review date_id to exclude. Results are one row per item with stage
     * 'main', newest first. For example, count 20 with offset 40 returns the third page of 20
     * items.
     */
    public synchronized Cursor queryRecentItems(int length, int offset, int count) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT DISTINCT item_id, max(update_at) from history where stage = 'main'  and  \n" +
                "item_id not in (select history.item_id from history, learnlevel WHERE history.item_id = learnlevel.item_id and learnlevel.level = 3) and \n" +
                "item_id not in (select _id from review where date_id = %d and iswatch = 1) \n" +
                " GROUP by item_id ORDER by max(update_at) DESC LIMIT %d OFFSET %d",
                length, count, offset);
        return db.rawQuery(query, null);
    }

    /**
     * Same as queryRecentItems, but it excludes items watched in review on any date and returns at
     * most one row.
     */
    public synchronized Cursor queryRecentItem() {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT DISTINCT item_id, max(update_at) from history where stage = 'main'  and  \n" +
                "item_id not in (select history.item_id from history, learnlevel WHERE history.item_id = learnlevel.item_id and learnlevel.level = 3) and \n" +
                "item_id not in (select _id from review where iswatch = 1) \n" +
                " GROUP by item_id ORDER by max(update_at) DESC LIMIT 1"
             );
        return db.rawQuery(query, null);
    }

    public synchronized Cursor queryLastCategory() {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT category_id FROM history ORDER BY update_at DESC LIMIT 1" );
        return db.rawQuery(query, null);
    }

    /**
     * Counts history rows per category and returns the category with the most; tied categories
     * come back in no defined order.
     */
    public synchronized Cursor queryMostUsedCategory() {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT category_id FROM history GROUP BY category_id ORDER BY COUNT(_id) DESC LIMIT 1" );
        return db.rawQuery(query, null);
    }

    /**
     * The `level is null` test keeps words that have no learnlevel row, because `level != 3` is
     * NULL for them in SQL. Returns up to five random distinct words with item_type 1 or 10..600,
     * updated at or after updatedSince.
     */
    public synchronized Cursor queryRandomItems(long updatedSince) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
            String.format(Locale.US, "SELECT " +
                          "%s.item_id," +
                          "%s.category_id" +
                          " FROM %s LEFT OUTER JOIN %s ON %s.word = %s.word \n" +
                          "WHERE ( %s.level is null OR %s.level != 3 ) AND \n" +
                          "%s.update_at >= %d AND ( history.item_type = 1 OR (%s.item_type >= 10 AND %s.item_type <= 600) ) GROUP BY %s.word ORDER BY RANDOM() LIMIT 5",
                    "history", "history",
                    "history",
                    "learnlevel",
                    "history", "learnlevel",
                    "learnlevel", "learnlevel",
                    "history", updatedSince, "history", "history", "history"),
                null);

        return cursor;
    }

    /**
     * Only types below 1000 whose word has between 2 and maxLength characters are returned, one
     * row per item, in random order, with no row limit.
     */
    public synchronized Cursor queryItemsByLength(int maxLength) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = "SELECT item_id, item_type, word FROM history WHERE item_type < 1000 GROUP BY item_id \n" +
                "HAVING LENGTH(word) >= 2 "+
                "AND LENGTH(word) <= " + maxLength + " ORDER BY random();";
        return db.rawQuery(query , null);
    }

    /**
     * Unlike the other random queries, this one keeps only levels 1, 2, 4, 5 and 6, so words
     * without a learnlevel row are left out. It returns one row and logs the SQL.
     */
    public synchronized Cursor queryRandomLearnable(long updatedSince) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = String.format(Locale.US,
                "SELECT " +
                "%s.item_id," +
                "%s.category_id," +
                          "%s.level" +
              " FROM %s LEFT OUTER JOIN %s ON %s.word = %s.word \n" +
              "WHERE ( %s.level = 1 OR %s.level = 2 OR %s.level = 4 OR %s.level = 5 OR %s.level = 6 ) AND  \n" +
              "%s.update_at >= %d GROUP BY %s.word ORDER BY RANDOM() LIMIT 1",
                "history", "history", "learnlevel",
                "history",
                "learnlevel",
                "history", "learnlevel",
                "learnlevel", "learnlevel", "learnlevel", "learnlevel", "learnlevel",
                "history", updatedSince, "history"
        );
        Cursor cursor = db.rawQuery(query , null);
        CLog.w("itemQuery : " +  query);
        return cursor;
    }

    /**
     * Returns one random word updated since the cutoff whose level is missing or not 3; the SQL is
     * logged.
     */
    public synchronized Cursor queryRandomUnlearned(long updatedSince) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = String.format(Locale.US,
                "SELECT " +
                "%s.item_id," +
                "%s.category_id," +
                "%s.level" +
                " FROM %s LEFT OUTER JOIN %s ON %s.word = %s.word \n" +
                "WHERE ( %s.level is null OR %s.level != 3 ) AND \n" +
                "%s.update_at >= %d GROUP BY %s.word ORDER BY RANDOM() LIMIT 1",
            "history", "history", "learnlevel",
                "history",
                "learnlevel",
                "history", "learnlevel",
                "learnlevel", "learnlevel",
                "history", updatedSince, "history"
			);
		Cursor cursor = db.rawQuery(query , null);
        CLog.w("itemQuery : " +  query);
		return cursor;
	}

    /**
     * Half-open range: a row stamped exactly at until is left out, and one stamped at from is
     * included.
     */
    public synchronized Cursor queryUpdatedBetween(long from, long until) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = String.format(Locale.US,
                "SELECT * FROM %s WHERE %s >= %d AND %s < %d",
                "history", "update_at", from, "update_at", until);

		return db.rawQuery(query, null);
	}
}
