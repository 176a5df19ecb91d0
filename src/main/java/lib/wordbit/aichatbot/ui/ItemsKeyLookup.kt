/*
 * Builds a lazy-list key for an index by applying the block to the item at that index only.
 */
package lib.wordbit.aichatbot.ui

class ItemsKeyLookup<T>(private val block: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    private fun itemAt(i: Int): Any {
        return block(items[i])
    }

    override fun invoke(p1: Int): Any {
        return itemAt(p1)
    }
}
