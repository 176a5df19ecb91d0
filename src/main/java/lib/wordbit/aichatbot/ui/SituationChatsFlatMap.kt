/*
 * Emits display chat lists for one situation: the situation and its chats are observed, and each
 * distinct pair is turned into a list by chatsFlow. That list is emitted again whenever the
 * state's toggle set changes, passed on unchanged.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import lib.wordbit.aichatbot.data.ui.CommonChat
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FlowCollector<List<CommonChat>>.collectSituationChats(
    situationId: Long,
    model: AiChatViewModel,
    syntax: Syntax<AiChatState, AiChatSideEffect>
) {

    val aiSituationFlow = model.repository.observeSituation(id = situationId)
    val selectAiChatFlow = model.repository.observeChats(situationId = situationId)

    // Null situations are filtered out, and combine waits for both flows to emit, so no list is
    // built until the situation exists.
    val chatsFlow = combine(
        aiSituationFlow.filterNotNull().distinctUntilChanged(),
        selectAiChatFlow.distinctUntilChanged()
    ) { situation, ch ->

        return@combine chatsFlow(
            model,
            syntax,
            situation,
            ch
        )
    }

    val combine = combine(
        chatsFlow,
        model.container.stateFlow.map { it.toggleableElements }.distinctUntilChanged()
    ) { chats, _ ->
        chats
    }

    this.emitAll(combine)

}
