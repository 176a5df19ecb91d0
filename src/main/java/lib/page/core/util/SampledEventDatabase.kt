/*
 * Defines the one-table database for sampled events and hands out one shared instance per process,
 * built lazily on the first get call.
 */
package lib.page.core.util

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import kotlinx.coroutines.Dispatchers

@Database(entities = [SampledEvent::class], version = 1, exportSchema = true)
@TypeConverters(BundleTypeConverter::class)
abstract class SampledEventDatabase : RoomDatabase() {
    abstract fun sampledEventDao(): SampledEventDao

    companion object {
        fun get(context: Context): SampledEventDatabase {
            return instance
                ?: synchronized(this) {
                    // The second null check under the lock stops two threads that both saw null
                    // from building two databases.
                    instance ?: build(context.applicationContext).also { instance = it }
                }
        }

        @Volatile
        private var instance: SampledEventDatabase? = null

        /**
         * A version change without a migration drops all tables, and the stored events are lost.
         */
        private fun build(appContext: Context): SampledEventDatabase {
            return Room
                .databaseBuilder<SampledEventDatabase>(
                    appContext,
                    SampledEventDatabase::class.java,
                    "sampled_event.db",
                ).setQueryCoroutineContext(Dispatchers.IO)
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()
        }
    }
}
