/*
 * Writes the correct count over the maximum to the watch field, for example 3/10.
 */
package lib.wordbit.games

suspend fun AlphaCrossReviewInfinityActivity.updateWatchField() {
    binding.watchField.text = "${correctCount}/${maxCount}"
}
