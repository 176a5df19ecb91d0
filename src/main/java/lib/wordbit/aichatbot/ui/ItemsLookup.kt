/*
 * Calls the block on the item at the given index and returns its result, with both inputs copied
 * into private fields at construction.
 */
package lib.wordbit.aichatbot.ui

class ItemsLookup<T>(value: (T) -> Any, items: List<T>) : (Int) -> Any {
    private val block = value
    private val items = items

    private fun itemAt(i: Int): Any {
        return this.block(this.items[i])
    }

    override fun invoke(p1: Int): Any {
        return itemAt(p1)
    }
}
