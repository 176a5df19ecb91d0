package lib.wordbit.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * The info table: usage counters kept in user.db, one row per kind (mime): its value and, for
 * daily counters, the day it counts (read back through UserDBHelper.getInfoCursor, in _id order,
 * as columns 1 kind, 2 value, 3 day).
 */
class Info(val dbHelper: UserDBHelper) {

    fun createTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, mime TEXT UNIQUE, value TEXT, data TEXT );")
    }

    // Versions 2, 3 and 6 of user.db changed this table; an older file gets it at the current shape.
    fun upgradeToV2(db: SQLiteDatabase) = upgradeTable(db)

    fun upgradeToV3(db: SQLiteDatabase) = upgradeTable(db)

    fun upgradeToV6(db: SQLiteDatabase) = upgradeTable(db)

    private fun upgradeTable(db: SQLiteDatabase) {
        val current = listOf("_id", "mime", "value", "data")
        val old = mutableListOf<String>()
        db.rawQuery("PRAGMA table_info(info)", null).use { c -> while (c.moveToNext()) old.add(c.getString(1)) }
        if (old.isEmpty()) { createTable(db); return }
        if (old == current) return
        db.execSQL("ALTER TABLE info RENAME TO info_old")
        createTable(db)
        val common = current.filter { it in old }.joinToString(", ")
        if (common.isNotEmpty()) db.execSQL("INSERT OR REPLACE INTO info ($common) SELECT $common FROM info_old")
        db.execSQL("DROP TABLE info_old")
    }

    @Synchronized
    fun getValue(mime: String): String? =
        dbHelper.readableDatabase.rawQuery("SELECT value, data FROM info WHERE mime = ?", arrayOf(mime))
            .use { c -> if (c.moveToFirst()) c.getString(0) else null }

    @Synchronized
    fun getData(mime: String): String? =
        dbHelper.readableDatabase.rawQuery("SELECT data FROM info WHERE mime = ?", arrayOf(mime))
            .use { c -> if (c.moveToFirst()) c.getString(0) else null }

    @Synchronized
    fun put(mime: String, value: String, data: String?) {
        val values = ContentValues()
        values.put("mime", mime)
        values.put("value", value)
        values.put("data", data)
        dbHelper.writableDatabase.insertWithOnConflict("info", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Adds one to a counter; a daily counter (day given) starts over on another day. */
    @Synchronized
    fun increment(mime: String, day: String?): Int {
        val sameDay = day == null || getData(mime) == day
        val next = (if (sameDay) getValue(mime)?.toIntOrNull() ?: 0 else 0) + 1
        put(mime, next.toString(), day)
        return next
    }

    companion object {
        const val TOTAL_COUNT = "mime_total_count"
        const val TODAY_COUNT = "mime_today_count"
        const val QUIZ_COUNT = "mime_quiz"
    }
}
