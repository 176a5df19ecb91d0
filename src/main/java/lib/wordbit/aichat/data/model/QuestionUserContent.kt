/*
 * Stores one user question and its AI response as a Room row with date, group and content ids. The
 * three @Ignore fields hold UI-only state that Room does not store, though Parcelize still carries
 * them.
 */
package lib.wordbit.aichat.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class QuestionUserContent (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var date: Long = System.currentTimeMillis(),
    var question: String? = "", // User Question
    var response: String? = "", // AI Response
    var dataEnable: Boolean = true,
    var groupId: Int = 0,
    var contentId: Int = 0,
    var meaning: String = "",
    var sentenceSpan: String = "",
    @Ignore
    var isEditMode: Boolean? = null,
    @Ignore
    var groupState: GroupState? = null,
    @Ignore
    var isFirst: Boolean? = null,
): Parcelable{
    /**
     * True only when sentenceSpan has non-whitespace text, so the default empty value reads as
     * false.
     */
    fun isExampleSentence(): Boolean = sentenceSpan.isNotBlank()
}
