/*
 * Maps a list index to a content-type key for lazy lists, giving Chat, Log and Situation each
 * their own string so rows of the same type can reuse compositions.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.ui.CommonChat

class IndexedItemsContentTypeLookup(value: List<CommonChat>) : (Int) -> Any {
    private val items = value

    private fun contentTypeAt(i: Int): Any {
        val commonChat = this.items[i]
        if (commonChat is CommonChat.Chat) {
            return "chatContent"
        }
        if (commonChat is CommonChat.Log) {
            return "logContent"
        }
        if (commonChat is CommonChat.Situation) {
            return "situationContent"
        }
        // Any other subtype throws. An index outside items throws before this point is reached.
        throw NoWhenBranchMatchedException()
    }

    override fun invoke(p1: Int): Any {
        return contentTypeAt(p1)
    }
}
