/*
 * Returns the constant key "CategoryType" for every valid index of items.
 */
package lib.wordbit.hanja.ui

import lib.wordbit.data.data3.CategoryType

class IndexedContentType(
    private val items: List<CategoryType>,
) {
    fun contentType(index: Int): Any {
        val item = items[index]
        return "CategoryType"
    }
}
