/*
 * Pairs a CategoryType with a selection flag; both fields can be reassigned.
 */
package lib.wordbit.hanja.data

import lib.wordbit.data.data3.CategoryType

data class SelectedCategoryType(
    var isSelected: Boolean,
    var categoryType: CategoryType
)
