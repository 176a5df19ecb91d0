/*
 * An SQLite open helper that creates an AD_HISTORY table with three text columns.
 */
package lib.page.core.test

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class TestDBHelper protected constructor() : SQLiteOpenHelper(null, null, 0, null) {
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        val sql = "CREATE TABLE \"AD_HISTORY\" (\n" +
                "\t\"DATE\"\tTEXT,\n" +
                "\t\"TYPE\"\tTEXT,\n" +
                "\t\"DESC\"\tTEXT\n" +
                ")"
        sqLiteDatabase.execSQL(sql)
    }

    /**
     * SQLiteOpenHelper calls this when the stored schema version is older than the requested one.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping the table first and then calling onCreate rebuilds it empty, so any rows
        // already stored are discarded.
        sqLiteDatabase.execSQL("DROP TABLE if exists AD_HISTORY")
        onCreate(sqLiteDatabase)
    }

    companion object
}
