/*
 * Wraps a source flow so every collection goes through RandomExampleListFilterCollector, which
 * lets only WORD-type items reach the collector.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.data.data3.Item3

class RandomExampleListFilterFlow(private val source:Flow<Item3>):Flow<Item3> {
    override suspend fun collect(collector: FlowCollector<Item3>) {
        source.collect(RandomExampleListFilterCollector(collector))
    }
}
