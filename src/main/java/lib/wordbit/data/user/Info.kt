package lib.wordbit.data.user

import android.database.sqlite.SQLiteDatabase

/**
 * The info table: key/value facts about the install kept in user.db (read back through
 * UserDBHelper.getInfoCursor, in _id order).
 */
class Info(val dbHelper: UserDBHelper) {

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT );")
    }

    /** Version 2 added the updated column. */
    fun upgradeToV2(db: SQLiteDatabase) {
        addColumn(db, "updated", "INTEGER DEFAULT 0")
    }

    /** Version 3 added the count column. */
    fun upgradeToV3(db: SQLiteDatabase) {
        addColumn(db, "count", "INTEGER DEFAULT 0")
    }

    /** Version 6 added the flag column. */
    fun upgradeToV6(db: SQLiteDatabase) {
        addColumn(db, "flag", "INTEGER DEFAULT 0")
    }

    private fun addColumn(db: SQLiteDatabase, name: String, type: String) {
        val exists = db.rawQuery("PRAGMA table_info(info)", null).use { c ->
            var found = false
            while (c.moveToNext()) if (c.getString(c.getColumnIndexOrThrow("name")) == name) found = true
            found
        }
        if (!exists) db.execSQL("ALTER TABLE info ADD COLUMN $name $type")
    }
}
