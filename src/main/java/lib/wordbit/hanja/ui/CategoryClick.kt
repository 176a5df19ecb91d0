/*
 * Binds one category to a handler; onCategoryClick invokes the handler with it.
 */
package lib.wordbit.hanja.ui

import lib.wordbit.hanja.data.FlattenCategory

internal class CategoryClick(
    private val handler: (FlattenCategory) -> Unit,
    private val category: FlattenCategory,
) {


    fun onCategoryClick() {
        handler(category)
    }

}
