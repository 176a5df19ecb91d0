/*
 * Carries the streamed text piece of a chunk; content can be null.
 */
package lib.wordbit.aichatbot.data.remote

data class ChunkDelta(
    val content: String?
)
