/*
 * Emits a list's first element to the wrapped collector only when that element exists and is
 * non-null. An empty list or a null first element emits nothing, and later elements are never
 * checked.
 */
package lib.wordbit.hanja.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class FirstNotNullCollector<T : Any>(private val collector: FlowCollector<T>) :
    FlowCollector<ImmutableList<T?>> {
    override suspend fun emit(value: ImmutableList<T?>) {
        value.firstOrNull()?.run {
            collector.emit(this)
        }
    }
}
