/*
 * Turns each category list from getCategoryUseCase into the one selected category. Each list is
 * marked with selection and study flags against upstreamValue, and then the first selected entry,
 * or null, is emitted.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<GameCategory?>.categoryFlatMapLatest(
    upstreamValue: Int,
    getCategoryUseCase: GetCategoryUseCase
) {
    // emitAll keeps collecting observeCategories until that flow completes, so every new category
    // list produces one emission.
    emitAll(
        getCategoryUseCase
            .observeCategories()
            .map { categories ->
                mapCategoriesToGameCategories(
                    categories = categories,
                    selectedCategoryId = upstreamValue
                )
            }
            .map { mappedCategories ->
                findSelectedCategory(
                    mappedCategories = mappedCategories
                )
            }
    )
}
