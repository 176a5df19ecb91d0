package lib.wordbit.aichatbot.data.ui

/** Which side of the chat a sentence belongs to. */
enum class SentenceSource { Ai, User }
