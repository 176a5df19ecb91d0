/*
 * Turns SQLite query results into JSON. A cursor becomes an array of objects keyed by column name,
 * and single-row helpers take the first object or null. The helper-based methods open a readable
 * or writable database from an SQLiteOpenHelper before they run the SQL.
 */
package lib.wordbit._deprecate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DbUtils {
    /**
     * Every column is read as a string. Because putOpt skips null values, SQL NULL columns are
     * left out of the object rather than stored. The cursor is closed in the finally block even
     * when a row fails.
     */
    public static JSONArray queryJsonArray(SQLiteDatabase db, String sql, String selectionArgs[]) {
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        JSONArray jsons = new JSONArray();
        try {
            String columnNames[] = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();

                for (int i = 0; i < columnNames.length; i++) {
                    try {
                        json.putOpt(columnNames[i], cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsons.put(json);
            }
        } finally {
            cursor.close();
        }
        return jsons;
    }

    /**
     * Returns null when the query yields no rows; any rows after the first are ignored.
     */
    public static JSONObject queryFirstJson(SQLiteDatabase db, String sql) {
        JSONArray jsons = DbUtils.queryJsonArray(db, sql, null);
        if (jsons.length() > 0) {
            try {
                return (JSONObject) jsons.get(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Opening a readable database can run the helper's onCreate or onUpgrade on first use.
     */
    public static JSONObject queryJson(SQLiteOpenHelper self, String sql) {
        SQLiteDatabase db = self.getReadableDatabase();

        return DbUtils.queryFirstJson(db, sql);
    }

    public static void execSql(SQLiteOpenHelper self, String sql) {
        SQLiteDatabase db = self.getWritableDatabase();

        db.execSQL(sql);
    }
}
