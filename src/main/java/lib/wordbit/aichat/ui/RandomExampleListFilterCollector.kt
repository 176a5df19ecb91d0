/*
 * Passes a value downstream only when it is an Item3 whose type is WORD. Nulls and other types are
 * dropped, and a non-Item3 value makes the cast throw.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.data.data3.Item3

class RandomExampleListFilterCollector<T>(private val collector: FlowCollector<T>):
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = value as Item3?
        if(item?.type == Item3.TYPE.WORD){
            collector.emit(value)
        }
    }
}
