package lib.wordbit.aichat.ui

import kotlinx.coroutines.flow.FlowCollector

import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.data.data3.Item3

/**
 * Passes a pair on to [collector] only when its item is set.
 */
class SpecialFilterCollector<T>(private val collector: FlowCollector<Pair<Item3?, ExampleSentence?>>) :
    FlowCollector<Pair<Item3?, ExampleSentence?>> {
    override suspend fun emit(value: Pair<Item3?, ExampleSentence?>) {
        value.apply {
            // Only the item is checked; a pair whose sentence is null still passes through.
            if (this.first != null) {
                collector.emit(value)
            }
        }
    }
}
