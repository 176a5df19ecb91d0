/*
 * Creates the ads_history table, with text columns for date, action and description, on the
 * database the caller passes in; the helper is only stored.
 */
package lib.wordbit.data.user;

import android.database.sqlite.SQLiteDatabase;

public class AdsItems {

    public interface AdsColumns {

    }
    public UserDBHelper dbHelper;

    public AdsItems(UserDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public synchronized void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "ads_history" + " ( " +
                "date TEXT, " +
                "ad_action TEXT, " +
                "ad_desc TEXT" +
                " );");

    }
}
