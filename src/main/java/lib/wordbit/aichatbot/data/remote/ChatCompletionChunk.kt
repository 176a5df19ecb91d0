package lib.wordbit.aichatbot.data.remote

/**
 * One streamed reply piece; choices can be an empty list, so check before indexing.
 */
data class ChatCompletionChunk(
    val choices: List<ChunkChoice>
)
