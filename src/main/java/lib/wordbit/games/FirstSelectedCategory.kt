package lib.wordbit.games

/**
 * Returns the first selected category, or null when none is selected.
 */
internal suspend fun firstSelectedCategory(categories: List<GameCategory>): GameCategory? =
    categories.firstOrNull { it.isSelected }
