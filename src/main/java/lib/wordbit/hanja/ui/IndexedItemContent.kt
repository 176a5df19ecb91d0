/*
 * Looks up items[index] and passes it with the index to content, returning the result.
 */
package lib.wordbit.hanja.ui

import lib.wordbit.data.data3.CategoryType

class IndexedItemContent(
    private val content: (Int, CategoryType) -> Any,
    private val items: List<CategoryType>,
) {
    fun itemContent(index: Int): Any {
        return content(index, items[index])
    }
}
