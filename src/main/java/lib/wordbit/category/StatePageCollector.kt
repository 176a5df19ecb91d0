/*
 * Forwards each state's current tab to the wrapped collector, once per state, without filtering
 * out repeated tabs.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector

internal class StatePageCollector(
    private val collector: FlowCollector<SelectCategoryViewPagerAdapter.Page>
) : FlowCollector<SelectCategoryViewModel.State> {
    override suspend fun emit(value: SelectCategoryViewModel.State) {
        collector.emit(value.currentTab)
    }
}
