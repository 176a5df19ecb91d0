package lib.wordbit.games

import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager

class GameRepository {

    suspend fun getMostStudiedCategoryIdAndName(): Pair<Int, String> {
        val categoryId = DataManager.getMostStudiedCategoryId()
        val categoryEntity = WordBitItemManger.getCategory(categoryId)
        // A null title becomes an empty string; the id comes from the entity returned.
        return Pair(categoryEntity.categoryId, categoryEntity.title.orEmpty())
    }
}
