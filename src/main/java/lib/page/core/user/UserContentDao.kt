package lib.page.core.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserContentDao {
    @Query("SELECT * FROM usercontent ORDER BY `date` DESC")
    fun listAllRecent(): List<UserContent>

    /**
     * Default conflict strategy aborts, so inserting a row whose id already exists throws; returns
     * the new row id.
     */
    @Insert
    fun insert(userContent: UserContent): Long

    /**
     * Unlike insert, rows whose id already exists are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userContents: List<UserContent>)

    @Update
    fun update(userContent: UserContent)

    @Delete
    fun delete(userContent: UserContent)

    /**
     * Matches type exactly, so an unknown type simply counts 0.
     */
    @Query("SELECT COUNT(*) FROM usercontent where type=:type")
    fun countByType(type: String): Int

    /**
     * Newest first, at most count rows.
     */
    @Query("SELECT * FROM usercontent where type=:type ORDER BY `date` DESC LIMIT :count")
    fun listByTypeLimited(type: String, count: Int): List<UserContent>

    @Query("SELECT * FROM usercontent where type=:type order by `date` desc")
    fun listByType(type: String): List<UserContent>

    @Query("SELECT * FROM usercontent where type=:type order by date")
    fun listByTypeOrdered(type: String, isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM usercontent where type=:type order by date desc")
    fun listByTypeSorted(type: String, isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM usercontent order by date")
    fun listOrderedByDate(isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM usercontent order by date desc")
    fun listSorted(isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM usercontent where id=:id")
    fun findById(id: Int): UserContent

    @Query("SELECT * FROM usercontent ORDER BY id LIMIT 1")
    fun findFirst(): UserContent

    @Query("SELECT * FROM usercontent ORDER BY id DESC LIMIT 1")
    fun findLast(): UserContent

    @Query("SELECT * FROM usercontent ORDER BY `date` DESC")
    fun listAll(): List<UserContent>

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM usercontent where type=:type")
    fun deleteByType(type: String): Int

    @Query("DELETE FROM usercontent")
    fun deleteAll()
}
