/*
 * Shows the correct count over the maximum in the watch field, for example "3/10".
 */
package lib.wordbit.games

class WatchFieldUpdater(private val activity: AlphaCrossReviewInfinityActivity) {
    fun update() {
        activity.binding.watchField.text =
            "${activity.correctCount}/${activity.maxCount}"
    }
}
