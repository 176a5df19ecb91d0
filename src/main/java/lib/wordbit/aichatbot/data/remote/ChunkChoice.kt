/*
 * Wraps the text delta of one choice in a streamed chunk.
 */
package lib.wordbit.aichatbot.data.remote

data class ChunkChoice(
    val delta: ChunkDelta
)
