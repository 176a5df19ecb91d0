package lib.wordbit.games

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lib.wordbit.data.WordBitItemManager

/**
 * The categories a game can be played in: all beginner categories (ids below 100) as one
 * [GameCategory.Beginner] holding (id, title) pairs, then every other category as
 * [GameCategory.Normal], in the app's category order. Nothing is marked selected here.
 */
class GetCategoryUseCase(private val context: Context) {

    fun getCategories(): Flow<List<GameCategory>> = flow {
        val all = WordBitItemManager.allCategories()
        val beginners = all.filter { it.categoryId < BEGINNER_CATEGORY_LIMIT }
        val result = mutableListOf<GameCategory>()
        if (beginners.isNotEmpty()) {
            result += GameCategory.Beginner(
                name = beginners.first().title,
                categories = beginners.map { it.categoryId to it.title }
            )
        }
        all.filter { it.categoryId >= BEGINNER_CATEGORY_LIMIT }
            .forEach { result += GameCategory.Normal(id = it.categoryId, name = it.title) }
        emit(result.toList())
    }.flowOn(Dispatchers.IO)

    fun observeCategories(): Flow<List<GameCategory>> = getCategories()

    operator fun invoke(): Flow<List<GameCategory>> = getCategories()
}
