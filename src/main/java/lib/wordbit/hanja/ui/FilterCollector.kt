/*
 * Passes each value to the wrapped collector only when it is a non-empty ImmutableList, and any
 * other type fails the cast.
 */
package lib.wordbit.hanja.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!(value as ImmutableList<*>).isEmpty()) {
            collector.emit(value)
        }
    }
}
