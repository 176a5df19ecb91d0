/*
 * Converts a row of the read-only AI_CHAT table into a preset AiSituation, packing the message
 * fields and the three hints into star-delimited strings.
 */
package lib.wordbit.aichatbot.data.database.readonly

import androidx.room.Entity
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.database.SituationType

@Entity(tableName = "AI_CHAT")
data class ReadOnlyAiSituation(
    val itemId: Int,
    val situation: String,
    val aiRole : String,
    val imagePath : String,
    val message: String,
    val pronunciation : String,
    val translation: String,
    val hint1 : String,
    val hint2 : String,
    val hint3 : String,
    val itemVer : Int,
    val enable : Int
) {
    /**
     * Each packed string begins with a star, so message "Hi", pronunciation "hai" and translation
     * "Hola" become "★Hi★hai★Hola"; updateDate is the conversion time, not a column.
     */
    fun toAiSituation() = AiSituation(
        title = situation,
        role = aiRole,
        question = "★" + message + "★" + pronunciation + "★" + translation,
        recommend = "★" + hint1 + "★" + hint2 + "★" + hint3,
        updateDate = System.currentTimeMillis(),
        type = SituationType.Preset,
        imageUrl = imagePath
    )
}
