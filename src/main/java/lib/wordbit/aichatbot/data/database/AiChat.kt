/*
 * Room entity for one chat exchange, tied to a situation by situationId. An id of 0 lets Room
 * generate the key, and date defaults to creation time.
 */
package lib.wordbit.aichatbot.data.database

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Immutable
@Entity
data class AiChat(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val situationId: Long,
    val userSideChat: String,
    val aiSideChat: String,
    val recommend: String,
    val date: Long = System.currentTimeMillis(),
    val log: String = "",
    val type: ChatType,
    val original: String = ""
)
