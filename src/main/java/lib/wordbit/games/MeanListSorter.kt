/*
 * Suspend block that only calls the activity's sortMeanList; the scope argument is unused.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope

/**
 * Sorts the mean list adapter items.
 */
internal class MeanListSorter(
    private val activity: AlphaCrossInfinityActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        activity.sortMeanList()
    }
}
