/*
 * Pairs studied content with a read-only list of meanings of unspecified type.
 */
package lib.wordbit.aichatbot.data.ui

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList

@Immutable
data class StudyHistory(
    val id: Int,
    val content: String,
    val meaning: ImmutableList<*>
)
