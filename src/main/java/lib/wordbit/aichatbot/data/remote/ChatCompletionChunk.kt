package lib.wordbit.aichatbot.data.remote

/**
 * One streamed reply piece; choices can be an empty list, so check before indexing.
 */
data class ChatCompletionChunk(
    val choices: List<ChunkChoice>,
    // Sent with the last piece: the reply's id and the mode it was made in, for follow-up requests.
    val responseId: String? = null,
    val providerMode: String? = null
)
