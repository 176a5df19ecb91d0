/*
 * Declares the operations on stored sampled events: insert one, watch which names have reached a
 * row count, read one name's oldest rows, and delete rows by id.
 */
package lib.page.core.util

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface SampledEventDao {
    @Insert
    suspend fun insertSampledEvent(sampledEvent: SampledEvent): Long

    @Query(
        """
        SELECT eventName
        FROM SampledEvent
        GROUP BY eventName
        HAVING COUNT(*) >= :limit
        """,
    )
    /**
     * With the default limit of 10, a name with 10 rows is listed and a name with 9 rows is not.
     */
    fun observeReachedNames(limit: Int = 10): Flow<List<String>>

    @Query(
        """
        SELECT * FROM SampledEvent
        WHERE eventName = :eventName
        ORDER BY timestamp
        LIMIT :limit
        """,
    )
    suspend fun selectOldestRows(eventName: String, limit: Int = 10): List<SampledEvent>

    @Delete
    suspend fun deleteByIds(sampledEvent: Array<SampledEvent>): Int
}
