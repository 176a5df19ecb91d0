/*
 * Provides one shared Room database in user-delivery.db, holding only the UserContent table at
 * schema version 3. getDatabase builds it on first use with the application context and two
 * upgrade steps. It then returns that same instance until close releases it, and the next call
 * after that builds a new one.
 */
package lib.page.core.user

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

@StabilityInferred(parameters = 0)
@Database(entities = [
    UserContent::class
], version = 3, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userContentDao(): UserContentDao

    companion object {
        @Volatile
        private var INSTANCE: UserDatabase? = null

        /**
         * Adds endDate with default 0, so rows from version 1 read as having no end date.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE UserContent ADD COLUMN endDate INTEGER NOT NULL DEFAULT 0")
            }
        }

        val migration1To2: Migration
            get() = MIGRATION_1_2

        /**
         * Adds backupId with an empty-text default, matching the field's default, so rows from
         * version 2 still load.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE UserContent ADD COLUMN backupId TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration2To3: Migration
            get() = MIGRATION_2_3

        @Synchronized
        fun getDatabase(): UserDatabase {
            if (INSTANCE == null) {
                synchronized(UserDatabase::class.java) {
                    INSTANCE = Room.databaseBuilder(
                            BaseApplication2.getAppContext(),
                            UserDatabase::class.java,
                            "user-delivery.db"
                    ).addMigrations(migration1To2, migration2To3).build()

                    CLog.d("database : ${INSTANCE!!.isOpen}")
                }
            }
            return INSTANCE!!
        }

        @Synchronized
        fun close() {
            // Clearing the reference makes the next getDatabase build a new instance instead of
            // returning a closed one.
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
