package lib.wordbit.learning

/**
 * A callback that shows the fragment's category dialog with both arguments true.
 */
class ResumedCategoryDialogAction(private val fragment: LearnFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.categoryDialogShow(true, true)
    }
}
