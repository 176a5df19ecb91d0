/*
 * Checks whether a word exists in an encrypted SQLCipher word list that is copied from the app's
 * assets. As with the hint helper, init loads the native library. It then copies word_bank.db
 * again into filesDir/databases when the file is missing, when its saved version is older, or when
 * word_table is absent. findWord then queries through a connection that is opened lazily and
 * cached, and getInstance returns one shared instance on the application context.
 */
package lib.wordbit.games.database

import android.content.Context
import lib.page.core.BaseApplication2
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

class WordBankHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    @Volatile
    private var database: SQLiteDatabase? = null

    /**
     * The asset copy is written here, and every open in getEncryptedDatabase reads from here.
     */
    private val databasePath: String = context.filesDir.toString() + "/databases/" + DATABASE_NAME

    companion object {
        private const val DATABASE_NAME = "word_bank.db"
        /**
         * Raising this above the value saved under db_version forces a fresh asset copy the next
         * time the helper is constructed.
         */
        private const val DATABASE_VERSION = 1
        /**
         * This is the key passed to every open; it must match the key the asset file was encrypted
         * with, or isDatabaseValid reports false.
         */
        private const val DATABASE_PASSWORD = "YOUR_DATABASE_PASSWORD"
        private const val REQUIRED_TABLE = "word_table"

        @Volatile
        private var INSTANCE: WordBankHelper? = null
        //  단일 전역 인스턴스 제공 함수 (유일점)
        fun getInstance(): WordBankHelper {
            // Double-checked locking: the second null check inside the lock keeps a thread from
            // building a second helper after waiting.
            return INSTANCE ?: synchronized(this) {  // ✅ synchronized로 스레드 안전성 보장
                INSTANCE ?: run {
                    val context = BaseApplication2.getAppContext()
                    WordBankHelper(context).also { INSTANCE = it }
                }
            }
        }

    }

    init {
        // Load SQLCipher native library
        System.loadLibrary("sqlcipher")

        // Copy database from assets if version changed, database doesn't exist or is invalid
        val prefs = context.getSharedPreferences("wordbank_prefs", Context.MODE_PRIVATE)
        // This is 0 when never saved, so the first run is always treated as outdated.
        val storedVersion = prefs.getInt("db_version", 0)

        val dbFile = File(databasePath)
        // isDatabaseValid runs only when the earlier checks pass, and it leaves a cached
        // connection open.
        val needsCopy = !dbFile.exists() || storedVersion < DATABASE_VERSION || !isDatabaseValid()

        if (needsCopy) {
            // Closes that cached connection before the file underneath it is replaced.
            closeDatabase()
            copyDatabaseFromAssets(context)
            // This is reached only when the copy did not throw, so a failed copy is retried on the
            // next construction.
            prefs.edit().putInt("db_version", DATABASE_VERSION).apply()
        }
    }
    private fun copyDatabaseFromAssets(context: Context) {
        try {
            val databaseDir = File(context.filesDir.toString() + "/databases")
            if (!databaseDir.exists()) {
                databaseDir.mkdirs()
            }

            val inputStream: InputStream = context.assets.open("databases/$DATABASE_NAME")
            inputStream.use { input ->
                FileOutputStream(databasePath).use { output ->
                    copyStream(input, output)
                }
            }
        } catch (e: Exception) {
            // The exception propagates out of init, so construction fails instead of returning a
            // helper.
            throw RuntimeException("Error copying database from assets", e)
        }
    }

    private fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
        val buffer = ByteArray(1024)
        var length: Int
        // read returns -1 at the end of the stream, which ends the loop.
        while (inputStream.read(buffer).also { length = it } > 0) {
            outputStream.write(buffer, 0, length)
        }
    }

    private fun isDatabaseValid(): Boolean {
        return try {
            val db = getEncryptedDatabase()
            val cursor = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                arrayOf(REQUIRED_TABLE)
            )
            // moveToFirst is true only when sqlite_master has a row for the table.
            val hasTable = cursor.moveToFirst()
            cursor.close()
            hasTable
        } catch (_: Exception) {
            // Any failure to open or query is treated as an invalid database.
            false
        }
    }

    fun closeDatabase() {
        database?.close()
        database = null
    }
    fun findWord(word: String): Boolean {
        // The word is bound as a parameter, and COLLATE NOCASE makes ASCII letters match
        // regardless of case, e.g. "Apple" finds "apple".
        val query = String.format(
            Locale.US,
            """
                SELECT word
                FROM word_table
                WHERE word COLLATE NOCASE = ?;
            """.trimIndent()
        )

        // Returning inside use still closes the cursor; the result is true when at least one row
        // matched.
        getEncryptedDatabase().rawQuery(query, arrayOf(word)).use { cursor ->
            return cursor.moveToFirst()
        }
    }

    fun getEncryptedDatabase(): SQLiteDatabase {
        val db = database
        if (db == null || !db.isOpen) {
            database = SQLiteDatabase.openDatabase(
                databasePath,
                DATABASE_PASSWORD,
                null,
                SQLiteDatabase.OPEN_READWRITE,
                null,
            )
        }
        return database!!
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // Database is copied from assets, no need to create here
    }

    /**
     * Copying is driven by the preference check in init, so nothing happens here.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
