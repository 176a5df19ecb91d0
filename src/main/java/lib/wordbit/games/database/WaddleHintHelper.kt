/*
 * Gives read access to an encrypted SQLCipher database of Waddle words and hints that ships in the
 * app's assets. On construction the helper loads the native library. It then overwrites the
 * on-disk copy under filesDir/databases with the asset when the file is missing, when the version
 * saved in shared preferences is below DATABASE_VERSION, or when the hint table cannot be found.
 * After that, lookups go through getEncryptedDatabase, which opens one connection lazily and
 * caches it, and closeDatabase drops it so the next call reopens. getInstance hands out one shared
 * instance built on the application context.
 */
package lib.wordbit.games.database

import android.content.Context
import lib.wordbit.AppManager
import lib.wordbit.games.waddle.WaddleWord
import lib.page.core.BaseApplication2
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

class WaddleHintHelper(
    context: Context,
    databaseName: String = AppManager.constants.WADDLE_HINT_DATABASE_NAME,
    private val databasePassword: String = AppManager.constants.WADDLE_HINT_DATABASE_PASSWORD,
) : SQLiteOpenHelper(context, databaseName, null, DATABASE_VERSION) {

    /**
     * Connection shared by all lookups; when it is null or closed, the next getEncryptedDatabase
     * call opens a fresh one.
     */
    @Volatile
    private var database: SQLiteDatabase? = null

    /**
     * The asset copy is written here and every open reads from here; because it is built from
     * databaseName, helpers with different names use different files.
     */
    private val databasePath: String = context.filesDir.toString() + "/databases/$databaseName"

    companion object {

        /**
         * The asset is copied again whenever the value saved under db_version is lower than this,
         * e.g. a saved 1 against 2 forces a fresh copy.
         */
        private const val DATABASE_VERSION = 2
        /**
         * isDatabaseValid only accepts the file if this table is listed in sqlite_master.
         */
        private const val REQUIRED_TABLE = "waddle_hint_table"

        @Volatile
        private var INSTANCE: WaddleHintHelper? = null

        /** The one instance, on the application context. */
        fun getInstance(): WaddleHintHelper =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a helper.
                INSTANCE ?: WaddleHintHelper(BaseApplication2.getAppContext()).also { INSTANCE = it }
            }
    }

    init {
        // Load SQLCipher native library
        System.loadLibrary("sqlcipher")

        // Copy database from assets if version changed, database doesn't exist or is invalid
        val prefs = context.getSharedPreferences("wordhint_prefs", Context.MODE_PRIVATE)
        // This reads 0 when nothing was ever saved, so a first run always counts as outdated.
        val storedVersion = prefs.getInt("db_version", 0)

        val dbFile = File(databasePath)
        // The || chain short-circuits, so isDatabaseValid runs only when the file exists and the
        // version is current; that call opens and caches a connection.
        val needsCopy = !dbFile.exists() || storedVersion < DATABASE_VERSION || !isDatabaseValid()

        if (needsCopy) {
            // Closes the connection that isDatabaseValid may have left open before the file under
            // it is overwritten.
            closeDatabase()
            copyDatabaseFromAssets(context)
            // The version is saved only after the copy returns, because a failed copy throws
            // before this line.
            prefs.edit().putInt("db_version", DATABASE_VERSION).apply()
        }
    }

    private fun copyDatabaseFromAssets(context: Context) {
        try {
            val databaseDir = File(context.filesDir.toString() + "/databases")
            if (!databaseDir.exists()) {
                databaseDir.mkdirs()
            }

            // The asset stream and the file stream are both closed by use, even when copying
            // throws.
            val inputStream: InputStream = context.assets.open("databases/${AppManager.constants.WADDLE_HINT_DATABASE_NAME}")
            inputStream.use { input ->
                FileOutputStream(databasePath).use { output ->
                    copyStream(input, output)
                }
            }
        } catch (e: Exception) {
            // Any failure leaves init through this exception, so no helper is constructed and
            // INSTANCE stays null.
            throw RuntimeException("Error copying database from assets", e)
        }
    }

    private fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
        val buffer = ByteArray(1024)
        var length: Int
        // The loop copies 1024-byte chunks and stops when read returns -1 at the end of the
        // stream.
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
            // This is true only when the lookup returned a row, meaning the table exists.
            val hasTable = cursor.moveToFirst()
            cursor.close()
            hasTable
        } catch (_: Exception) {
            // Any exception, such as failing to open the file with the password, counts as invalid
            // and so leads to a fresh copy.
            false
        }
    }

    fun closeDatabase() {
        database?.close()
        database = null
    }
    fun findWordById(targetWordId: Int): WaddleWord? {
        // The id is spliced into the SQL text; as an Int it can only render as digits and a sign.
        val query = String.format(
            Locale.US,
            """
                SELECT *
                FROM waddle_hint_table
                WHERE new_id = $targetWordId
                LIMIT 1;
            """.trimIndent()
        )
        var word: WaddleWord? = null
        getEncryptedDatabase().rawQuery(query, null).use { cursor ->
            if (cursor.moveToFirst()) {
                // LIMIT 1 lets this loop run at most once, so word holds the single matching row.
                do {
                    val newId = cursor.getInt(cursor.getColumnIndexOrThrow("new_id"))
                    // Null columns become empty strings, so WaddleWord never receives a null text
                    // field.
                    val word2 = cursor.getString(cursor.getColumnIndexOrThrow("word"))?:""
                    val hint1 = cursor.getString(cursor.getColumnIndexOrThrow("hint1"))?:""
                    val hint2 = cursor.getString(cursor.getColumnIndexOrThrow("hint2"))?:""
                    val hint3 = cursor.getString(cursor.getColumnIndexOrThrow("hint3"))?:""

                    word = WaddleWord(
                        newId = newId,
                        word = word2,
                        hint1 = hint1,
                        hint2 = hint2,
                        hint3 = hint3
                    )
                } while (cursor.moveToNext())
            }
        }

        // This is null when no row has that new_id.
        return word
    }

    fun getEncryptedDatabase(): SQLiteDatabase {
        val db = database
        // The connection is also reopened after closeDatabase or any other close.
        if (db == null || !db.isOpen) {
            database = SQLiteDatabase.openDatabase(
                databasePath,
                databasePassword,
                null,
                SQLiteDatabase.OPEN_READWRITE,
                null,
            )
        }
        // The value is non-null here because a failed openDatabase throws instead of returning.
        return database!!
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // Database is copied from assets, no need to create here
    }

    /**
     * Version changes are handled in init by comparing the saved preference, so nothing happens
     * here.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
