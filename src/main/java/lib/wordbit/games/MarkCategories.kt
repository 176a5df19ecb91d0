/*
 * Rebuilds each category with its selection and study flags, matching Beginner against -1 and
 * Normal against its own id.
 */
package lib.wordbit.games

/**
 * Marks each category as selected, most studied and last studied against the given ids.
 */
internal suspend fun markCategories(categories: List<GameCategory>, i: Int): List<GameCategory> {
    return categories.map { category ->
        val mostStudied = GetAdjustedMostStudiedCategory().invoke(false)
        // Both study ids are fetched again for every category, inside the map.
        val lastStudied = GetAdjustedLastStudiedCategory().invoke(false)
        // With i = 3, only the Normal category whose id is 3 is selected; with i = -1, only
        // Beginner is.
        when (category) {
            is GameCategory.Beginner -> category.copy(
                selected = i == -1,
                isMostStudied = mostStudied == -1,
                isRecentlyStudied = lastStudied == -1,
            )

            is GameCategory.Normal -> category.copy(
                selected = i == category.id,
                isMostStudied = mostStudied == category.id,
                isRecentlyStudied = lastStudied == category.id,
            )
        }
    }
}
