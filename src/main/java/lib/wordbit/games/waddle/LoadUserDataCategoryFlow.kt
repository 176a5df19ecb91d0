/*
 * Builds a flow of level lists from the activity's categories and the given value, hands both to
 * FlowKt.S, and re-emits everything that combined flow produces.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.emitAll
import lib.wordbit.games.GetCategoryUseCase
import lib.wordbit.games.infinity.InfinityWordLevel

suspend fun FlowCollector<List<InfinityWordLevel>>.emitCategories(
    activity: WaddleActivity,
    value: Int
) {
    val categories = GetCategoryUseCase(activity).getCategories()
    val input = loadCategoryFlow(value)
    val combined = FlowKt.S(categories, input)
    emitAll(combined)
}
