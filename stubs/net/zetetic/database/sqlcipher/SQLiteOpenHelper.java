// Stand-in for SQLCipher's open helper (net.zetetic.database.sqlcipher.SQLiteOpenHelper); see
// SQLiteDatabase for why. The app's helpers open their databases through SQLiteDatabase.openDatabase,
// so only the callbacks they override are declared.
package net.zetetic.database.sqlcipher;

import android.content.Context;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
