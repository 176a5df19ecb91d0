/*
 * Stores the Page constant at each emitted ordinal as the state's current tab; an out-of-range int
 * throws.
 */
package lib.wordbit.category

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SetPageCollector(private val model: SelectCategoryViewModel): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model._state.update { it.copy(currentTab = SelectCategoryViewPagerAdapter.Page.values()[value]) }
    }
}
