/*
 * Reads the saved infinity data for one category from its own file; id 4 reads
 * "word_search_infinity_4.bin".
 */
package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

private suspend fun loadNewWordSearchData(
    selectedCategory: GameCategory
): UserDataManager.NewWordSearchData? {
    return UserDataManager.readNewWordSearchData(
        fileName = "word_search_infinity_" + selectedCategory.id + ".bin"
    )
}
