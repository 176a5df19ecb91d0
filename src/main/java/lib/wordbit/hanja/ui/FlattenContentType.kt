/*
 * Returns a string key for the item at an index, chosen by its FlattenCategory subtype: Separator,
 * Category or Type.
 */
package lib.wordbit.hanja.ui

import lib.wordbit.hanja.data.FlattenCategory

class FlattenContentType(
    private val items: List<FlattenCategory>,
) {
    fun contentType(index: Int): Any {
        val item = items[index]
        return when (item) {
            is FlattenCategory.Separator -> "Separator"
            is FlattenCategory.Data.Category -> "Category"
            is FlattenCategory.Data.Type -> "Type"
        }
    }
}
