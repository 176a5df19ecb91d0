/*
 * Collects a stream of chat responses, appending each emission's first-choice delta text to a
 * shared StringBuilder so the reply builds up chunk by chunk. On an END emission for a situation
 * with a positive id, it also stores the response id and provider mode in the view model's map,
 * keyed by situation id.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.util.ResponseFormat
import lib.wordbit.aichat.util.Status
import lib.wordbit.aichatbot.data.database.AiSituation

internal class SendMessageCollector<T>(
    private val situation: AiSituation,
    private val viewModel: AiChatViewModel,
    private val builder: StringBuilder,
) : FlowCollector<T> {
    /**
     * The cast to ResponseFormat is checked at run time, so any other value throws
     * ClassCastException here; only the type argument goes unchecked.
     */
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        handleResponse(value as ResponseFormat<ChatGPTResponse>)
    }

    private suspend fun handleResponse(value: ResponseFormat<ChatGPTResponse>) {
        val choices = value.data?.choices
        // An emission with no data, no choices or null delta content adds nothing to the builder.
        choices?.getOrNull(0)?.delta?.content?.let {
            builder.append(it)
        }
        if (value.status == Status.END && situation.id > 0) {
            val responseId = value.data?.responseId
            val providerMode = value.data?.providerMode
            // Both values must be non-blank, otherwise any earlier pair stored for this situation
            // is left as it was.
            if (responseId.isNullOrBlank().not() && providerMode.isNullOrBlank().not()) {
                viewModel.lastResponseIdBySituation[situation.id] = responseId!! to providerMode!!
            }
        }
    }
}
