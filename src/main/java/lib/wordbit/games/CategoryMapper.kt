package lib.wordbit.games

/**
 * Beginner matches id -1. Normal categories match their own id against the selected, most-studied
 * and last-studied ids.
 */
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
                isSelected = selectedCategoryId == -1,
                isMostStudied = oldMostStudiedId == -1,
                isLastStudied = oldLastStudiedId == -1
            )

            is GameCategory.Normal -> category.copy(
                isSelected = selectedCategoryId == category.id,
                isMostStudied = oldMostStudiedId == category.id,
                isLastStudied = oldLastStudiedId == category.id
            )
        }
    }
}
