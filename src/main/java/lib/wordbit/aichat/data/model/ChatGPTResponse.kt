package lib.wordbit.aichat.data.model

import lib.wordbit.aichatbot.data.remote.ChatCompletionChunk

/**
 * One streamed chunk of a chat completion: choices[].delta.content holds the new text.
 */
typealias ChatGPTResponse = ChatCompletionChunk
