/*
 * Row model for a category item list: a Header with category id and count, or a Normal item row
 * with level and favorite data.
 */
package lib.wordbit.category.dialog

import lib.wordbit.data.data3.Item3

sealed class CategoryItem {
    data class Header(
        val categoryId: Int,
        val count: Int,
    ) : CategoryItem()

    data class Normal(
        val itemId: Int,
        val learnLevel: Int = 0,
        val isFavorite: Boolean = false,
        val item3: Item3? = null,
        val index: Int = 0,
    ) : CategoryItem()
}
