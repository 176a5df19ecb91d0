package lib.wordbit.aichatbot.data.database

/** A stored chat row: a message exchange, or a log line. */
enum class ChatType { Message, Log }
