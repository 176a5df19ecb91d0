/*
 * Keeps the user's search keywords with a last-used timestamp in the search table, one row per
 * keyword written through saveSearch. Methods are synchronized and get their database from the
 * shared UserDBHelper.
 */
package lib.wordbit.data.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class Search {
	public interface SearchColumns{
	}

	public UserDBHelper dbHelper;

    public Search(UserDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Upsert: a new keyword is inserted, while a repeated one only gets a fresh update_at, which
     * moves it to the top of getRecentSearches.
     */
    public synchronized void saveSearch(String search) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("key_word", search);
		cv.put("update_at", System.currentTimeMillis());

		String query = String.format(Locale.US, "SELECT * FROM %s WHERE %s = ?", "search", "key_word");
		Cursor cursor = db.rawQuery(query, new String[]{search});

        if (cursor.getCount() == 0) {
			db.insert("search", null, cv);
		} else {
            db.update("search", cv, "key_word = ?", new String[]{search});
		}
		cursor.close();
	}

	public synchronized void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + "search" + " ( " +
				"_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
				"key_word" + " TEXT, " +
				"update_at" + " INTEGER" +
				" );");

	}

	public synchronized int clearSearches() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		return db.delete("search",
				"",
				null);
	}

	/**
	 * Deletes every row with exactly this keyword and returns how many were removed.
	 */
	public synchronized int deleteSearch(String search){
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return db.delete("search",
                "key_word = ?",
                new String[] { search });
	}

	/**
	 * Returns the 30 newest keywords; the caller closes the cursor.
	 */
	public synchronized Cursor getRecentSearches(){
		final SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = String.format(Locale.US, "SELECT * FROM %s ORDER BY update_at DESC limit 30", "search");
        return db.rawQuery(query, null);
	}
}
