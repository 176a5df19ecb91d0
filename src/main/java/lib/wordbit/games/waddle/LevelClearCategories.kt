package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.first
import lib.wordbit.games.GameCategory
import lib.wordbit.games.GetCategoryUseCase

/** 카테고리 리스트를 새 UseCase 의 flow 에서 받아온다 */
internal suspend fun WaddleActivity.loadGameCategories(): List<GameCategory> {
    // A new use case bound to this activity is built on every call.
    return GetCategoryUseCase(this).getCategories().first()
}
