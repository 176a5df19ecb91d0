/*
 * Flat category row for a dialog, carrying its header's id and title beside its own fields.
 */
package lib.wordbit.category

data class CategoryInDialog(
    val selected: Boolean,
    val headerId: Int,
    val headerTitle: String,
    val categoryId: Int,
    val categoryTitle: String,
    val categoryItemCount: Int,
    val categoryIcon: String?,
    val progress: Int,
    val isCurrent: Boolean
)
