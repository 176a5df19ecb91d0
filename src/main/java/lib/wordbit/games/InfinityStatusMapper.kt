/*
 * Builds the infinity status shown for a category from its saved word-search data. When no data
 * exists, it uses level 1 and a best time of 0.
 */
package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

internal fun mapToInfinityStatus(
    wordSearchData: UserDataManager.NewWordSearchData?,
    selectedCategory: GameCategory
): ChooseGameViewModel.State.InfinityStatus {
    return ChooseGameViewModel.State.InfinityStatus(
        level = wordSearchData?.level ?: 1,
        bestTimeInSeconds = wordSearchData?.bestTime ?: 0L,
        categoryName = selectedCategory.name
    )
}
