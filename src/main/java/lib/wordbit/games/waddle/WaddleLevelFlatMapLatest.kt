/*
 * Emits level lists built from the category flow of GetCategoryUseCase, mapping each category list
 * with WaddleCategoryMapper for the given level. mapLatest cancels an unfinished mapping when
 * newer categories arrive. emitAll suspends until the source flow completes.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.infinity.InfinityWordLevel

class WaddleLevelFlatMapLatest(
    private val activity: WaddleActivity
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<InfinityWordLevel>>,
        level: Int) {
        collector.emitAll(
            GetCategoryUseCase(activity).getCategories().mapLatest {
                WaddleCategoryMapper(level).invoke(it)
            }
        )
    }
}
