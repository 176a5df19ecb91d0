// Stand-in for SQLCipher's database (net.zetetic.database.sqlcipher.SQLiteDatabase): the served
// sqlcipher-android library needs its native library, which does not load on the host (Robolectric),
// so this opens the file with the platform's SQLite. The password is not used: the databases the app
// ships are plain SQLite.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

public final class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    /** Makes the cursors of a query (the platform's own cursors are used here). */
    public interface CursorFactory {}

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public boolean isOpen() { return db.isOpen(); }

    public void close() { db.close(); }
}
