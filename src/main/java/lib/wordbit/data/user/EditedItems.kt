/*
 * Keeps the edited table, one row per item and list level, so an item can be both a favourite and
 * a wrong answer. Every read and write goes through the UserDBHelper's databases, and each public
 * data method holds this object's lock. createTable has to run before any query, and the upgrade
 * steps only call it. Because a repeated add replaces its row, itemIds lists the most recently
 * added items first.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * The edited table: items the user put in a list of their own, the favourites and the wrong
 * answers, each row an item id under a level.
 */
class EditedItems(val dbHelper: UserDBHelper) {

    /** The list levels, under every name the screens read them by. */
    class Level {
        /**
         * Every alias here resolves to one of two numbers: defaultLevel, current and getBookmark
         * all give FAVORITE (5).
         */
        companion object {
            // above the learn levels 1..3, so one level number names one list
            const val WRONG = 4
            const val FAVORITE = 5
            val wrongAnswer = WRONG
            val wrongAnswerLevel = WRONG
            val favorite = FAVORITE
            val favoriteLevel = FAVORITE
            fun wrong() = WRONG
            /**
             * Java callers see this as getWrongLevel().
             */
            @JvmName("getWrongLevel")
            fun wrongLevel() = WRONG
            fun favorite() = FAVORITE
            fun favoriteLevel() = FAVORITE
            fun defaultLevel() = FAVORITE
            fun current() = FAVORITE
            fun getBookmark() = FAVORITE
        }
    }

    /** What the study runs over: the categories (the default list) or a learn level list. */
    enum class Type(@get:JvmName("intValue") val value: Int) {
        /**
         * The property getter is renamed to intValue() on the JVM so it doesn't clash with the
         * explicit getValue() below.
         */
        CATEGORY(1), LEARN_LEVEL(2);

        fun value() = value
        fun getValue() = value
        fun toInt() = value

        companion object {
            val Category = CATEGORY
            val DEFAULT = CATEGORY
            fun category() = CATEGORY.value
            fun categoryType() = CATEGORY.value
            fun getCategoryType() = CATEGORY.value
            fun getCategoryValue() = CATEGORY.value
            fun learnLevel() = LEARN_LEVEL.value
        }
    }

    fun createTable(db: SQLiteDatabase) {
        // UNIQUE (item_id, level) allows one row per item in each list, and add depends on it to
        // replace rather than duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS edited ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "item_id INTEGER, "
                + "level INTEGER, "
                + "category_id INTEGER DEFAULT 0, "
                + "word TEXT, "
                + "updated_at INTEGER DEFAULT 0, "
                + "UNIQUE (item_id, level) );")
    }

    /**
     * IF NOT EXISTS makes createTable a no-op when the table exists, so both upgrade steps can run
     * on the same database.
     */
    fun upgradeToV6(db: SQLiteDatabase) {
        createTable(db)
    }

    fun upgradeToV13(db: SQLiteDatabase) {
        createTable(db)
    }

    @Synchronized
    fun add(level: Int, itemId: Int, categoryId: Int, word: String?) {
        val values = ContentValues()
        values.put("item_id", itemId)
        values.put("level", level)
        values.put("category_id", categoryId)
        values.put("word", word)
        values.put("updated_at", System.currentTimeMillis())
        // CONFLICT_REPLACE drops the old row and inserts a new one, so re-adding an item refreshes
        // updated_at, takes a larger _id and moves it to the front of itemIds.
        dbHelper.writableDatabase.insertWithOnConflict("edited", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Returns the number of rows deleted, 0 when the item wasn't in that list.
     */
    @Synchronized
    fun remove(level: Int, itemId: Int): Int =
        dbHelper.writableDatabase.delete("edited", "level = ? AND item_id = ?", arrayOf(level.toString(), itemId.toString()))

    @Synchronized
    fun has(level: Int, itemId: Int): Boolean =
        dbHelper.readableDatabase.rawQuery("SELECT 1 FROM edited WHERE level = ? AND item_id = ?",
            arrayOf(level.toString(), itemId.toString())).use { it.moveToFirst() }

    @Synchronized
    fun deleteLevel(level: Int): Int = dbHelper.writableDatabase.delete("edited", "level = ?", arrayOf(level.toString()))

    @Synchronized
    fun clear() {
        dbHelper.writableDatabase.delete("edited", null, null)
    }

    @Synchronized
    fun count(level: Int): Int =
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM edited WHERE level = ?", arrayOf(level.toString()))
            .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    @Synchronized
    fun countAll(): Int =
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*) FROM edited", null)
            .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /** Item ids of a level, the latest added first. */
    @Synchronized
    fun itemIds(level: Int): MutableList<Int> {
        val result = mutableListOf<Int>()
        // When two adds fall in the same millisecond, _id DESC still puts the later one first.
        dbHelper.readableDatabase.rawQuery("SELECT item_id FROM edited WHERE level = ? ORDER BY updated_at DESC, _id DESC",
            arrayOf(level.toString())).use { c -> while (c.moveToNext()) result.add(c.getInt(0)) }
        return result
    }
}
