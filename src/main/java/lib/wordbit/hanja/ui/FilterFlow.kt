/*
 * Wraps an upstream flow of LazyListState lists so that collectors never receive an empty list.
 * Each collect call collects the upstream again through a FilterCollector.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val flow: Flow<ImmutableList<LazyListState>>) :
    Flow<ImmutableList<LazyListState>> {
        override suspend fun collect(collector: FlowCollector<ImmutableList<LazyListState>>) {
            flow.collect(FilterCollector(collector))
        }
    }
