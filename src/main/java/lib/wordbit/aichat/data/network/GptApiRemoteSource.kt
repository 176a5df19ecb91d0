package lib.wordbit.aichat.data.network

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.util.ResponseFormat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Streams a chat completion: LOADING first, SUCCESS for each streamed chunk, END after "[DONE]";
 * UNAUTHORIZED when the key is refused, ERROR for any other failure.
 */
class GptApiRemoteSource {
    suspend operator fun invoke(
        requestData: ChatRequestModel,
        apiKey: String,
    ): Flow<ResponseFormat<ChatGPTResponse>> = flow {
        emit(ResponseFormat.loading())
        val gson = Gson()
        val request = Request.Builder()
            .url(GptConnection.baseUrl + "v1/chat/completions")
            .header("Authorization", "Bearer $apiKey")
            .post(gson.toJson(requestData).toRequestBody("application/json".toMediaType()))
            .build()
        GptConnection.httpClient.newCall(request).execute().use { response ->
            if (response.code == 401) {
                emit(ResponseFormat.authorizeError(response.message))
                return@use
            }
            if (!response.isSuccessful) {
                emit(ResponseFormat.error("HTTP ${response.code}"))
                return@use
            }
            val source = response.body!!.source()
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (!line.startsWith("data:")) continue
                val data = line.removePrefix("data:").trim()
                if (data == "[DONE]") break
                emit(ResponseFormat.success(gson.fromJson(data, ChatGPTResponse::class.java)))
            }
            emit(ResponseFormat.end(null))
        }
    }.catch { emit(ResponseFormat.error(it.message ?: it.toString())) }.flowOn(Dispatchers.IO)
}
