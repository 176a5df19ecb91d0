/*
 * Declares the single read query: one AI_CHAT row picked at random, with no filter on enable.
 */
package lib.wordbit.aichatbot.database.readonly.dao

import androidx.room.Dao
import androidx.room.Query
import lib.wordbit.aichatbot.data.database.readonly.ReadOnlyAiSituation

@Dao
interface ReadOnlyAiChatbotDao {
    @Query("SELECT * FROM AI_CHAT ORDER BY RANDOM() " +
            " LIMIT 1 ")
    fun getRandomSituation() : ReadOnlyAiSituation
}
