package lib.wordbit.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a State flow to its currentTab, collecting source anew on each collect.
 */
private class StatePageFlow(
    private val source: Flow<SelectCategoryViewModel.State>
) : Flow<SelectCategoryViewPagerAdapter.Page> {
    override suspend fun collect(
        collector: FlowCollector<SelectCategoryViewPagerAdapter.Page>
    ) {
        source.collect(StatePageCollector(collector))
    }
}
