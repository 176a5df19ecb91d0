package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Marks the categories against [index] and emits the selected one, or null when none is selected.
 */
internal fun emitCategories(
    index: Int,
    getCategoryUseCase: GetCategoryUseCase,
): Flow<GameCategory?> =
    getCategoryUseCase.getCategories()
        .map { markCategories(it, index) }
        .map { firstSelectedCategory(it) }
