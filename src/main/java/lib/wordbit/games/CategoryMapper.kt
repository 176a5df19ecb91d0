/*
 * Copies each category with three flags set: selected, most studied and recently studied. A
 * Beginner category is matched against the id -1 and a Normal one against its own id.
 */
package lib.wordbit.games

internal suspend fun mapCategoriesToGameCategories(
    categories: List<GameCategory>,
    selectedCategoryId: Int
): List<GameCategory> {
    return categories.map { category ->
        val oldMostStudiedId = GetAdjustedMostStudiedCategory()
            .getAdjustedId(false)

        val oldLastStudiedId = GetAdjustedLastStudiedCategory()
            .getAdjustedId(false)

        when (category) {
            is GameCategory.Beginner -> category.copy(
                selected = selectedCategoryId == -1,
                isMostStudied = oldMostStudiedId == -1,
                isRecentlyStudied = oldLastStudiedId == -1
            )

            is GameCategory.Normal -> category.copy(
                selected = selectedCategoryId == category.id,
                isMostStudied = oldMostStudiedId == category.id,
                isRecentlyStudied = oldLastStudiedId == category.id
            )
        }
    }
}
