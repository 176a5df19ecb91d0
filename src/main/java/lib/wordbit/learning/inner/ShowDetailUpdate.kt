/*
 * Refreshes the fragment's more button first and then its detail views.
 */
package lib.wordbit.learning.inner

internal suspend fun updateDetailViews(fragment: HanjaFragment) {
    fragment.updateMoreButton()
    fragment.updateDetail()
}
