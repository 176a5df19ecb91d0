/*
 * Passes a chat request and API key straight to GptApiRemoteSource and returns its
 * ResponseFormat-wrapped response flow.
 */
package lib.wordbit.aichat.data

import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.util.ResponseFormat

class GptApiRemoteRepository(
    private val source: GptApiRemoteSource
) {
    /**
     * As an operator, callers write repository(request, key); nothing is mapped or caught here.
     */
    suspend operator fun invoke(
        requestData: ChatRequestModel,
        apiKey: String,
    ): Flow<ResponseFormat<ChatGPTResponse>> {
        return source.invoke(requestData = requestData, apiKey = apiKey)
    }
}
