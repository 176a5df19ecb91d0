/*
 * Stores the items of each review session as rows keyed by date_id, in the order they were
 * inserted. A row's _id, not its item_id, is what setWatched marks. New rows start unwatched
 * unless the Item says otherwise.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * The review table: the items of one review session (a date_review row), each with whether the
 * user has gone through it.
 */
class ReviewItem(val dbHelper: UserDBHelper) {

    interface Columns {
        companion object {
            val idColumn = "_id"
            val dateIdColumn = "date_id"
            val itemIdColumn = "item_id"
            val isWatchColumn = "iswatch"
        }
    }

    /**
     * id is left out by insertItem, so the table assigns _id itself; getItems fills id from that
     * column.
     */
    data class Item(var id: Int?, var dateId: Int, var itemId: Int, var isWatch: Int) {
        /** On how many of the days asked for the item was seen (DataManager.getLearnStudyCardList). */
        var studyCount: Int = 0
    }

    fun createTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS review ( "
                + Columns.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.dateIdColumn + " INTEGER, "
                + Columns.itemIdColumn + " INTEGER, "
                + Columns.isWatchColumn + " INTEGER DEFAULT 0 );")
    }

    @Synchronized
    fun insertItem(item: Item): Long {
        val values = ContentValues()
        values.put(Columns.dateIdColumn, item.dateId)
        values.put(Columns.itemIdColumn, item.itemId)
        values.put(Columns.isWatchColumn, item.isWatch)
        // Returns the new row's _id, or -1 when the insert fails.
        return dbHelper.writableDatabase.insert("review", null, values)
    }

    @Synchronized
    fun getItems(dateId: Int): MutableList<Item> {
        val result = mutableListOf<Item>()
        // SELECT * is read by position, so it depends on createTable's column order: 0 _id, 1
        // date_id, 2 item_id, 3 iswatch. ORDER BY _id returns the items in insertion order.
        dbHelper.readableDatabase.rawQuery("SELECT * FROM review WHERE date_id = ? ORDER BY _id",
            arrayOf(dateId.toString())).use { c ->
            while (c.moveToNext()) result.add(Item(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)))
        }
        return result
    }

    @Synchronized
    fun setWatched(id: Int) {
        val values = ContentValues()
        values.put(Columns.isWatchColumn, 1)
        // Sets iswatch to 1 on the row with this _id; an unknown id updates no row.
        dbHelper.writableDatabase.update("review", values, "_id = ?", arrayOf(id.toString()))
    }
}
