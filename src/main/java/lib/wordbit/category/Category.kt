/*
 * Models the rows of a category list as a closed set: a header with a tri-state check and counts,
 * a category row linked to its header by headerId, and a single banner.
 */
package lib.wordbit.category

sealed class Category {
    data class Header(
        val id: Int = 0,
        val title: String = "",
        val state: TriState = TriState.Unchecked,
        val count: Int = 0,
        val selectedCount: Int = 0
    ): Category()

    data class Normal(
        val selected: Boolean,
        val headerId: Int,
        val categoryId: Int,
        val categoryTitle: String,
        val categoryItemCount: Int,
        val categoryIcon: String?,
        val progress: Int
    ): Category() {
        val isSelected: Boolean get() = selected
    }

    object Banner: Category()
}
