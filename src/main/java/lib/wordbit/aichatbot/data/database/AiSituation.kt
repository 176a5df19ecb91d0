/*
 * Room entity for a chat situation. An id of 0 lets Room generate the key on insert. updateDate
 * defaults to the moment the object is built, not when it is stored.
 */
package lib.wordbit.aichatbot.data.database

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Immutable
@Entity
data class AiSituation(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String,
    val role: String,
    val question: String,
    val recommend: String,
    val isFavorite: Boolean = false,
    val chatCount: Int = 0,
    val updateDate: Long = System.currentTimeMillis(),
    val type: SituationType = SituationType.Normal,
    val imageUrl: String = ""
) {
    companion object {
        /** Id of a situation the user typed in, not yet stored. */
        const val ID_CUSTOM = -2L
    }
}
