package lib.wordbit.category

/** The check state of a category group header: all, none or some of its categories picked. */
enum class TriState { Checked, Unchecked, Indeterminate }
