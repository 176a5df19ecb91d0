/*
 * Stores one date_review row per date and review type, with a completion flag and a circle count.
 * getOrCreateItem looks a row up by date and type, and inserts a fresh one when there is none, so
 * the caller always gets an Item with an id. updateItem writes every column back by _id. For
 * typeFive, updateItem first deletes the review rows whose ReviewItem id column equals that id.
 * The companion holds the type numbers and helpers that turn "days before today" into the yyyyMMdd
 * text kept in the date column.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale

class DateReview(helper: UserDBHelper) {
    val dbHelper: UserDBHelper

    init{
        this.dbHelper = helper
    }
    interface Columns{
        companion object{
            val idColumn = "_id"
            val dateColumn = "date"
            val typeColumn = "type"
            val isCompleteColumn = "is_complete"
            val circleCountColumn = "circle_count"
        }
    }


    /**
     * The id is left out so that AUTOINCREMENT assigns it. SQLiteDatabase.insert returns the new
     * row id, or -1 if the insert fails. sessionCount is stored in circle_count.
     */
    @Synchronized
    fun insertItem(item: Item) : Long{
        val db = dbHelper.writableDatabase

        val values = ContentValues()
        values.put(Columns.dateColumn, item.date)
        values.put(Columns.typeColumn, item.type)
        values.put(Columns.isCompleteColumn, item.isComplete)
        values.put(Columns.circleCountColumn, item.sessionCount)


        return db.insert("date_review", null, values)
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        // Has no try block and no IF NOT EXISTS, so execSQL throws if date_review already exists.
        val sql = ("CREATE TABLE date_review ( "
                + Columns.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Columns.dateColumn + " TEXT, "
                + Columns.typeColumn + " INTEGER, "
                + Columns.isCompleteColumn + " INTEGER DEFAULT 0, "
                + Columns.circleCountColumn + " INTEGER DEFAULT 0 "
                + ");")
        db.execSQL(sql)
    }

    @Synchronized
    fun getOrCreateItem(date: String, type: Int): Item{
        val db = dbHelper.readableDatabase

        // the date is bound as an argument instead of being pasted into the SQL
        val selectString = String.format(
                Locale.US, "SELECT * FROM %s WHERE date = ? and type = %d", "date_review", type)

        val cursor = db.rawQuery(selectString, arrayOf(date))
        // When several rows match, only the first is read.
        if(cursor.count > 0){
            cursor.moveToFirst()
            val item = Item(
                    cursor.getInt(cursor.getColumnIndexOrThrow(Columns.idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(Columns.dateColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(Columns.typeColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(Columns.isCompleteColumn)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(Columns.circleCountColumn)))
            cursor.close()
            return item

        }else{
            cursor.close()
            // A new row starts incomplete with a count of 1, not the column default of 0. For
            // example, a date with no type 2 row gets (date, 2, 0, 1) inserted.
            val item = Item(null, date, type, 0, 1)
            // A failed insert leaves the id at -1.
            item.id = this.insertItem(item).toInt()
            return item
        }
    }

    @Synchronized
    fun queryAll(db: SQLiteDatabase): Cursor{
        val selectString: String = String.format(
                Locale.US, "SELECT * FROM %s", "date_review")
        return db.rawQuery(selectString, null)
    }


    fun updateItem(item: Item){
        val db = dbHelper.writableDatabase

        if(item.type == typeFive){
            db.delete("review",
                    lib.wordbit.data.user.ReviewItem.Columns.idColumn+" = ?", arrayOf(item.id.toString()))
        }

        val values = ContentValues()
        values.put(Columns.dateColumn, item.date)
        values.put(Columns.typeColumn, item.type)
        values.put(Columns.isCompleteColumn, item.isComplete)
        values.put(Columns.circleCountColumn, item.sessionCount)

        db.update("date_review", values, "_id = ?", arrayOf(item.id.toString()))
    }

    data class Item(var id: Int?, var date: String, var type: Int, var isComplete: Int, var sessionCount: Int){
        override fun toString(): String {
            return "Item(id=$id, date='$date', type=$type, isComplete=$isComplete, sessionCnt=$sessionCount)"
        }
    }

    data class ReviewData(var item: Item, var reviews: List<*>){
        override fun toString(): String {
            return "ReviewData(item=$item, reviews=$reviews)"
        }
    }

    companion object{
        val typeNone = 0
        val typeOne = 1
        val typeTwo = 2
        val typeThree = 3
        val typeFour = 4
        val typeFive = 5
        val typeSix = 6

        // the review kinds whose dates move by a day, a week and a month
        val typeDay = typeTwo
        val typeWeek = typeThree
        val typeMonth = typeFour

        fun typeNone() = typeNone
        fun typeOne() = typeOne
        fun typeTwo() = typeTwo
        fun typeThree() = typeThree
        fun typeFour() = typeFour
        fun typeFive() = typeFive
        fun typeSix() = typeSix

        /** The day the given number of days before today, as the yyyyMMdd text the date column holds. */
        fun daysAgo(days: Int): String {
            val calendar = java.util.Calendar.getInstance()
            // DAY_OF_YEAR arithmetic crosses month and year ends: daysAgo(1) on the first of a
            // month gives the last day of the month before. The result uses the device's default
            // time zone.
            calendar.add(java.util.Calendar.DAY_OF_YEAR, -days)
            return java.text.SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.time)
        }

        /** Today as the yyyyMMdd text the date column holds. */
        fun today(): String = daysAgo(0)

        fun getCurrentDate(): String = today()

        /** The first days of the yesterday, week and month reviews. */
        fun yesterday(): String = daysAgo(1)
        /**
         * week and month count back 7 and 30 days from today.
         */
        fun week(): String = daysAgo(7)
        fun month(): String = daysAgo(30)
    }
}
