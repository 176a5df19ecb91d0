/*
 * Looks up the most-studied category id from the user data, then loads that category and returns
 * its id and title. A null title becomes an empty string.
 */
package lib.wordbit.games

import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager

class GameRepository {

    suspend fun getMostStudiedCategoryIdAndName(): Pair<Int, String> {
        val categoryId = DataManager.getMostStudiedCategoryId()
        val categoryEntity = WordBitItemManager.getCategory(categoryId)
        return Pair(categoryEntity.categoryId, categoryEntity.title.orEmpty())
    }
}
