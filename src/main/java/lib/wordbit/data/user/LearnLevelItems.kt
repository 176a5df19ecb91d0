/*
 * Keeps one learn level per item in the learnlevel table: item_id is the primary key and setLevel
 * replaces any row already there. Each write stamps updated_at with the current time in
 * milliseconds, which itemIds sorts on and countUpdatedBetween filters on. Every method is
 * synchronized on the instance and gets the helper's readable or writable database on each call.
 * Reads return LEVEL_NONE or 0 when no row matches.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * The learnlevel table: one row per rated item with its learn level (1 unknown, 2 uncertain,
 * 3 learned) and the word it was rated on.
 */
class LearnLevelItems(val dbHelper: UserDBHelper) {

    /**
     * createTable and setLevel build their SQL from these names, but the query strings below spell
     * the same names out, so a rename has to change both.
     */
    interface Columns {
        companion object {
            val itemIdColumn = "item_id"
            val levelColumn = "level"
            val wordColumn = "word"
            val updatedColumn = "updated_at"
        }
    }

    fun createTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS learnlevel ( "
                + Columns.itemIdColumn + " INTEGER PRIMARY KEY, "
                + Columns.levelColumn + " INTEGER, "
                + Columns.wordColumn + " TEXT, "
                + Columns.updatedColumn + " INTEGER DEFAULT 0 );")
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing learnlevel table and its rows as they are.
     */
    fun upgradeToV13(db: SQLiteDatabase) {
        createTable(db)
    }

    /** The item's level, LEVEL_NONE when it has none. */
    @Synchronized
    fun getLevel(itemId: Int): Int =
        dbHelper.readableDatabase.rawQuery("SELECT level FROM learnlevel WHERE item_id = ?",
            arrayOf(itemId.toString())).use { c -> if (c.moveToFirst()) c.getInt(0) else LEVEL_NONE }

    /** Sets the item's level, replacing the one it had. */
    @Synchronized
    fun setLevel(itemId: Int, level: Int, word: String?) {
        val values = ContentValues()
        values.put(Columns.itemIdColumn, itemId)
        values.put(Columns.levelColumn, level)
        values.put(Columns.wordColumn, word)
        values.put(Columns.updatedColumn, System.currentTimeMillis())
        // Because of the CONFLICT_REPLACE on the item_id key, rating an item again overwrites its
        // row and sets a new updated_at, so the item moves to the front of itemIds.
        dbHelper.writableDatabase.insertWithOnConflict("learnlevel", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Removes the item's level when it is the given one; returns the rows removed. */
    @Synchronized
    fun removeLevel(level: Int, itemId: Int): Int =
        dbHelper.writableDatabase.delete("learnlevel", "level = ? AND item_id = ?",
            arrayOf(level.toString(), itemId.toString()))

    /**
     * Removes every row of the level, whatever the item, and returns how many went.
     */
    @Synchronized
    fun deleteLevel(level: Int): Int =
        dbHelper.writableDatabase.delete("learnlevel", "level = ?", arrayOf(level.toString()))

    @Synchronized
    fun clear() {
        dbHelper.writableDatabase.delete("learnlevel", null, null)
    }

    @Synchronized
    fun count(level: Int): Int =
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM learnlevel WHERE level = ?",
            arrayOf(level.toString())).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    @Synchronized
    fun countAll(): Int =
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM learnlevel", null)
            .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /**
     * The range is half-open, so counts for back-to-back ranges never count a row twice; a row
     * whose updated_at is the default 0 is only counted when from is 0 or less.
     */
    @Synchronized
    fun countUpdatedBetween(from: Long, until: Long): Int =
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM learnlevel WHERE updated_at >= ? AND updated_at < ?",
            arrayOf(from.toString(), until.toString())).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /** Item ids of a level, the latest rated first. */
    @Synchronized
    fun itemIds(level: Int, limit: Int = -1, offset: Int = 0): MutableList<Int> {
        val result = mutableListOf<Int>()
        // SQLite treats a negative LIMIT as no upper bound, so the default -1 returns the whole
        // level. Rows with the same updated_at come out in ascending item_id order, which keeps
        // paging by offset stable.
        dbHelper.readableDatabase.rawQuery(
            "SELECT item_id FROM learnlevel WHERE level = ? ORDER BY updated_at DESC, item_id LIMIT ? OFFSET ?",
            arrayOf(level.toString(), limit.toString(), offset.toString())).use { c ->
            while (c.moveToNext()) result.add(c.getInt(0))
        }
        return result
    }

    companion object {
        const val LEVEL_NONE = 0
        const val LEVEL_UNKNOWN = 1
        const val LEVEL_UNCERTAIN = 2
        const val LEVEL_LEARNED = 3
    }
}
