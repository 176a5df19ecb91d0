/*
 * For a given list of selected ids, re-marks each category from the view model's category list
 * with its selection and most-studied and recently-studied flags, then forwards the results to the
 * collector. mapLatest cancels the marking of a list when a newer list arrives, so only the newest
 * list is delivered.
 */
package lib.wordbit.games

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
/**
 * 카테고리 flatMapLatest
 */
private class CategoryFlatMapLatest(
    private val viewModel: lib.wordbit.games.CrosswordGamePauseViewModel,
) {
    /**
     * Suspends for as long as categoryList keeps emitting, because emitAll collects it to
     * completion.
     */
    suspend operator fun invoke(collector: FlowCollector<List<lib.wordbit.games.GameCategory>>, selectedIds: List<Int>) {
        viewModel.categoryList.mapLatest {
            it.map { category ->
                val mostStudiedCategoryId = GetAdjustedMostStudiedCategory().invoke(false)
                val lastStudiedCategoryId = GetAdjustedLastStudiedCategory().invoke(false)
                when (category) {
                    is lib.wordbit.games.GameCategory.Normal -> {
                        // A normal category is selected when its own id appears in selectedIds.
                        category.copy(
                            selected = selectedIds.contains(category.id),
                            isMostStudied = mostStudiedCategoryId == category.id,
                            isRecentlyStudied = lastStudiedCategoryId == category.id
                        )
                    }
                    is lib.wordbit.games.GameCategory.Beginner -> {
                        // A beginner group is selected only when all its member ids are selected.
                        // For example, members [1,2] with selected [1,2,5] is selected, but with
                        // [1,5] it is not. Its studied flags hold only when the studied id is -1.
                        category.copy(
                            selected = selectedIds.containsAll(category.categories.map { it.first }),
                            isMostStudied = mostStudiedCategoryId == -1,
                            isRecentlyStudied = lastStudiedCategoryId == -1,
                        )
                    }
                }
            }
        }.let { collector.emitAll(it) }
    }
}
