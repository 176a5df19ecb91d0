package lib.wordbit.aichat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.data.data3.Item3

/**
 * Flow that drops the pairs of [flow] whose item is null.
 */
class SpecialFilter(private val flow: Flow<Pair<Item3?, ExampleSentence?>>) :
    Flow<Pair<Item3?, ExampleSentence?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Item3?, ExampleSentence?>>) {
        // Each collection wraps the caller's collector, so filtering happens inline without
        // buffering.
        flow.collect(SpecialFilterCollector<Unit>(collector))
    }
}
