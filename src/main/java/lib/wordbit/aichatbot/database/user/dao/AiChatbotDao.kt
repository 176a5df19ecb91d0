/*
 * Room data access for chat situations and their chats. Inserts return the new row id, single
 * reads return null when the id is absent, and the Flow queries emit again whenever the table they
 * read changes.
 */
package lib.wordbit.aichatbot.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation

@Dao
interface AiChatbotDao {

    @Insert
    suspend fun insertSituation(situation: AiSituation): Long

    @Update
    suspend fun updateSituation(situation: AiSituation)

    @Insert
    suspend fun insertChat(chat: AiChat): Long

    /**
     * Returns null when no row has this id; the repository uses that to skip updates for missing
     * situations.
     */
    @Query("SELECT * FROM ai_situation_table WHERE id = :id LIMIT 1")
    suspend fun getSituation(id: Long): AiSituation?

    @Query("SELECT * FROM ai_situation_table")
    fun getAllSituations(): List<AiSituation>

    /**
     * Most recently updated situations come first, so bumping updateDate moves a situation to the
     * top.
     */
    @Query("SELECT * FROM ai_situation_table ORDER BY updateDate DESC")
    fun observeSituations(): Flow<List<AiSituation>>

    @Query("SELECT * FROM ai_situation_table WHERE id = :id LIMIT 1")
    fun observeSituation(id: Long): Flow<AiSituation?>

    /**
     * Chats come back in ascending id order, so the list follows the order of their ids.
     */
    @Query("SELECT * FROM AiChat WHERE situationId = :situationId ORDER BY id")
    fun observeChats(situationId: Long): Flow<List<AiChat>>

    @Query("DELETE FROM ai_situation_table WHERE id = :situationId")
    suspend fun deleteSituation(situationId: Long)

    /**
     * The comparison is strict: with chatCount 2, a situation with exactly 2 chats is left out and
     * one with 3 is included.
     */
    @Query("SELECT * FROM ai_situation_table WHERE chatCount > :chatCount ORDER BY updateDate DESC")
    fun observeSituationsWithChatCount(chatCount: Int): Flow<List<AiSituation>>
}
