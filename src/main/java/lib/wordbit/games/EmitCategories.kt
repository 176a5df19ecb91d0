package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Marks the categories against [index] and emits the selected one, or null when none is selected.
 */
internal fun emitCategories(
    index: Int,
    gcuc: GetCategoryUseCase,
): Flow<GameCategory?> =
    gcuc.getCategories()
        .map { markCategories(it, index) }
        .map { firstSelectedCategory(it) }
