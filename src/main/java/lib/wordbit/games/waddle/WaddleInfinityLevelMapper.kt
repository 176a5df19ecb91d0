/*
 * Converts game categories into infinity-level entries with all progress reset: stage -1, not
 * cleared, zero duration, and neither most nor recently studied.
 */
package lib.wordbit.games.waddle

import lib.wordbit.games.GameCategory
import lib.wordbit.games.infinity.InfinityWordLevel

/**
 * The id picks the selected entries. -1 selects every Beginner category, and any other value
 * selects the Normal category with that id. For example, id 3 selects only Normal category 3.
 */
internal fun List<GameCategory>.toInfinityLevels(id: Int) =
    map { category ->
        when (category) {
            is GameCategory.Beginner ->
                InfinityWordLevel.Beginner(
                    id = category.id,
                    name = category.name,
                    selected = id == -1,
                    isMostStudied = false,
                    isRecentlyStudied = false,
                    categories = category.categories,
                    stage = -1,
                    isCleared = false,
                    duration = 0L,
                )
            is GameCategory.Normal ->
                InfinityWordLevel.Normal(
                    id = category.id,
                    name = category.name,
                    selected = id == category.id,
                    isMostStudied = false,
                    isRecentlyStudied = false,
                    stage = -1,
                    isCleared = false,
                    duration = 0L,
                )
        }
    }
