package lib.wordbit.aichatbot.ui

/** Orders of the situation history: by last update, or by number of chats. */
enum class SortOrder { LATEST, OLDEST, MOST, LEAST }
