/*
 * Keeps one shared Room database for the QuestionUserContent table, stored in the file
 * QuestionUser.db at schema version 3. getInstance builds it on the first call and registers two
 * migrations, each adding one non-null text column; later calls return the cached object. close
 * shuts the database and clears the cache, so the next getInstance builds a fresh one. getDao
 * hands out the data access object.
 */
package lib.wordbit.aichat.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lib.wordbit.aichat.data.model.QuestionUserContent

@Database(entities = [QuestionUserContent::class], version = 3, exportSchema = false)
abstract class UserAiQuestionDatabase : RoomDatabase() {

    abstract fun getDao(): UserAiQuestionDao

    companion object {
        @Volatile
        private var instance: UserAiQuestionDatabase? = null


        /**
         * The method lock means two threads cannot both see null and each build a database, so at
         * most one instance exists at a time.
         */
        @Synchronized
        fun getInstance(context: Context): UserAiQuestionDatabase {
            if (instance == null) {
                synchronized(UserAiQuestionDatabase::class.java) {
                    instance = Room.databaseBuilder(
                        context,
                        UserAiQuestionDatabase::class.java,
                        "QuestionUser.db"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .build()
                }
            }
            return instance!!
        }

        /**
         * Moves a version-1 file to version 2; the empty default fills existing rows so the NOT
         * NULL constraint holds for them.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN meaning TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Room chains migrations, so a version-1 file runs MIGRATION_1_2 and then this one to
         * reach version 3.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN sentenceSpan TEXT DEFAULT '' NOT NULL")
            }
        }

        private fun doesColumnExist(
            database: SupportSQLiteDatabase,
            tableName: String,
            columnName: String
        ): Boolean {
            val cursor = database.query("PRAGMA table_info($tableName)")
            while (cursor.moveToNext()) {
                val nameIndex = cursor.getColumnIndexOrThrow("name")
                val name = cursor.getString(nameIndex)
                if (name == columnName) {
                    cursor.close()
                    return true
                }
            }
            cursor.close()
            return false
        }

        /**
         * Nulling the field after closing makes the next getInstance call build a new database
         * instead of returning a closed one.
         */
        @Synchronized
        fun close() {
            instance?.close()
            instance = null
        }
    }
}
