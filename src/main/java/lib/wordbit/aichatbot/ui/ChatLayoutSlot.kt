package lib.wordbit.aichatbot.ui

/** The parts of the chat screen that are measured one after another. */
enum class ChatLayoutSlot { Bottom, Bubble, Content }
