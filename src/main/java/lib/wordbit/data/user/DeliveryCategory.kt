/*
 * Keeps per-category delivery settings in the deliv_category table of the user database, seeded
 * from and reconciled against the asset category maps returned by DeliveryDataManager. Reads turn
 * each cursor row into a Hashtable from column name to string value and drop null or blank cells,
 * so callers must treat a missing key as empty. createTable builds and seeds the table, and
 * syncWithAssets later deletes, inserts or refreshes rows to match the assets. The setters each
 * update a few columns of the rows matching a category_code, using the helper's database.
 */
package lib.wordbit.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import lib.page.core.util.CLog
import lib.wordbit.data.DeliveryDataManager
import java.util.Hashtable
import java.util.Locale

class DeliveryCategory(helper: UserDBHelper) {
    /**
     * Only methods without a db parameter use this helper; findByCode, setUserSetting,
     * insertAssetCategories and syncWithAssets work on the handle their caller passes.
     */
    var dbHelper: UserDBHelper = helper

    companion object {
        private val TABLE = "deliv_category"
    }

    /**
     * insertAssetCategories and syncWithAssets also use these names as keys into the asset maps,
     * so asset data must be keyed by these column names.
     */
    interface InfoColumns {
        companion object {
            const val TYPE = "type"
            const val CATEGORY_CODE = "category_code"
            const val SUBJECT_CODE = "subject_code"
            const val CATEGORY_INDEX = "category_index"
            const val CATEGORY_NAME = "category_name"
            const val VERSION = "ver"
            const val ENABLE = "enable"
            const val FIX_SEND_DATE = "fix_date"
            const val DEFAULT_TIME = "default_time"
            const val USER_SETTING = "user_setting"
            const val CURRENT = "current"
            const val READ_DATE = "read_date"
        }
    }


    /**
     * Builds one map per row, starting from the first. An empty cursor gives an empty list. The
     * cursor is closed here, so the caller must not use it again. A column whose read throws is
     * printed and skipped, so that row just lacks the key.
     */
    fun readAllRows(cursor: Cursor): ArrayList<Hashtable<String, String>> {
        val datas = ArrayList<Hashtable<String, String>>()
        if (cursor.moveToFirst()) {
            do {
                val testHash = Hashtable<String, String>()
                val cols = cursor.columnNames
                for (i in cols.indices) {
                    try {
                        val columnNumber = cursor.getColumnIndex(cols[i])
                        if (columnNumber >= 0) {
                            val `val` = cursor.getString(columnNumber)
                            CLog.d("TAG_PRAY", cols[i] + " :: " + `val`)
                            // Hashtable rejects null values, and blank strings are skipped as
                            // well. A NULL cell and an empty text cell both end up as an absent
                            // key, so a row with category_name "" and ver 3 becomes {ver=3}.
                            if (`val` != null && `val`.isNotBlank()) {
                                testHash.put(cols[i], `val`.toString())
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                datas.add(testHash)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return datas
    }

    /**
     * Reads only the first row. On an empty cursor moveToFirst leaves no valid position, so each
     * getString throws and is caught, and the result is an empty map. findByCode and getByCode
     * rely on that empty map to signal no match.
     */
    fun readFirstRow(cursor: Cursor): Hashtable<String, String> {
        cursor.moveToFirst()
        val testHash = Hashtable<String, String>()
        val cols = cursor.columnNames
        for (i in cols.indices) {
            try {
                val columnNumber = cursor.getColumnIndex(cols[i])
                if (columnNumber >= 0) {
                    val `val` = cursor.getString(columnNumber)

                    if (`val` != null && `val`.isNotBlank()) {
                        testHash.put(cols[i], `val`.toString())
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        cursor.close()
        return testHash
    }

    /**
     * fix_date defaults to 1 when an insert leaves it out, and user_setting stays NULL until
     * setUserSetting fills it. Any failure, including a CREATE on an existing table, is swallowed.
     */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        try {
            val sql = ("CREATE TABLE \"" + TABLE + "\" ( \"type\" INTEGER, \"subject_code\" INTEGER, \"category_code\" INTEGER, \"category_index\" INTEGER, \"category_name\" TEXT, \"ver\" INTEGER, \"enable\" INTEGER, \"default_time\" TEXT, \"fix_date\" INTEGER DEFAULT 1, \"current\" INTEGER, "
                    + " \"read_date\" UNSIGNED INTEGER,\n"
                    + "\t\"user_setting\"\tTEXT );")
            db.execSQL(sql)

            // Seeding is reached only when the CREATE statement succeeded.
            insertAssetCategories(db)

        } catch (e: Exception) {
        }

    }

    /**
     * Runs a new query on each access and returns every row ordered by category_index, lowest
     * first; readAllRows closes the cursor.
     */
    val sortedCategories: ArrayList<Hashtable<String, String>>
        get() {
            val db = this.dbHelper.readableDatabase
            val query = String.format(Locale.ENGLISH, "SELECT * FROM deliv_category ORDER BY category_index ASC")
            val cursor = db.rawQuery(query, null)
            return readAllRows(cursor)
        }

    /**
     * Converts rows the same way as readAllRows but with no ORDER BY and under the object's lock.
     * It logs the row count before returning.
     */
    val allCategories: List<Hashtable<String, String>>
        @Synchronized get() {
            val db = this.dbHelper.readableDatabase
            val list = ArrayList<Hashtable<String, String>>()
            val cursor = db.rawQuery("SELECT * FROM " + TABLE, null)

            if (cursor.moveToFirst()) {
                do {
                    val testHash = Hashtable<String, String>()
                    val cols = cursor.columnNames
                    for (i in cols.indices) {
                        try {
                            val columnNumber = cursor.getColumnIndex(cols[i])
                            if (columnNumber >= 0) {
                                val `val` = cursor.getString(columnNumber)
                                CLog.d("TAG_PRAY", cols[i] + " :: " + `val`)
                                if (`val` != null && `val`.isNotBlank()) {
                                    testHash.put(cols[i], `val`.toString())
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
                    list.add(testHash)
                } while (cursor.moveToNext())
            }

            cursor.close()
            CLog.w("TAG_0330", "getAllDeliveryCategory size : " + list.size)
            return list
        }

    /**
     * Uses the caller's db so syncWithAssets can look up codes on the same handle it is writing
     * to. Only the first matching row is read. No match gives an empty map.
     */
    fun findByCode(db: SQLiteDatabase, categoryCode: String): Hashtable<String, String> {
        val query = String.format(Locale.ENGLISH, "SELECT * FROM " + TABLE + " WHERE category_code=?")
        val cursor = db.rawQuery(query, arrayOf(categoryCode))


        val testHash = Hashtable<String, String>()
        cursor.moveToFirst()
        val cols = cursor.columnNames
        for (i in cols.indices) {
            try {
                val columnNumber = cursor.getColumnIndex(cols[i])
                if (columnNumber >= 0) {
                    val `val` = cursor.getString(columnNumber)
                    CLog.d("TAG_PRAY", cols[i] + " :: " + `val`)
                    if (`val` != null && `val`.isNotBlank()) {
                        testHash.put(cols[i], `val`.toString())
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        cursor.close()

        return testHash
    }

    /**
     * Same lookup as findByCode, but through the helper's readable database.
     */
    fun getByCode(categoryCode: String): Hashtable<String, String> {
        val db = this.dbHelper.readableDatabase
        val query = String.format(Locale.ENGLISH, "SELECT * FROM " + TABLE + " WHERE category_code=?")
        val cursor = db.rawQuery(query, arrayOf(categoryCode))
        return readFirstRow(cursor)
    }

    /**
     * Returns null when no row matches, when current is NULL, or when any step throws. Example: if
     * category 7 has current NULL, the result is null rather than 0.
     */
    @Synchronized
    fun getCurrent(categoryCode: Int): Int? {
        var current: Int? = null
        try {
            val db = this.dbHelper.readableDatabase
            val query = String.format(Locale.ENGLISH, "SELECT * FROM deliv_category where category_code=%d", categoryCode)
            val cursor = db.rawQuery(query, null)
            try {

            cursor.moveToFirst()

            // getColumnIndexOrThrow throws if the column is absent, and the outer catch turns that
            // into a null result.
            val columnIndex = cursor.getColumnIndexOrThrow(InfoColumns.CURRENT)

            if (!cursor.isNull(columnIndex)) {
                current = cursor.getInt(columnIndex)

            }

            } finally {
                cursor.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return current
    }

    /**
     * The IS NULL condition writes user_setting only once. Example: the first sync stores asset
     * default A, and a later asset default B leaves A in place. A null defaultTime returns before
     * any SQL runs.
     */
    @Synchronized
    fun setUserSetting(db: SQLiteDatabase, categoryCode: String, defaultTime: String?) {
        if (defaultTime == null) return
        val query = String.format(Locale.ENGLISH, "UPDATE deliv_category SET user_setting=? WHERE category_code=? AND user_setting IS NULL;")
        db.execSQL(query, arrayOf<Any>(defaultTime, categoryCode))
    }

    /**
     * Issues one INSERT OR IGNORE per asset map. Unlike the insert in syncWithAssets, this one
     * also copies current from the asset. Values are placed into the statement text with %s, and
     * text values are wrapped in double quotes.
     */
    @Synchronized
    fun insertAssetCategories(db: SQLiteDatabase) {
        val category = DeliveryDataManager.instance.getAssetCategories()

        for (cat in category) {
            val query = String.format(Locale.ENGLISH, "INSERT OR IGNORE INTO " + TABLE + " (type, category_code, subject_code, category_index, category_name, ver, enable, fix_date, default_time, current)" +
                    "VALUES (%s, %s, %s, %s, \"%s\", %s, %s, %s, \"%s\", %s);",
                    cat[InfoColumns.TYPE],
                    cat[InfoColumns.CATEGORY_CODE],
                    cat[InfoColumns.SUBJECT_CODE],
                    cat[InfoColumns.CATEGORY_INDEX],
                    cat[InfoColumns.CATEGORY_NAME],
                    cat[InfoColumns.VERSION],
                    cat[InfoColumns.ENABLE],
                    cat[InfoColumns.FIX_SEND_DATE],
                    cat[InfoColumns.DEFAULT_TIME],
                    cat[InfoColumns.CURRENT])
            CLog.e("query : " + query)
            db.execSQL(query)
        }

    }

    /**
     * Works in three phases: it reads the stored codes, deletes rows whose code is not among the
     * asset codes, then inserts or updates each asset category. Each asset category has its own
     * try, so a failure skips only that category.
     */
    @Synchronized
    fun syncWithAssets(db: SQLiteDatabase) {
        val categoryFromAsset = DeliveryDataManager.instance.getAssetCategories()
        CLog.e("11111")
        val categoriesFromUserDB: MutableList<String>
        categoriesFromUserDB = ArrayList()
        val query = "select " + DeliveryCategory.InfoColumns.CATEGORY_CODE + " from " + TABLE
        val cursor = db.rawQuery(query, null)
        while (cursor.moveToNext()) {
            // category_code is an INTEGER column, and getString returns its text form. Codes are
            // then compared to asset codes as strings.
            val categoryCode = cursor.getString(0)!!
            categoriesFromUserDB.add(categoryCode)
            CLog.e("11111 in userDB CategoryCode - $categoryCode")
        }
        cursor.close()

        //assetsCategory에 DB에 있는 categoryCode가 있는지 확인 - DB에만 있는 데이터 delete

        val assetCategoryCodes: MutableList<String>
        assetCategoryCodes = ArrayList()
        for (c in categoryFromAsset) {
            val code = c[DeliveryCategory.InfoColumns.CATEGORY_CODE]
            if (code != null) {
                assetCategoryCodes.add(code)
            }
        }
        for (userDBCategoryCode in categoriesFromUserDB) {
            // Example: stored codes [1, 2, 5] and asset codes [1, 2, 3] delete row 5 here, and
            // code 3 is inserted in the loop below.
            if (!assetCategoryCodes.contains(userDBCategoryCode)) {
                val query2 = String.format(Locale.ENGLISH, "DELETE from deliv_category where category_code=$userDBCategoryCode")
                db.execSQL(query2)
                CLog.w("assetCategoryCode delete - $userDBCategoryCode")
            }
        }

        for (catHash in categoryFromAsset) {
            try {
                CLog.e("11111-name : " + catHash[DeliveryCategory.InfoColumns.CATEGORY_NAME])

                // An empty map from findByCode means the code has no row. An asset map without a
                // code throws at the !!, and the catch below skips that category.
                if (findByCode(db, catHash[DeliveryCategory.InfoColumns.CATEGORY_CODE]!!).isEmpty()) {
                    CLog.e("222222 : " + catHash[DeliveryCategory.InfoColumns.CATEGORY_CODE])

                    // A new row takes fix_date and default_time from the asset and leaves current
                    // NULL.
                    val query = String.format(Locale.ENGLISH, "INSERT INTO " + TABLE + " (type, category_code, subject_code, category_index, category_name, ver, enable, fix_date, default_time)" +
                            "VALUES (%s, %s, %s, %s, \"%s\", %s, %s, %s, \"%s\");",
                            catHash[InfoColumns.TYPE],
                            catHash[InfoColumns.CATEGORY_CODE],
                            catHash[InfoColumns.SUBJECT_CODE],
                            catHash[InfoColumns.CATEGORY_INDEX],
                            catHash[InfoColumns.CATEGORY_NAME],
                            catHash[InfoColumns.VERSION],
                            catHash[InfoColumns.ENABLE],
                            catHash[InfoColumns.FIX_SEND_DATE],
                            catHash[InfoColumns.DEFAULT_TIME])
                    db.execSQL(query)
                } else {
                    CLog.e("3333333 : " + catHash[DeliveryCategory.InfoColumns.CATEGORY_CODE])

                    // Rewrites only type, subject_code, category_index, category_name, ver and
                    // enable. fix_date, default_time, current, read_date and user_setting keep
                    // their stored values.
                    val query = String.format(Locale.ENGLISH, "UPDATE " + TABLE + " SET type=%s, subject_code=%s, category_index=%s, category_name=\"%s\", ver=%s, enable=%s WHERE category_code=%s",
                            catHash[InfoColumns.TYPE],
                            catHash[InfoColumns.SUBJECT_CODE],
                            catHash[InfoColumns.CATEGORY_INDEX],
                            catHash[InfoColumns.CATEGORY_NAME],
                            catHash[InfoColumns.VERSION],
                            catHash[InfoColumns.ENABLE],
                            catHash[InfoColumns.CATEGORY_CODE])
                    db.execSQL(query)
                }

                // Runs after both branches, so new and existing rows alike get user_setting filled
                // from the asset's default_time if it is still NULL.
                setUserSetting(db, catHash[DeliveryCategory.InfoColumns.CATEGORY_CODE]!!, catHash[DeliveryCategory.InfoColumns.DEFAULT_TIME])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Overwrites default_time for every row with this code, with no NULL check, unlike
     * setUserSetting.
     */
    @Synchronized
    fun setDefaultTime(categoryCode: String, date: String) {
        val db = this.dbHelper.readableDatabase
        val values = ContentValues()
        values.put(DeliveryCategory.InfoColumns.DEFAULT_TIME, date)
        db.update(TABLE, values,
                "category_code=?", arrayOf(categoryCode))
    }

    /**
     * The next syncWithAssets overwrites enable with the asset value for any category still
     * present in the assets.
     */
    @Synchronized
    fun setEnable(categoryCode: String, enable: String) {
        val db = this.dbHelper.readableDatabase
        val values = ContentValues()
        values.put(DeliveryCategory.InfoColumns.ENABLE, enable)
        db.update(TABLE, values,
                "category_code=?", arrayOf(categoryCode))
    }

    /**
     * Stores the content id in current and the read time in read_date in one update. getCurrent
     * reads current back with getInt.
     */
    @Synchronized
    fun setCurrentContent(categoryCode: String, contentId: String, date: Long) {
        val db = this.dbHelper.readableDatabase
        val values = ContentValues()
        values.put(DeliveryCategory.InfoColumns.CURRENT, contentId)
        values.put(DeliveryCategory.InfoColumns.READ_DATE, date)
        db.update(TABLE, values,
                "category_code=?", arrayOf(categoryCode))
    }
}
