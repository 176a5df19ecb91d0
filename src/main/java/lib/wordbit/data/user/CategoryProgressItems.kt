/*
 * Keeps one progress row per category in the category_progress table. createTable makes
 * category_id the only primary key, so each saveProgress replaces that category's row. The
 * replacement row carries the new item, content and mode, and update_at is stamped in
 * milliseconds. Both SQL strings take their column names from the companion values at the moment
 * they run. A failed save is reported to Crashlytics and swallowed.
 */
package lib.wordbit.data.user

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.util.CLog

class CategoryProgressItems(dbHelper: UserDBHelper) {
    lateinit var dbHelper: UserDBHelper

    init {
        this.dbHelper = dbHelper;
    }

    @Synchronized
    fun saveProgress(its: Int,itt: Int, content: String?, mode: String){
        try{
            val db: SQLiteDatabase = dbHelper.writableDatabase

            val itemStr: String = """
                INSERT OR REPLACE INTO category_progress
                ($categoryIdColumn, $itemIdColumn, $contentColumn, $modeColumn, $updateAtColumn)
                VALUES (?, ?, ?, ?, ?);
            """.trimIndent()
            val args = arrayOf<Any?>(its, itt, content, mode, System.currentTimeMillis())

            CLog.d("JHCHOI_CATEGORY", "UPDATE :: \n${itemStr} \n${args.joinToString()}")
            db.execSQL(itemStr, args)
        }catch(e: Exception){
            // The exception is not rethrown, so the caller cannot tell whether the row was
            // written.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase){
        // Only the category is the key: a category holds one item at a time, and different
        // categories may hold the same item.
        val createString: String = ("CREATE TABLE \"category_progress\" (\n"
                + "\t\"$categoryIdColumn\"\tINTEGER,\n"
                + "\t\"$itemIdColumn\"\tINTEGER,\n"
                + "\t\"$contentColumn\"\tTEXT,\n"
                + "\t\"$modeColumn\"\tTEXT,\n"
                + "\t\"$updateAtColumn\"\tINTEGER,\n"
                + "\tPRIMARY KEY(\"$categoryIdColumn\")\n"
                + ");")

        // Any execSQL error is printed and then ignored, including one caused by the table already
        // existing.
        try{
            db.execSQL(createString)
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    companion object{
        var categoryIdColumn: String = "category_id"
        var itemIdColumn: String = "item_id"
        var contentColumn: String = "content"
        var modeColumn: String = "mode"
        var updateAtColumn: String = "update_at"
    }
}
