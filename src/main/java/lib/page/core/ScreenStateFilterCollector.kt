/*
 * Wraps a collector and forwards only true values to it; every false emission is dropped before it
 * reaches the collector.
 */
package lib.page.core

import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFilterCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (false == value) return
        collector.emit(value)
    }
}
