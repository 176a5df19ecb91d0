/*
 * Turns a list of selected category ids into a stream of category lists. Each entry of the view
 * model's category list is re-marked with whether it is selected and whether it matches the
 * adjusted most- and last-studied ids, and the receiving collector emits every list that mapping
 * produces.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

private suspend fun FlowCollector<List<GameCategory>>.collectMappedCategories(
    model: GameSettingsViewModel,
    it: List<Int>
) {
    // mapLatest cancels an unfinished mapping when categoryList emits again, so only the newest
    // list gets marked.
    emitAll(model.categoryList.mapLatest { categories ->
        categories.map { entry ->
            val adjustedMost = GetAdjustedMostStudiedCategory().getAdjusted(false)
            val adjustedLast = GetAdjustedLastStudiedCategory().getAdjusted(false)
            // A beginner entry counts as selected only when every one of its grouped ids is in the
            // selection; e.g. group ids [1, 2] with selection [1] gives false.
            when (entry) {
                // The beginner entry is identified by -1 in the studied-category lookups.
                is GameCategory.Beginner -> entry.copy(
                    selected = it.containsAll(entry.categories.map { pair -> pair.first }),
                    isMostStudied = adjustedMost == -1,
                    isRecentlyStudied = adjustedLast == -1,
                )
                is GameCategory.Normal -> entry.copy(
                    selected = it.contains(entry.id),
                    isMostStudied = adjustedMost == entry.id,
                    isRecentlyStudied = adjustedLast == entry.id,
                )
            }
        }
    })
}
