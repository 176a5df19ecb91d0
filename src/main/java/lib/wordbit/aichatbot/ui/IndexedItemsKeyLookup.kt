/*
 * Builds a lazy-list key for an index by passing both the index and the item at that index to the
 * supplied block.
 */
package lib.wordbit.aichatbot.ui

class IndexedItemsKeyLookup<T>(private val block: (Int, T) -> Any, private val items: List<T>) :
    (Int) -> Any {
    private fun itemAt(i: Int): Any {
        return block(i, items[i])
    }

    override fun invoke(p1: Int): Any {
        return itemAt(p1)
    }
}
