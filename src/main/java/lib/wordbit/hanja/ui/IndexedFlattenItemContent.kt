/*
 * Looks up items[index] and passes it to content with the index, returning the result.
 */
package lib.wordbit.hanja.ui

import lib.wordbit.hanja.data.FlattenCategory

class IndexedFlattenItemContent(
    private val content: (Int, FlattenCategory) -> Any,
    private val items: List<FlattenCategory>,
) {
    fun itemContent(index: Int): Any {
        return content(index, items[index])
    }
}
