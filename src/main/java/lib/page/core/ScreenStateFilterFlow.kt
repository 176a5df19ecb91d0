/*
 * Wraps a Boolean flow so that each collection sees only its true values. collect puts the
 * caller's collector inside the filtering collector and then subscribes to the source flow.
 */
package lib.page.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFilterFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val screenOnCollector = ScreenStateFilterCollector(collector)
        flow.collect(screenOnCollector)
    }

}
