package lib.page.core.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * The statements are those of the generated UserContentDao_Impl, which is what runs.
 */
@Dao
interface UserContentDao {
    /**
     * Default conflict strategy aborts, so inserting a row whose id already exists throws; returns
     * the new row id.
     */
    @Insert
    fun insert(userContent: UserContent): Long

    @Update
    fun update(userContent: UserContent)

    @Delete
    fun delete(userContent: UserContent)

    @Delete
    fun deleteList(userContents: List<UserContent>)

    /**
     * Content texts of used rows of one type, oldest first, at most 10.
     */
    @Query("SELECT content FROM UserContent WHERE use = 1 AND type = :type ORDER BY date ASC LIMIT 10")
    fun listByType(type: String): List<String>

    /**
     * The type of every used row.
     */
    @Query("SELECT type FROM UserContent WHERE use = 1")
    fun listAll(): List<String>

    /**
     * The type of every row that is not used.
     */
    @Query("SELECT type FROM UserContent WHERE use = 0")
    fun listAllRecent(): List<String>

    @Query("DELETE FROM UserContent")
    fun deleteAll()

    @Query("SELECT COUNT(id) FROM UserContent WHERE type = :type")
    fun countAllByType(type: String): Int

    /**
     * Rows of one type with an image, whether used or not.
     */
    @Query("SELECT count(*) FROM UserContent WHERE type = :type AND imageUrl != '' ")
    fun countByType(type: String): Int

    @Query("SELECT * FROM UserContent WHERE id = :id LIMIT 1")
    fun findById(id: Int): UserContent

    @Query("SELECT * FROM UserContent WHERE type = :type ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun listByTypeOrdered(type: String, isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM UserContent WHERE type = :type AND use = 1 ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun listByTypeSorted(type: String, isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM UserContent ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun listOrderedByDate(isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM UserContent WHERE use = 1 ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun listSorted(isDESC: Boolean): List<UserContent>

    /**
     * One used row at random; throws when there is none.
     */
    @Query("SELECT * FROM UserContent WHERE use = 1 ORDER BY RANDOM() LIMIT 1")
    fun findFirst(): UserContent

    /**
     * One used row with text, at random; throws when there is none.
     */
    @Query("SELECT * FROM UserContent WHERE content != '' AND use = 1 ORDER BY RANDOM() LIMIT 1")
    fun findLast(): UserContent

    /**
     * Up to count used rows of one type, at random.
     */
    @Query("SELECT * FROM UserContent WHERE type = :type AND use = 1 ORDER BY RANDOM() LIMIT :count")
    fun listByTypeLimited(type: String, count: Int): List<UserContent>
}
