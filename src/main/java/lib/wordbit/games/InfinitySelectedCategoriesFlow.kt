/*
 * A cold flow that, on each collection, collects the given string flow through a new
 * InfinitySelectedCategoriesCollector, so every collector gets its own conversion and default
 * handling.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfinitySelectedCategoriesFlow(
    private val flow: Flow<String?>,
    private val categories: List<Int>, private val settingRepository: GameSettingRepository
) : Flow<List<Pair<Int, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<Int, String>>>) {
        flow.collect(
            InfinitySelectedCategoriesCollector(
                collector,
                categories,
                settingRepository
            )
        )
    }
}
