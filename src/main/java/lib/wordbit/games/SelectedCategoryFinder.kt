/*
 * Returns the first category whose isSelected is true, or null if none is selected.
 */
package lib.wordbit.games

internal suspend fun findSelectedCategory(
    mappedCategories: List<GameCategory>
): GameCategory? {
    return mappedCategories.firstOrNull { category ->
        category.isSelected
    }
}
