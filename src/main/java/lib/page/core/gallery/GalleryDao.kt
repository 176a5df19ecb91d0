/*
 * Room DAO that inserts gallery rows, skipping any row whose URL already exists.
 */
package lib.page.core.gallery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface GalleryDao {

    /**
     * Returns the new row id; a row whose URL is already stored is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(gallery : GalleryData ): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(gallery: List<GalleryData>)

}
