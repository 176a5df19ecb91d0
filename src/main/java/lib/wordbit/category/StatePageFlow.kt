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

/** The tab the state is on, as a flow. */
internal fun Flow<SelectCategoryViewModel.State>.mapToPage(): Flow<SelectCategoryViewPagerAdapter.Page> = StatePageFlow(this)

/** The tab whose save label is shown: the state's current tab. */
internal fun Flow<SelectCategoryViewModel.State>.mapToLabelPage(): Flow<SelectCategoryViewPagerAdapter.Page> = StatePageFlow(this)
