/*
 * Turns game categories into level entries for a selection list and marks the entry that matches
 * selectedLevel. Each entry starts with stage -1, not cleared, zero duration and both studied
 * flags false.
 */
package lib.wordbit.games.waddle

import lib.wordbit.games.GameCategory
import lib.wordbit.games.infinity.InfinityWordLevel

internal fun loadUserLevels(
    categories: List<GameCategory>,
    selectedLevel: Int,
): List<InfinityWordLevel> {
    return categories.map { category ->
        when (category) {
            is GameCategory.Beginner -> {
                InfinityWordLevel.Beginner(
                    id = category.id,
                    name = category.name,
                    selected = selectedLevel == -1,
                    isMostStudied = false,
                    isRecentlyStudied = false,
                    categories = category.categories,
                    stage = -1,
                    isCleared = false,
                    duration = 0,
                )
            }
            is GameCategory.Normal -> {
                InfinityWordLevel.Normal(
                    id = category.id,
                    name = category.name,
                    selected = selectedLevel == category.id,
                    isMostStudied = false,
                    isRecentlyStudied = false,
                    stage = -1,
                    isCleared = false,
                    duration = 0,
                )
            }
        }
    }
}
