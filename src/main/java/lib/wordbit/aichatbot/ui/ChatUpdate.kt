/*
 * Writes a chat list into the state's chat history through an Orbit reduce. When the list ends in
 * a log entry, that entry is first copied with its log field set to the topic of the last non-log
 * entry.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.toPersistentList
import lib.page.core.util.CLog
import lib.wordbit.aichatbot.data.ui.CommonChat
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun chatUpdate(chats: List<CommonChat>, syntax: Syntax<AiChatState, AiChatSideEffect>) {
    if (chats.lastOrNull() is CommonChat.Log) {
        // The trailing log takes its topic from the last non-log entry
        val log = chats.filter { it !is CommonChat.Log }.lastOrNull()
        // When every entry is a log, the filter leaves null, which falls to the else branch and
        // gives an empty topic.
        val topicName = when (log) {
            is CommonChat.Chat -> log.original.original
            is CommonChat.Situation -> log.original.title
            else -> ""
        }
        val result = (chats.last() as CommonChat.Log ).run {
            copy(original = original.copy(log = topicName))
        }
        val mm = chats.toMutableList()
        mm[mm.lastIndex] = result
        CLog.e("JDOE", "result $result")

        syntax.reduce {
            state.copy(chatHistory = mm.toPersistentList())
        }

    } else {
        syntax.reduce {
            state.copy(chatHistory = chats.toPersistentList())
        }
    }
}
