/*
 * Turns a stream of level ids into level lists for those categories.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.infinity.InfinityWordLevel

/**
 * flatMapLatest drops the previous category query when a new id arrives, and empty lists are
 * filtered out.
 */
internal fun WaddleActivity.levelFlow(indexFlow: Flow<Int>): Flow<List<InfinityWordLevel>> =
    indexFlow
        .flatMapLatest { id ->
            GetCategoryUseCase(this).getCategories().map { list -> list.toInfinityLevels(id) }
        }.filter { it.isNotEmpty() }
