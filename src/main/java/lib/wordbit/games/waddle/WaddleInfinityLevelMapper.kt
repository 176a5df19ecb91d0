package lib.wordbit.games.waddle

import lib.wordbit.games.GameCategory
import lib.wordbit.games.infinity.InfinityWordLevel

/**
 * Entries start collapsed, non-default, with totalCnt -1 and wordLogCnt 0. A Beginner entry is
 * current only when id is -1; a Normal entry is current when its own id equals id.
 */
internal fun List<GameCategory>.toInfinityLevels(id: Int) =
    map { category ->
        when (category) {
            is GameCategory.Beginner ->
                InfinityWordLevel.Beginner(
                    id = category.id,
                    name = category.name,
                    isCurrent = id == -1,
                    isExpanded = false,
                    isDefault = false,
                    categories = category.categories,
                    totalCnt = -1,
                    isFullCorrected = false,
                    wordLogCnt = 0L,
                )
            is GameCategory.Normal ->
                InfinityWordLevel.Normal(
                    id = category.id,
                    name = category.name,
                    isCurrent = id == category.id,
                    isExpanded = false,
                    isDefault = false,
                    totalCnt = -1,
                    isTestCategory = false,
                    wordLogCnt = 0L,
                )
        }
    }
