/*
 * Converts categories between the list-screen model and the dialog model. The dialog form adds a
 * header title and an isCurrent flag, and converting back drops both while keeping every other
 * field.
 */
package lib.wordbit.category

fun Category.Normal.toCategoryInDialog(header: String, current: Boolean) =
    CategoryInDialog(
        selected = selected,
        headerId = headerId,
        headerTitle = header,
        categoryId = categoryId,
        categoryTitle = categoryTitle,
        categoryItemCount = categoryItemCount,
        categoryIcon = categoryIcon,
        progress = progress,
        isCurrent = current,
    )

fun CategoryInDialog.toCategoryNormal() =
    Category.Normal(
        selected = selected,
        headerId = headerId,
        categoryId = categoryId,
        categoryTitle = categoryTitle,
        categoryItemCount = categoryItemCount,
        categoryIcon = categoryIcon,
        progress = progress,
    )
