/*
 * Room data access for the QuestionUserContent table, whose rows are grouped by groupId. insert
 * runs inside a transaction, so reading the highest groupId and writing the new row happen
 * together; a groupId of 0 asks for a new group. Reads put the newest group first and the newest
 * id within it first, as lists, as Flows that re-emit on table changes, or as a PagingSource.
 */
package lib.wordbit.aichat.data.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichat.data.model.QuestionUserContent

@Dao
interface UserAiQuestionDao {
    @Query(
        """
            DELETE FROM QuestionUserContent
        """
    )
    /**
     * Returns how many rows were removed.
     */
    suspend fun deleteAll(): Int

    // Assigns the next group id when none is set, then stores the row and returns it with its new id
    @Transaction
    suspend fun insert(data: QuestionUserContent): QuestionUserContent {
        // Example: if the highest stored groupId is 4, a row passed with groupId 0 is stored with
        // groupId 5.
        val group = if (data.groupId == 0) {
            data.copy(groupId = getLastGroupId() + 1)
        } else {
            data
        }
        // The Long row id from insertNewData is narrowed to Int before going into the returned
        // copy.
        return group.copy(id = insertNewData(group).toInt())
    }

    /**
     * With REPLACE, a row whose primary key already exists is replaced instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewData(data: QuestionUserContent): Long

    @Delete
    suspend fun delete(vararg questionUserContent: QuestionUserContent): Int

    @Query(
        """
            DELETE FROM QuestionUserContent WHERE groupId = :groupId
        """
    )
    suspend fun deleteByGroupId(groupId: Int)

    @Query(
        """
            SELECT * 
            FROM QuestionUserContent
            WHERE id = :id
        """
    )
    /**
     * Emits null while no row has this id.
     */
    fun getOneById(id: Int): Flow<QuestionUserContent?>

    @Query(
        """
            SELECT contentId
            FROM QuestionUserContent
            WHERE id = :id
        """
    )
    fun getContentIdById(id: Int): Flow<Int?>

    @Query(
        """
            SELECT *
            FROM QuestionUserContent
            WHERE groupId = :groupId
            ORDER BY id DESC
        """
    )
    suspend fun getAllByGroupId(groupId: Int): List<QuestionUserContent>

    @Query(
        """
            SELECT * 
            FROM QuestionUserContent
            ORDER BY 
                groupId DESC,
                id DESC
        """
    )
    suspend fun getAll(): List<QuestionUserContent>

    @Query("SELECT count(*) FROM QuestionUserContent")
    suspend fun getContentCount(): Int

    /**
     * IFNULL turns an empty table's null maximum into 0, so the first new group gets 1.
     */
    @Query("SELECT IFNULL(MAX(groupId), 0) FROM QuestionUserContent")
    suspend fun getLastGroupId(): Int

    @Query("SELECT IFNULL(MAX(id), 0) FROM QuestionUserContent")
    suspend fun getLastId(): Int

    @Query(
        """
            SELECT *
            FROM QuestionUserContent
            ORDER BY groupId DESC, id DESC
        """
    )
    /**
     * Uses the same ordering as getAll, so paged and full lists match.
     */
    fun getAllPaged(): PagingSource<Int, QuestionUserContent>
}
