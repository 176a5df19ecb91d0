/*
 * Room database holding the `GalleryData` table at schema version 1, reached through one
 * process-wide instance built from the application context.
 */
package lib.page.core.gallery

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

@Database(entities = [GalleryData::class], version = 1,exportSchema = false)
@StabilityInferred(parameters = 0)
abstract class GalleryDatabase : RoomDatabase() {
    abstract fun galleryDao(): GalleryDao

    companion object {

        @Volatile
        private var instance: GalleryDatabase? = null

        /**
         * The first call builds the database file with the application context and caches it; the
         * method lock makes concurrent first calls wait, so later calls return the cached
         * instance.
         */
        @Synchronized
        fun getDatabase(): GalleryDatabase {
            //if the instance is not null, return it, otherwise create a new database instance.
            return instance ?: synchronized(GalleryDatabase::class.java) {
                instance =
                    Room.databaseBuilder(BaseApplication2.getAppContext(),GalleryDatabase::class.java,"weather-bg.db",
                        ).build()
                CLog.d("database : ${instance!!.isOpen}" )
                instance!!
            }
        }
    }
}
